/*
 * Opens a ground's detail page the way the grounds list does, with a stubbed detail, rating
 * summary and three reviews. It moves the pager to page 3 and counts the review rows that are
 * actually visible on screen. The qualifiers give 360x640 dp at xxhdpi (3x), which is 1080x1920
 * pixels, and native graphics mode gives the rows real sizes.
 */
package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A ground picked from the grounds list: its Reviews page on a 1080x1920 phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookGroundDetailActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theReviewsPageShowsTheGroundsThreeReviews() throws Exception {
        api.standIn().stub("getGroundDetail", "{\"data\":{\"name\":\"Oval Ground\",\"address\":\"Ring Road\",\"created_by\":8,\"media\":[]}}");
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":4,\"total_rating\":3,\"rating_data\":[{\"rating\":4,\"rating_count\":3,\"color\":\"#2E7D32\"}],\"comment\":{}}}");
        // Both %d and %1$d take the first argument. So String.format(review, 2) gives rating_id 2
        // and player name "Player 2".
        String review = "{\"rating_id\":%d,\"rating\":4,\"player_name\":\"Player %1$d\",\"comment\":\"Good pitch\",\"created_date\":\"1 May\"}";
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[" + String.format(review, 1) + ","
                + String.format(review, 2) + "," + String.format(review, 3) + "]}");
        // as GroundItemClickListener opens a ground of the list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookGroundDetailActivity.class)
                .putExtra("groundId", 6).putExtra("title", "Oval Ground")
                .putExtra("key_eco_latitude", 18.5).putExtra("key_eco_longitude", 73.8);
        BookGroundDetailActivity activity = Robolectric.buildActivity(BookGroundDetailActivity.class, intent).setup().visible().get();
        // Idling 400 ms runs delayed posts from start-up before the test waits for the detail
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        api.await(1);

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The three awaited requests are the ground detail plus the two rating calls that the
        // reviews page makes once it is selected without smooth scrolling.
        api.await(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        RecyclerView reviews = activity.reviewFragment.requireView().findViewById(R.id.rvReviews);
        int shown = 0;
        // A row counts only if its comment is "Good pitch", it has non-zero height, it is shown,
        // and its top in the window is above pixel 1920. So rows laid out below the screen or
        // collapsed to zero height are left out.
        for (int i = 0; i < reviews.getChildCount(); i++) {
            View row = reviews.getChildAt(i);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            TextView comment = row.findViewById(R.id.tvComment);
            if (comment != null && "Good pitch".contentEquals(comment.getText()) && row.getHeight() > 0 && row.isShown() && at[1] < 1920) shown++;
        }
        assertEquals(3, shown);
    }
}
