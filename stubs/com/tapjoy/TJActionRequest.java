package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJActionRequest: a purchase or reward request; the stand-in makes none.
 */
public interface TJActionRequest {
}
