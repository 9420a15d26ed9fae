package com.star.baselibrary.entity;

/**
 * The envelope of every API reply: {"code": int, "msg": String, "data": T}. Code 0 is success;
 * BaseObserver sorts the other codes.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
