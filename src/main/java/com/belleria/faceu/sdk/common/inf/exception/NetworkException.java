/*
 * Checked exception for a network failure, carrying only a message.
 */
package com.belleria.faceu.sdk.common.inf.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }
}
