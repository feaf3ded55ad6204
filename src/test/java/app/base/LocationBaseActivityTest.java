/*
 * Drives LocationBaseActivity under Robolectric with a shadowed location manager and checks which
 * of its callbacks fire. The Screen subclass records each callback, so a test can advance the main
 * looper's clock and then assert on what arrived. The first test lets a request time out with no
 * fix, delivers a GPS fix, and then idles again to show that the timeout is not reported a second
 * time. The second test feeds a denied permission result straight into the activity.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.TimeUnit;

import app.core.common.base.LocationRequestBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationBaseActivityTest {

    /**
     * The failure callbacks increment counters rather than setting flags, so a repeated report
     * shows up as a value above 1.
     */
    public static class Screen extends LocationBaseActivity {
        Location found;
        int notFound;
        int denied;

        @Override
        public void onLocationReceived(Location location) {
            found = location;
        }

        @Override
        public void locationFetchFailed() {
            notFound++;
        }

        @Override
        public void onPermissionDenied() {
            denied++;
        }
    }

    /**
     * Builds a request with a 5000 ms interval and a 3000 ms timeout; the looper idling below is
     * sized against these two numbers.
     */
    private static LocationRequestBuilder.Config config() {
        return new LocationRequestBuilder().setRequest(LocationRequest.create().setInterval(5000)).setTimeout(3000).build();
    }

    @Test
    public void fixesReachTheScreenAndAWaitWithoutOneIsReported() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Permission is granted on the application shadow before the request starts, so
        // startLocationUpdates runs with fine location already allowed.
        shadowOf((Application) screen.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        screen.startLocationUpdates(config());
        // 3100 ms passes the 3000 ms timeout with no fix, so exactly one failure report is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
        assertEquals(1, screen.notFound);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        shadow.simulateLocation(location);
        // Idling runs the simulated fix through the main looper before the screen's field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.found);
        assertEquals(18.52, screen.found.getLatitude(), 1e-9);
        // after a fix no more no-fix reports
        shadowOf(Looper.getMainLooper()).idleFor(6100, TimeUnit.MILLISECONDS);
        // Another 6100 ms covers more than one interval after the fix, yet the failure count stays
        // at 1.
        assertEquals(1, screen.notFound);
    }

    @Test
    public void aDeniedPermissionIsReported() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.startLocationUpdates(config());
        // The result callback is called directly with a denied grant (-1) for fine location and no
        // fix is ever simulated, so only the denied counter may change.
        screen.onRequestPermissionsResult(4310, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{-1});
        assertEquals(1, screen.denied);
        assertTrue(screen.found == null);
    }
}
