/*
 * Pairs HTTP status codes and three local codes (600 for parse failure, 601 for unknown, 602 for
 * no network) with the message text that BaseObserver passes to onError.
 */
package com.star.baselibrary.net.enumerate;

public enum ExceptionReason {
    /**
     * 请求异常 语法有误，服务器无法理解
     */
    BAD_REQUEST(400, "错误请求"),
    /**
     * 未授权
     */
    UNAUTHORIZED(401, "未授权"),
    /**
     * 服务器已经理解请求，但是拒绝执行它
     */
    FORBIDDEN(403, "服务器已经理解请求，但是拒绝执行它"),
    /**
     * 请求失败，请求所希望得到的资源未被在服务器上发现
     */
    NOT_FOUND(404, "服务器异常，请稍后再试"),
    /**
     * 拒绝请求
     */
    FAIL_QUEST(406, "拒绝请求"),
    /**
     * 请求超时
     */
    CONNECT_TIMEOUT(408, "连接超时"),

    /**
     * 服务器内部错误
     */
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    /**
     * 网关错误
     */
    BAD_GATEWAY(502, "错误网关"),
    /**
     * 不可用
     */
    SERVICE_UNAVAILABLE(503, "服务不可用"),
    /**
     * 网关超时
     */
    GATEWAY_TIMEOUT(504, "网关超时"),

    /**
     * 解析错误
     */
    PARSE_ERROR(600, "解析数据失败"),
    /**
     * 未知错误
     */
    UNKNOWN_ERROR(601, "未知错误"),

    /**
     * 无法解析主机，网络不可用
     */
    UNKNOWN_HOST_EXCEPTION_ERROR(602, "网络不可用");


    /**
     * BaseObserver reads only value. It looks up a constant by switching on the int rather than
     * through code, so code and those switch cases must be kept in step by hand.
     */
    private String value;
    private int code;

    private ExceptionReason(int code, String value) {
        this.value = value;
        this.code = code;
    }


    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

}
