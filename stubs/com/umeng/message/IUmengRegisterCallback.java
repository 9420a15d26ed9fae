/*
 * Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.umsdk:push; the served AAR needs ARM native
 * libraries and Umeng's servers, and fails bytecode verification on the JVM).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
