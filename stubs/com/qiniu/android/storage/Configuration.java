/*
 * Stand-in for Qiniu's Configuration (the served SDK needs Qiniu's servers; see UploadManager). The local
 * stand-in has no network, so the settings are kept only.
 */
package com.qiniu.android.storage;

public final class Configuration {

    final int chunkSize;
    final int putThreshold;
    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        putThreshold = builder.putThreshold;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean https) {
            useHttps = https;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
