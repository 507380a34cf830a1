// Stand-in for Firebase analytics: only the collection switch, which it keeps. Nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    /**
     * Starts off here; real collection starts on unless the manifest says otherwise.
     */
    private boolean mCollectionEnabled = false;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return mCollectionEnabled;
    }
}
