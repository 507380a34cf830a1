// Stand-in for Google Mobile Ads: the state of the SDK's adapters once it has started.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
