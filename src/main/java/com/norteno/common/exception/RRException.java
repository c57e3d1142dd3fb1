/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package com.norteno.common.exception;

/**
 * 自定义异常
 */
public class RRException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RRException(String msg) {
        super(msg);
    }
}
