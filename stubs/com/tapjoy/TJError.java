package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJError: why a request failed.
 */
public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
