package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException: what went wrong, as a message.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
