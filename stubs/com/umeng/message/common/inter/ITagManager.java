/*
 * Stand-in for Umeng push's ITagManager (com.umeng.umsdk:push; the served AAR needs ARM native libraries
 * and Umeng's servers, and fails bytecode verification on the JVM).
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
        public String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }
    }
}
