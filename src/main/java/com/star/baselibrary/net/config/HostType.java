/*
 * Lists the server environments, each carrying its base URL string with a trailing slash.
 */
package com.star.baselibrary.net.config;

public enum  HostType {
    MAIN_HOST("http://api.example/"),
    TEST_HOST("http://api.example/");

    private String host;

    HostType(String host){
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
