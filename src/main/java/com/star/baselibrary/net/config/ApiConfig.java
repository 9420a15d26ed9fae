/*
 * Singleton that resolves a HostType to its base URL string and exposes a fixed default timeout
 * value.
 */
package com.star.baselibrary.net.config;

public class ApiConfig {
    public static final int DEFAULT_TIMEOUT = 5000;

    /**
     * The nested holder class is initialized only on the first getInstance call, so the JVM's
     * class loading builds the instance lazily.
     */
    private static class ApiConfigHolder{
        private static final ApiConfig INSTANCE = new ApiConfig();
    }

    public static ApiConfig getInstance(){
        return ApiConfigHolder.INSTANCE;
    }


    private ApiConfig() {
        //私有化构造器
    }

    public String getServerUrl(HostType hostType) {
        switch (hostType) {
            case MAIN_HOST:
                return HostType.MAIN_HOST.getHost();
            case TEST_HOST:
                return HostType.TEST_HOST.getHost();
            default:
                return HostType.MAIN_HOST.getHost();

        }
    }


}
