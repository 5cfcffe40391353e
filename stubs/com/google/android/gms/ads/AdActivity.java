// Stand-in for play-services-ads (the registry refuses it): the activity full-screen ads show in; with no ads, nothing starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
