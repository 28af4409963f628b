// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members the editor calls. No ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: loadAd() requests nothing, so it stays blank. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
