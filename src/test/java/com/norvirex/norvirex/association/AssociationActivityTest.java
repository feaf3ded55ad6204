package com.norvirex.norvirex.association;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.model.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssociationActivityTest {

    @Test
    public void picksFromTheYearFilterShowAsABadgeOverAFreshListPage() {
        AssociationActivity activity = Robolectric.buildActivity(AssociationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.pagerAdapter.getCachedFragment(0) instanceof AssociationFragment);

        ArrayList<FilterModel> years = new ArrayList<>();
        years.add(new FilterModel("1", "2019", true));
        years.add(new FilterModel("2", "2020", false));
        years.add(new FilterModel("3", "2021", true));
        Intent data = new Intent().putParcelableArrayListExtra("associations_years", years);
        activity.onActivityResult(AssociationActivity.REQUEST_FILTER, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.tvFilterCount.getVisibility());
        assertEquals("2", activity.tvFilterCount.getText().toString());
        // the page has nothing handed to it, so it shows its empty view
        AssociationFragment page = (AssociationFragment) activity.pagerAdapter.getCachedFragment(0);
        page.loadData();
        assertEquals(View.VISIBLE, page.viewEmpty.getVisibility());
    }
}
