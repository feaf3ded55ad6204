/*
 * Checks the match filter screen when only ball types are passed in. The first tab's fragment is
 * taken from the activity's adapter, and an item click is fed to it through
 * MatchFilterItemClickListener. Apply must then return both ball types with only the tapped one
 * checked, and no location extra.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchFilterActivityTest {

    @Test
    public void tappedBallTypeMarksItsTabAndGoesBackOnApply() {
        ArrayList<FilterModel> ballTypes = new ArrayList<>();
        ballTypes.add(new FilterModel("1", "Tennis", false));
        ballTypes.add(new FilterModel("2", "Leather", false));
        Intent intent = new Intent().putExtra("ball_type", ballTypes);
        MatchFilterActivity activity = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Without tournaments the ball type tab is the first one.
        MatchFilterFragment fragment = (MatchFilterFragment) activity.fragmentAdapter.getCachedFragment(0);
        // The tapped name is read from the adapter at position 0, so the later check does not
        // depend on the order in which the list shows the ball types.
        String tapped = fragment.adapter.getData().get(0).getName();
        // The click goes straight to the listener with a null view, so no layout or touch events
        // are needed.
        new app.match.ui.MatchFilterItemClickListener(fragment).onSimpleItemClick(fragment.adapter, null, 0);
        // Exactly one item is selected after the click.
        assertEquals(1, fragment.adapter.getSelectedItems().size());

        activity.findViewById(R.id.btnApplyFilter).performClick();
        // Lets the debounced click listener enable clicks again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<FilterModel> back = shadow.getResultIntent().getParcelableArrayListExtra("ball_type");
        // Both ball types come back, not only the checked one.
        assertEquals(2, back.size());
        for (FilterModel model : back) {
            // Each returned model is checked exactly when its name matches the tapped one.
            assertEquals(model.getName().equals(tapped), model.isCheck());
        }
        // No location list was passed in, so none is sent back.
        assertFalse(shadow.getResultIntent().hasExtra("location"));
    }
}
