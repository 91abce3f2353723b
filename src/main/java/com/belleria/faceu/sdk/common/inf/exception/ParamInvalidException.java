/*
 * Checked exception for invalid caller input, carrying only a message.
 */
package com.belleria.faceu.sdk.common.inf.exception;

public class ParamInvalidException extends Exception {

    public ParamInvalidException(String message) {
        super(message);
    }
}
