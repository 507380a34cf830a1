// Stand-in for the User Messaging Platform (consent library): the parameters of a consent
// information update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    final boolean mTagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean mTagForUnderAgeOfConsent = false;

        /**
         * Kept, but nothing here reads it; the real consent update honours it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(mTagForUnderAgeOfConsent);
        }
    }
}
