package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform (the consent service, not part of this project):
 * an error of a consent request or form.
 */
public class FormError {
    /**
     * Real UMP has more error codes than these two.
     */
    public static final int INTERNET_ERROR = 2;
    public static final int INVALID_OPERATION = 3;
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
