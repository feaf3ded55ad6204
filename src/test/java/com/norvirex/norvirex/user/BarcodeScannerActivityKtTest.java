package com.norvirex.norvirex.user;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.barcode.BarcodeScannerHelper;
import app.fragment.BarcodeScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityKtTest {

    /** With the camera allowed, the scanner opened from the search's scan icon builds its barcode detector. */
    @Test
    public void theScannerBuildsItsDetectorWithTheCameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the intent BarcodeScanClickListener builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivityKt.class)
                .putExtra("isPlayer", true).putExtra("barcodeScanType", "globalScan");
        BarcodeScannerActivityKt activity = Robolectric.buildActivity(BarcodeScannerActivityKt.class, intent).setup().get();

        BarcodeScannerFragment scanner = (BarcodeScannerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Fragment helper = scanner.getChildFragmentManager().getFragments().get(0);
        assertNotNull(((BarcodeScannerHelper) helper).detector);
    }
}
