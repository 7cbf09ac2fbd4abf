package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookRequestError: why a GraphRequest failed.
 */
public class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
