/*
 * Round-trips player and team tags. ImageHelper.read decodes codes from a bitmap, and
 * AppUtils.openScanResult turns a scanned tag into the host activity's result. getQrText builds
 * the tag text from a kind, an id and a name. One test renders that text to a QR bitmap and reads
 * it back; the others pass it straight to openScanResult in player or team mode and read the
 * result intent.
 */
package app.core.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;

import net.glxn.qrgen.android.QRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A player's tag read from a picture, and what a scanned tag gives back while adding a player or a team. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScanTagTest {
    @Test
    public void tagInAPictureIsRead_blankPictureHasNone() {
        // The same text is both the encoded input and the expected raw value, so any change in
        // getQrText is checked on both sides.
        String link = AppUtils.getQrText("player", 12, "Some Name");
        List<FirebaseVisionBarcode> codes = ImageHelper.read(QRCode.from(link).withSize(300, 300).bitmap());
        assertEquals(1, codes.size());
        assertEquals(link, codes.get(0).getRawValue());

        // A plain white 200 by 200 bitmap holds no code, so read must return an empty list rather
        // than null.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertTrue(ImageHelper.read(blank).isEmpty());
    }

    @Test
    public void scannedTagsComeBackAsTheChosenPlayerOrTeam() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The null is cast so that the call resolves to the overload taking a Team; the team call
        // below passes an int instead.
        AppUtils.openScanResult(activity, AppUtils.getQrText("player", 12, "Some Name"), "addPlayer", (Team) null, true);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Player player = shadow.getResultIntent().getParcelableExtra("Selected Player");
        assertEquals(12, player.getPkPlayerId());
        assertEquals("Some Name", player.getName());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // In team mode the result is a parcelable list under "Selected Team", unlike the single
        // "Selected Player" extra.
        AppUtils.openScanResult(activity, AppUtils.getQrText("team", 7, "Eleven"), "addTeam", 0, true);
        Intent data = Shadows.shadowOf(activity).getResultIntent();
        ArrayList<Team> teams = data.getParcelableArrayListExtra("Selected Team");
        assertEquals(7, teams.get(0).getPk_teamID());
        assertEquals("Eleven", teams.get(0).getName());
    }

    @Test
    public void aTagWithoutAPlayerIdGivesNoPlayer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This tag has the profile path but no id after it, so no result intent is set and the
        // activity keeps running.
        AppUtils.openScanResult(activity, "https://teamscore.example/player-profile/", "addPlayer", (Team) null, true);
        assertNull(Shadows.shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }
}
