package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform (the consent service, not part of this project):
 * the parameters of a consent request.
 */
public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Ignored here, so debug settings change nothing.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
