package com.raltedor.sdk.merge;

/**
 * Why a provider could not load an ad: the provider's code and message.
 */
public class MergeError {
    private final int code;
    private final String msg;

    public MergeError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MergeError{code=" + code + ", msg=" + msg + "}";
    }
}
