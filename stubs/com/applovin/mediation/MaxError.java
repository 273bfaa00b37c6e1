package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX (the ad service, not part of this project): a load or display error.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Always empty here, while real MAX gives the mediated network's own message.
     */
    public String getMediatedNetworkErrorMessage() {
        return "";
    }
}
