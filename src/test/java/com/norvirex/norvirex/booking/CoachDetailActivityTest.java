/*
 * Opens an academy's detail page the way the academies list does, for centerId 3. It collapses the
 * app bar, reads the collapsing toolbar's title, then taps share and checks the text of the intent
 * wrapped inside the started chooser. Storage write permission is granted before the activity
 * starts, so the run does not depend on a permission request.
 */
package com.norvirex.norvirex.booking;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An academy picked from the academies list: its page scrolled up, and its share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CoachDetailActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aNamedAcademyShowsItsNameScrolledUpAndSharesItsLink() throws Exception {
        api.standIn().stub("getCoachingDetail", "{\"data\":{\"center_name\":\"Star Academy\",\"address\":\"Pune\",\"created_by\":8,\"media\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as CoachListListener opens an academy of the list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class)
                .putExtra("centerId", 3).putExtra("title", "Star Academy")
                .putExtra("key_eco_latitude", 18.5).putExtra("key_eco_longitude", 73.8);
        CoachDetailActivity activity = Robolectric.buildActivity(CoachDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        api.await(1);

        ((AppBarLayout) activity.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Star Academy", String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle()));

        activity.findViewById(R.id.ivShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A chooser intent carries its target intent under EXTRA_INTENT, so the shared text is
        // read from the wrapped intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the name, a space, then a link with the center id 3 and the name
        // with its space turned into a hyphen.
        assertEquals("Star Academy https://sports-app.example/cricket-academy/3/city/Star-Academy", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
