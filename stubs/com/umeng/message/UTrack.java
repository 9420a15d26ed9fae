/*
 * Stand-in for Umeng push's UTrack (com.umeng.umsdk:push; the served AAR needs ARM native libraries and
 * Umeng's servers, and fails bytecode verification on the JVM).
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
