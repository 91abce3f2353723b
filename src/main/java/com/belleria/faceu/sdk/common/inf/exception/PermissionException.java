/*
 * Checked exception for a missing permission, carrying only a message.
 */
package com.belleria.faceu.sdk.common.inf.exception;

public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
