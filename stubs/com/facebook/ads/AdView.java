// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members the editor calls. No ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner: loadAd() requests nothing, so it holds no child and takes no room. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
