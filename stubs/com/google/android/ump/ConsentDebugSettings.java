package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (the consent service, not part of this project):
 * debug settings. This stand-in treats a test device like any other.
 */
public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here, while real UMP marks that device as a test device.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
