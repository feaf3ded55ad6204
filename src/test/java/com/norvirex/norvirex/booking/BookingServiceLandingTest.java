/*
 * Stubs getBookingServiceData and checks how the landing screen splits it. The top list holds
 * every service. The services with is_my_display 1 also go into a second list, and recycleBottom
 * is shown. A further test checks that a service with no photo still gets an icon drawable in its
 * tile.
 */
package com.norvirex.norvirex.booking;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingServiceLandingTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theServicesListAllAndTheMarkedOnesAgainBelow() throws Exception {
        api.standIn().stub("getBookingServiceData", "{\"data\":[{\"title\":\"Grounds\",\"is_my_display\":1},{\"title\":\"Coaches\",\"is_my_display\":0}]}");
        BookingServiceLandingActivityKt activity = Robolectric.buildActivity(BookingServiceLandingActivityKt.class).setup().get();
        api.await(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The reply has two services, only one with is_my_display 1, so the lists hold 2 and 1.
        assertEquals(2, activity.getEcoSystemList().size());
        assertEquals(1, activity.getMyEcoSystemList().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycleBottom).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycleTop)).getAdapter().getItemCount());
    }

    @Test
    public void aServiceWithoutAPhotoShowsThePlaceholderIcon() throws Exception {
        api.standIn().stub("getBookingServiceData", "{\"data\":[{\"title\":\"Grounds\",\"is_my_display\":0}]}");
        BookingServiceLandingActivityKt activity = Robolectric.buildActivity(BookingServiceLandingActivityKt.class).setup().get();
        api.await(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The stubbed service has no media field, so the first tile's ivIcon must fall back to a
        // drawable of its own instead of staying empty.
        View tile = ((RecyclerView) activity.findViewById(R.id.recycleTop)).getChildAt(0);
        assertNotNull(((ImageView) tile.findViewById(R.id.ivIcon)).getDrawable());
    }
}
