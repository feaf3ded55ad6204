/*
 * Follows a photo pick from start to storage. A PermissionHelper start opens PhotoProcessActivity,
 * which launches a content pick for a result, and the picked result ends up in shared preferences
 * under the user image key. storedPath reads that preference back, so each test can check what the
 * flow stored. Both tests also check that the processing screen finishes, whether the pick is
 * accepted or cancelled.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.squarecamera.stickercamera.app.camera.ui.PhotoProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    private static String storedPath(Activity activity) {
        return PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getString(PrefKeys.USER_IMAGE_PATH);
    }

    @Test
    public void startOpensThePickAndAPickedPhotoIsStoredForTheScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.getInstance().start(screen);
        // The intent PermissionHelper started is reused to launch the processing screen, so any
        // extras it carries reach that screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoProcessActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PhotoProcessActivity> flow = Robolectric.buildActivity(PhotoProcessActivity.class, started).setup();
        Intent pick = shadowOf(flow.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The file is never written here; the assertion compares only its path with the stored
        // preference.
        File photo = new File(screen.getCacheDir(), "taken.jpg");
        // The result is delivered against the same pick intent the screen started, so it is
        // matched to that request.
        shadowOf(flow.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), storedPath(screen));
        assertTrue(flow.get().isFinishing());
    }

    @Test
    public void cancelledPickStoresNothing() {
        ActivityController<PhotoProcessActivity> flow = Robolectric.buildActivity(PhotoProcessActivity.class).setup();
        Intent pick = shadowOf(flow.get()).getNextStartedActivityForResult().intent;
        shadowOf(flow.get()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves the preference at the empty value the helper returns when
        // nothing was stored.
        assertEquals("", storedPath(flow.get()));
        assertTrue(flow.get().isFinishing());
    }
}
