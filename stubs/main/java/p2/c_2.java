// Stand-in for the consent library: the consent information, under the names the activity calls
// (b the update, a whether ads may be requested). No consent server is reached: an update succeeds
// on the main looper, and then ads may be requested.
package p2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    public interface OnUpdateSuccess {
        void onUpdated();
    }

    public interface OnUpdateFailure {
        void onFailed(String error);
    }

    private boolean mCanRequestAds = false;

    c_2() {
    }

    public void b(Activity activity, d_2 params, final OnUpdateSuccess onSuccess, OnUpdateFailure onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mCanRequestAds = true;
            onSuccess.onUpdated();
        });
    }

    public boolean a() {
        return mCanRequestAds;
    }
}
