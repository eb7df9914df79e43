// Stand-in for the Audience Network SDK (an ad service, not served here): lets MyApp start; shows no ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
