// Stand-in for the consent library's entry point, under the names the activity calls (a the consent
// information, b the consent form). No form is required here, so b calls back at once with no error.
package p2;

import android.app.Activity;
import android.content.Context;

public final class f_2 {
    public interface OnFormDismissed {
        void onDismissed(String error);
    }

    private static final c_2 sConsentInformation = new c_2();

    private f_2() {
    }

    public static c_2 a(Context context) {
        return sConsentInformation;
    }

    public static void b(Activity activity, OnFormDismissed onFormDismissed) {
        onFormDismissed.onDismissed(null);
    }
}
