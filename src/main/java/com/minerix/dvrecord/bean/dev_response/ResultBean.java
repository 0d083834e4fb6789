package com.minerix.dvrecord.bean.dev_response;

/**
 * Outcome of a device request: an error code and message, whether it succeeded, and its value.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private boolean success;
    private T value;

    public ResultBean(int code, String msg, boolean success, T value) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.value = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getValue() {
        return value;
    }
}
