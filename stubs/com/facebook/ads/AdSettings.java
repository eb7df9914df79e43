// Stand-in for the Audience Network SDK (an ad service, not served here): lets MyApp start; shows no ads.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
