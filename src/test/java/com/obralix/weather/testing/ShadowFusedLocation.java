// Device stand-in: Robolectric has no Play Services, so rxlocation's fused location gives the position that Android's location service holds (set by AppRun.setPosition).
package com.obralix.weather.testing;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.FusedLocation;

import io.reactivex.Observable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, stands in for FusedLocation.updates by reading the system LocationManager's
 * last known position, preferring GPS and falling back to the network provider, and emitting it
 * once. The request is ignored, so its interval and priority change nothing.
 */
@Implements(value = FusedLocation.class, isInAndroidSdk = false)
public class ShadowFusedLocation {
    @Implementation
    public Observable<Location> updates(LocationRequest request) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location last = gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With no position from either provider the stream neither emits nor completes, so a
        // subscriber waits instead of failing.
        return last != null ? Observable.just(last) : Observable.never();
    }
}
