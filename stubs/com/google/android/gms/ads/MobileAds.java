// Stand-in for play-services-ads (the registry refuses it): holds the request configuration; no ad is ever served.
package com.google.android.gms.ads;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Stored only; nothing here reads it.
        requestConfiguration = configuration;
    }
}
