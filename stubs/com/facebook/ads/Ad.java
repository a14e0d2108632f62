package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (the Audience Network SDK is not served here).
 */
public interface Ad {
}
