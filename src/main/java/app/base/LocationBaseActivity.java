/*
 * Base activity that turns LocationManager updates into a set of overridable hooks and forwards
 * analytics events. startLocationUpdates, or either of its aliases, stores the config and asks for
 * fine and coarse location if neither is held; otherwise it calls beginUpdates. A granted answer
 * reaches beginUpdates through onRequestPermissionsResult. beginUpdates registers locationListener
 * on the GPS provider, or else the network provider, and arms noFixCheck, which fires the failure
 * hooks after each timeout until a fix arrives. Fixes from the listener or from the last known
 * location go through deliverLocation, and stopLocationUpdates and onDestroy remove both the
 * listener and the pending check.
 */
package app.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.common.base.LocationRequestBuilder;
import app.ui.handlers.AnalyticsHelper;

/**
 * Base of the scoring and booking screens: reports events and menu taps to analytics, and follows
 * the device's location. A screen starts updates with a built request; each fix comes to its
 * location hook, a wait without a fix, a denied permission or switched-off location services come
 * to the matching hooks. The screens name these hooks in several ways: each name is called.
 */
public class LocationBaseActivity extends com.norvirex.norvirex.BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; answers with other codes go only to
     * super.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4310;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Handler locationHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while updates are wanted; stopLocationUpdates clears it, which makes beginUpdates
     * and noFixCheck do nothing.
     */
    private LocationRequestBuilder.Config locationConfig;
    private LocationManager locationManager;
    /**
     * Reset by each beginUpdates and set by any fix; once it is true, noFixCheck stops re-arming.
     */
    private boolean fixReceived;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            fixReceived = true;
            deliverLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            onConnectionRestored();
        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider fires the disconnection hooks and then the same hooks as finding
            // no provider at start.
            onDisconnected();
            onConnectionSuspended();
            onConnectionLost();
            reportServicesDisabled();
        }
    };

    private final Runnable noFixCheck = new Runnable() {
        @Override
        public void run() {
            // With a timeout of 10000 ms and no fix, the failure and retry hooks fire at 10 s, 20
            // s, 30 s and so on; the first fix ends the cycle at the next run. The timeout is in
            // milliseconds, as postDelayed takes it.
            if (!fixReceived && locationConfig != null) {
                onLocationNotFound();
                onLocationFailed();
                locationFetchFailed();
                onLocationUnavailable();
                // and waits again
                onRetry();
                onRetryTapped();
                locationHandler.postDelayed(this, locationConfig.timeout);
            }
        }
    };

    /**
     * logEvent and trackMenuEvent send their name to analytics in the same way; only the method
     * names differ.
     */
    public void logEvent(String event) {
        AnalyticsHelper.getInstance(this).logEventWithParams(event);
    }

    public void trackMenuEvent(String menuEvent) {
        AnalyticsHelper.getInstance(this).logEventWithParams(menuEvent);
    }

    /** Starts location updates as the config asks, asking for the permission first when needed. */
    public void startLocationUpdates(LocationRequestBuilder.Config config) {
        locationConfig = config;
        // Either fine or coarse permission suffices; the stored config lets the permission answer
        // resume from here.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            return;
        }
        beginUpdates();
    }

    public void requestLocationUpdates(LocationRequestBuilder.Config config) {
        startLocationUpdates(config);
    }

    public void initLocation(LocationRequestBuilder.Config config) {
        startLocationUpdates(config);
    }

    /** Stops the updates; the screen hears onLocationStopped. */
    public void stopLocationUpdates() {
        // The pending check is removed first so that it cannot fire failure hooks after the stop.
        locationHandler.removeCallbacks(noFixCheck);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationConfig = null;
        onLocationStopped();
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both callers confirm the location permission before reaching here.
     */
    @SuppressLint("MissingPermission")
    private void beginUpdates() {
        if (locationConfig == null) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is used when enabled and network is the fallback; null, from no service or neither
        // provider being enabled, reports services disabled.
        String provider = locationManager == null ? null
                : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : null;
        if (provider == null) {
            reportServicesDisabled();
            return;
        }
        // onConnected fires before the last known fix is delivered.
        onConnected();
        fixReceived = false;
        // Read before registering, so a cached fix reaches the hooks at once; with one,
        // fixReceived is already true and noFixCheck will fire nothing.
        Location last = locationManager.getLastKnownLocation(provider);
        long interval = locationConfig.request.getInterval();
        // A minimum distance of 0 means updates come on time alone, and the main looper makes the
        // hooks run on the UI thread.
        locationManager.requestLocationUpdates(provider, interval, 0f, locationListener, Looper.getMainLooper());
        if (last != null) {
            fixReceived = true;
            deliverLocation(last);
        }
        // Removing first keeps repeated calls to beginUpdates from stacking several timers.
        locationHandler.removeCallbacks(noFixCheck);
        locationHandler.postDelayed(noFixCheck, locationConfig.timeout);
    }

    /**
     * Each fix goes to all three location hooks, in this order.
     */
    private void deliverLocation(Location location) {
        onLocationChanged(location);
        onLocationReceived(location);
        onLocationFound(location);
    }

    /**
     * onLocationNotFound also fires from noFixCheck, so a screen overriding it hears about both a
     * missing provider and a missing fix.
     */
    private void reportServicesDisabled() {
        onLocationServicesDisabled();
        statusLocationCheck();
        onLocationNotFound();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // The permission is rechecked from the system instead of from grantResults, so coarse
        // alone counts as granted.
        if (hasLocationPermission()) {
            onPermissionGranted();
            beginUpdates();
        } else {
            onPermissionDenied();
            locationPermissionDeny();
            onLocationDismissed();
            onDialogDismissed();
            // When there is no rationale to show after a denial, this is read as "never ask
            // again", and that hook fires after the four denial hooks.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationPermissionDenyWithNeverAskAgain();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the main looper from calling hooks on a destroyed screen.
        locationHandler.removeCallbacks(noFixCheck);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    // ------------------------------------------------ hooks a screen overrides (each does nothing here)

    public void onLocationChanged(Location location) {
    }

    public void onLocationReceived(Location location) {
    }

    public void onLocationFound(Location location) {
    }

    /**
     * Called on each timeout without a fix and when location services are off.
     */
    public void onLocationNotFound() {
    }

    public void onLocationFailed() {
    }

    public void locationFetchFailed() {
    }

    public void onLocationUnavailable() {
    }

    public void onLocationServicesDisabled() {
    }

    public void statusLocationCheck() {
    }

    /**
     * Called from stopLocationUpdates, after the listener is removed.
     */
    public void onLocationStopped() {
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }

    public void locationPermissionDeny() {
    }

    public void locationPermissionDenyWithNeverAskAgain() {
    }

    /**
     * Called each time beginUpdates registers the listener, before any fix.
     */
    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onConnectionSuspended() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionRestored() {
    }

    public void onRetry() {
    }

    public void onRetryTapped() {
    }

    public void onLocationDismissed() {
    }

    public void onDialogDismissed() {
    }
}
