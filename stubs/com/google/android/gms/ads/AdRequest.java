// Stand-in for play-services-ads (the registry refuses it): an ad request, with nothing in it.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
