// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members
// the editor calls. No ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
