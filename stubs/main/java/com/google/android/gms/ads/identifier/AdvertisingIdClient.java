// Stand-in for Google Mobile Ads: the advertising id, a random id made once a process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String sAdvertisingId = UUID.randomUUID().toString();

    private AdvertisingIdClient() {
    }

    /**
     * Never throws here; the real one blocks and throws on the main thread.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdInfo(sAdvertisingId);
    }

    public static final class AdvertisingIdInfo {
        private final String mId;

        AdvertisingIdInfo(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
