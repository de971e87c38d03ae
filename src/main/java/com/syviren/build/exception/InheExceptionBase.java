package com.syviren.build.exception;

/**
 * Unchecked error of the platform, carrying a numeric code beside its message.
 */
public class InheExceptionBase extends RuntimeException {

    private final int code;

    public InheExceptionBase(int code, String message) {
        super(message);
        this.code = code;
    }
}
