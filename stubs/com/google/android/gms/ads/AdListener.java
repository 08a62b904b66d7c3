// Stand-in for the ad service (an outside service, not served here): callbacks about an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
