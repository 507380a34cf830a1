// Stand-in for the User Messaging Platform (consent library): only the consent form's dismissal
// listener. No form is shown here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
