/*
 * Checked exception carrying a message and its underlying cause.
 */
package org.dorlemex.api.exception;

/**
 * A failed Tezos operation.
 */
public class TezosException extends Exception {

    public TezosException(String message, Throwable cause) {
        super(message, cause);
    }
}
