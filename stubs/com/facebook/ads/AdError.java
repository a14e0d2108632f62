package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError (the Audience Network SDK is not served here): the
 * stand-in never fails, so none is made.
 */
public class AdError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
