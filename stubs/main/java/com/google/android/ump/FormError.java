// Stand-in for the User Messaging Platform (consent library): why a consent update or form failed.
// The stand-in never fails, so none is made.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
