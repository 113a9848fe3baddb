/*
 * Listens on the default EventBus for location requests and answers them from the device's last
 * known position. Between the GPS and network providers it picks the fix with the newer timestamp.
 * On success it writes latitude and longitude as strings into MyApplication's static fields and
 * then posts ON_RESULT, so subscribers can read them. register keeps one instance subscribed per
 * process and replaces an earlier one.
 */
package com.dorromex.lmm.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.dorromex.lmm.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answers Constants.LOCATION_REQUEST.ON_REQUEST: takes the device's last known position (GPS or
 * network, the newer one), writes it to MyApplication.lat/lng and posts ON_RESULT; posts ON_ERROR
 * when there is no position or no location permission. MyApplication registers it once.
 */
public class LocationHelper {

    private final Context context;

    public LocationHelper(Context context) {
        // The application context is kept, so the helper outlives any Activity without holding it.
        this.context = context.getApplicationContext();
    }

    /** The helper on the default EventBus; one per process. */
    private static LocationHelper registered;

    /**
     * Subscribes a helper on the default EventBus, in place of one an earlier Application
     * instance of this process registered (the bus is process-wide).
     */
    public static void register(Context context) {
        // An earlier instance is unregistered first, so a second Application instance in the same
        // process does not double-answer every request.
        if (registered != null) {
            EventBus.getDefault().unregister(registered);
        }
        registered = new LocationHelper(context);
        EventBus.getDefault().register(registered);
    }

    /**
     * Runs on the main thread, so the MyApplication fields are written and results are posted from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST request) {
        // This helper posts ON_RESULT and ON_ERROR itself, and those events arrive here too.
        // Ignoring them prevents it from answering its own replies.
        if (request != Constants.LOCATION_REQUEST.ON_REQUEST) {
            return;
        }
        Location location = lastKnownLocation();
        if (location == null) {
            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_ERROR);
            return;
        }
        // The fields are set before ON_RESULT is posted, so a subscriber reacting to the event
        // reads the new values.
        MyApplication.lat = String.valueOf(location.getLatitude());
        MyApplication.lng = String.valueOf(location.getLongitude());
        EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_RESULT);
    }

    private Location lastKnownLocation() {
        // Either fine or coarse permission is enough to try. With neither, the result is the same
        // as having no position.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location;
            try {
                // With only coarse permission, asking the GPS provider can throw
                // SecurityException. The loop then falls back to the network provider.
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            // The later fix wins. When timestamps are equal, the earlier-checked GPS fix is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
