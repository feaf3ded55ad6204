package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aFailedAcademyListShowsTheEmptyStateInPlaceOfTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("pos", 0);
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        api.await(2);
        BookCoachFragment coaches = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCoachFragment) coaches = (BookCoachFragment) f;
        }
        assertNotNull(coaches);
        assertEquals(View.VISIBLE, coaches.viewEmpty.getVisibility());
        assertEquals(View.GONE, coaches.recyclerView.getVisibility());
    }

    @Test
    public void theAcademyScreenOpensWithItsOwnToolbarAsTheActionBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class)
                .putExtra("centerId", 3).putExtra("title", "Academy");
        CoachDetailActivity activity = Robolectric.buildActivity(CoachDetailActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportActionBar());
    }
}
