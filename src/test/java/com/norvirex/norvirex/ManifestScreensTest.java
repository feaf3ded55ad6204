/*
 * Checks a fixed list of activities that no other screen starts. Each must be declared in the
 * manifest and must get through Robolectric's create, start and resume without throwing.
 * resolveActivity answers from the manifest, so a null result means the class exists but is not
 * registered.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.content.Intent;

import com.norvirex.norvirex.matches.SponsorProActivity;
import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.norvirex.norvirex.user.GlobalScanActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {

    /** The screens that nothing opens are declared, and each starts under its declared theme. */
    @Test
    public void screensNothingOpensAreDeclaredAndStart() {
        Class<?>[] screens = {LogOutActivity.class, WebViewLoader.class, GlobalScanActivityKt.class,
                SuggestedPlayerActivity.class, SponsorProActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            assertNotNull(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
            // asSubclass makes the Class<?> usable with buildActivity, and setup runs the
            // lifecycle up to resume, so a theme or layout error in onCreate fails the test here.
            Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
        }
    }
}
