/*
 * Robolectric test that builds a chip cloud from an attribute set carrying selectMode "none", adds
 * two chips and records listener callbacks. Each deselect is recorded as -1, so a stray one would
 * show up in the list.
 */
package com.norvirex.android.chipcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.norvirex.fcl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The selectMode a layout gives: "none" (search trends) reports every tap and keeps no chip selected. */
@RunWith(RobolectricTestRunner.class)
public class ChipCloudModeAttrTest {
    @Test
    public void noneModeFromTheLayoutReportsEachTapAndSelectsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The mode comes from the built attribute set, not from setMode, so this checks how the
        // constructor reads attributes.
        ChipCloud cloud = new ChipCloud(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.selectMode, "none").build());
        final List<Integer> taps = new ArrayList<>();
        cloud.addChips(Arrays.asList("Teams", "Players"));
        cloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                taps.add(index);
            }

            @Override
            public void chipDeselected(int index) {
                taps.add(-1);
            }
        });
        // Two clicks on chip 1 must give two selected callbacks and no deselect, and chip 1 must
        // end up unselected.
        cloud.getChildAt(1).performClick();
        cloud.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1, 1), taps);
        assertFalse(cloud.isChipSelected(1));
    }
}
