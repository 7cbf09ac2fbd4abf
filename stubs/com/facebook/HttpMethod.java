package com.facebook;

/**
 * Stand-in for the Facebook SDK's HttpMethod: the method of a GraphRequest.
 */
public enum HttpMethod {
    GET
}
