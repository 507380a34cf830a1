// Stand-in for the User Messaging Platform (consent library): its entry point. No form is required
// here, so loadAndShowConsentFormIfRequired calls back at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation sConsentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return sConsentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onFormDismissed) {
        // Calls back before returning; the real call loads the form asynchronously first.
        onFormDismissed.onConsentFormDismissed(null);
    }
}
