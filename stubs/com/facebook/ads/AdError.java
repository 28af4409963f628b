// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members the editor calls. No ad is ever loaded.
package com.facebook.ads;

public class AdError {
}
