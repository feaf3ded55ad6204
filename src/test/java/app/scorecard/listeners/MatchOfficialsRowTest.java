/*
 * Robolectric test that binds one official, parsed from JSON, through the officials adapter into a
 * RecyclerView and reads the first row's views. Measuring and laying out the list by hand makes it
 * create and bind its child rows without waiting for a real frame.
 */
package app.scorecard.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.MatchOfficials;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MatchOfficialsRowTest {
    @Test
    public void aRatedOfficialShowsNameRoleAndRatingInTheSummaryRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MatchOfficials> officials = new ArrayList<>();
        // The rating of 4 feeds the rating bar, and the total_rating of 12 feeds the count, which
        // the row wraps in brackets as "(12)".
        officials.add(new MatchOfficials(new JSONObject("{\"name\":\"R. Umpire\",\"match_service_type\":\"Umpire\",\"rating\":4,\"total_rating\":12}")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MatchOfficialsAdapter(R.layout.raw_match_official, officials, activity));
        activity.setContentView(list);
        // measure(0, 0) passes unspecified specs, and layout to 1000x1000 then places the row, so
        // getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        View row = list.getChildAt(0);
        assertEquals("R. Umpire", ((TextView) row.findViewById(R.id.tvPlayerName)).getText().toString());
        assertEquals("(12)", ((TextView) row.findViewById(R.id.tvRatingsCount)).getText().toString());
        // The zero tolerance means the JSON int 4 must reach the bar as exactly 4f.
        assertEquals(4f, ((AppCompatRatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}
