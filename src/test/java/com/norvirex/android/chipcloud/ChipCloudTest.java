/*
 * Robolectric tests of chip selection in the SINGLE, REQUIRED and MULTI modes. A helper builds a
 * three-chip cloud whose listener appends "+index" or "-index" to a list shared by the test class;
 * tests that build a second cloud clear the list in between. The last test swaps in a listener of
 * another type, which also hears when adding chips clears the selection.
 */
package com.norvirex.android.chipcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.listener.ChipSelectionCallback;

@RunWith(RobolectricTestRunner.class)
public class ChipCloudTest {
    /**
     * An instance field, so JUnit gives each test a new list, and every cloud built within one
     * test writes into the same list.
     */
    private final List<String> events = new ArrayList<>();

    private ChipCloud cloud(ChipCloud.Mode mode) {
        ChipCloud cloud = new ChipCloud(Robolectric.buildActivity(Activity.class).setup().get());
        // The mode is set before any chips are added or the listener is attached.
        cloud.setMode(mode);
        cloud.addChips(Arrays.asList("Open", "Corporate", "School"));
        cloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                events.add("+" + index);
            }

            @Override
            public void chipDeselected(int index) {
                events.add("-" + index);
            }
        });
        return cloud;
    }

    @Test
    public void singleModeMovesTheSelectionAndRequiredKeepsIt() {
        ChipCloud single = cloud(ChipCloud.Mode.SINGLE);
        single.getChildAt(0).performClick();
        single.getChildAt(2).performClick();
        single.getChildAt(2).performClick();
        // In SINGLE mode, selecting chip 2 first deselects chip 0 ("-0" comes before "+2"), and
        // tapping the selected chip again deselects it.
        assertEquals(Arrays.asList("+0", "-0", "+2", "-2"), events);
        assertFalse(single.isChipSelected(2));

        events.clear();
        ChipCloud required = cloud(ChipCloud.Mode.REQUIRED);
        // setSelectedChip fires "+1" by itself. In REQUIRED mode, tapping the selected chip fires
        // nothing, and the chip stays selected.
        required.setSelectedChip(1);
        required.getChildAt(1).performClick();
        assertEquals(Arrays.asList("+1"), events);
        assertTrue(required.isChipSelected(1));
    }

    @Test
    public void multiModeTogglesEachChipAndNewChipsClearTheSelection() {
        ChipCloud multi = cloud(ChipCloud.Mode.MULTI);
        final int[] cleared = {0};
        multi.getChildAt(0).performClick();
        multi.getChildAt(1).performClick();
        multi.getChildAt(0).performClick();
        // MULTI mode toggles each chip on its own, so chip 1 stays selected after chip 0 is turned
        // off.
        assertEquals(Arrays.asList("+0", "+1", "-0"), events);
        assertTrue(multi.isChipSelected(1));

        // This listener only counts onSelectionCleared; its select and deselect hooks are left
        // empty.
        multi.setChipListener(new ChipSelectionCallback() {
            @Override
            public void onChipSelected(int position) {
            }

            @Override
            public void onChipDeselected(int position) {
            }

            @Override
            public void onSelectionCleared() {
                cleared[0]++;
            }
        });
        // Adding chips replaces the existing ones, so 3 chips become 2, drops the selection of
        // chip 1 and reports exactly one clear.
        multi.addChips(Arrays.asList("Batting", "Bowling"));
        assertEquals(2, multi.getChildCount());
        assertFalse(multi.isChipSelected(1));
        assertEquals(1, cleared[0]);
    }
}
