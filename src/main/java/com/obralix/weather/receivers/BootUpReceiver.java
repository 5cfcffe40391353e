/*
 * Initializes the application through BaseApplication's companion with the application context on
 * every broadcast it receives, without checking the intent's action. A null context is ignored.
 */
package com.obralix.weather.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obralix.weather.BaseApplication;

public final class BootUpReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint({"UnsafeProtectedBroadcastReceiver"})
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            BaseApplication.Companion companion = BaseApplication.companion;
            Context applicationContext = context.getApplicationContext();
            companion.initialize(applicationContext);
        }

    }
}
