package com.norvirex.norvirex.user;

import android.Manifest;
import android.content.Intent;

import app.barcode.BarcodeScannerHelper;
import app.fragment.BarcodeScannerFragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.norvirex.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityKtTest {

    private BarcodeScannerActivityKt activity;

    /** Opens the scanner from the search's scan icon, with the camera allowed; gives its helper. */
    private BarcodeScannerHelper openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the intent BarcodeScanClickListener builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivityKt.class)
                .putExtra("isPlayer", true).putExtra("barcodeScanType", "globalScan");
        activity = Robolectric.buildActivity(BarcodeScannerActivityKt.class, intent).setup().get();
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (BarcodeScannerHelper) scanner.getChildFragmentManager().getFragments().get(0);
    }

    /** With the camera allowed, the scanner opened from the search's scan icon builds its barcode detector. */
    @Test
    public void theScannerBuildsItsDetectorWithTheCameraAllowed() {
        assertNotNull(openScanner().detector);
    }

    /** A code that is no tag is reported once over the frames it stays in view and leaves the scanner on; a player's tag held up next opens the profile. */
    @Test
    public void aCodeThatIsNoTagScansOnAndATagThenOpensItsProfile() {
        BarcodeScannerHelper helper = openScanner();
        Barcode other = new Barcode();
        other.rawValue = "https://shop.example/menu";
        helper.deliver(Collections.singletonList(other));
        helper.deliver(Collections.singletonList(other));
        assertEquals(1, ShadowToast.shownToastCount());
        Barcode tag = new Barcode();
        tag.rawValue = AppUtils.getQrText("player", 12, "Rohit");
        helper.deliver(Collections.singletonList(tag));

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norvirex.norvirex.login.PlayerProfileActivity", profile.getComponent().getClassName());
        assertEquals(12, profile.getIntExtra("playerId", 0));
        assertTrue(activity.isFinishing());
    }
}
