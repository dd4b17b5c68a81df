/*
 * Unchecked exception that carries a numeric error code along with its message, which callers read
 * back through getErrorCode.
 */
package com.jf.serialscreen.core.exception;

public class CoreException extends RuntimeException {

    private int errorCode;

    public CoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
