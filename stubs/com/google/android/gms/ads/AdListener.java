// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members
// the editor calls. No ad is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
