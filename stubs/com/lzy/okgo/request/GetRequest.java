// Stand-in for OkGo 3.x (com.lzy.okgo), not served: a GET of one url; T is what the caller expects back (a File
// for downloads).
package com.lzy.okgo.request;

import java.io.Serializable;

public class GetRequest<T> implements Serializable {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
