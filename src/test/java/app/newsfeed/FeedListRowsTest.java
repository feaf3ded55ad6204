/*
 * Renders a single news feed card from API JSON through NewsFeedAdapter and reads the first row of
 * the card's inner horizontal list. The helper lays out the outer list and then the inner one,
 * since each list only creates rows when it is laid out.
 */
package app.newsfeed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The news feed's horizontal list cards show the rows their inner adapters bind. */
@RunWith(RobolectricTestRunner.class)
public class FeedListRowsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Binds one feed card from its API JSON and returns the first row of its inner list. */
    private static View innerRow(String cardJson) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<MainNewsFeed> feeds = new ArrayList<>();
        feeds.add(new MainNewsFeed(activity, new JSONObject(cardJson)));
        // A dynamic proxy stands in for the listener. Every call on it returns null, which only
        // fits methods that return void or an object.
        NewsFeedAdapter.NewsFeedListener listener = (NewsFeedAdapter.NewsFeedListener) Proxy.newProxyInstance(
                NewsFeedAdapter.NewsFeedListener.class.getClassLoader(),
                new Class<?>[]{NewsFeedAdapter.NewsFeedListener.class}, (p, m, a) -> null);
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        feed.setAdapter(new NewsFeedAdapter(listener, feeds));
        activity.setContentView(feed);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 4000);
        // The inner list is found in the first outer row and given its own 1080 by 2000 layout, or
        // it would have no row 0 to return.
        RecyclerView inner = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dataViewer);
        inner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        inner.layout(0, 0, 1080, 2000);
        return inner.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void marketplaceCardShowsAnAdWithItsSeller() throws Exception {
        View ad = innerRow("{\"id\":\"9\",\"type\":\"marketplace_ads\",\"data\":[{\"title\":\"Kit bag\","
                + "\"cities\":[\"Pune\",\"Nagpur\"],\"seller_info\":{\"name\":\"Ravi Sports\",\"city_name\":\"Pune\"}}]}");
        assertEquals("Kit bag", text(ad, R.id.tvTitle));
        // Two cities show as the first city plus a count of the rest: "Pune +1 more".
        assertEquals("Pune +1 more", text(ad, R.id.tvCity));
        assertEquals("Ravi Sports", text(ad, R.id.tvPostByName));
    }

    @Test
    public void heroesCardShowsEachHeroByName() throws Exception {
        // The heroes card binds each entry's name into its row.
        View hero = innerRow("{\"id\":\"4\",\"type\":\"heroes\",\"data\":[{\"name\":\"Amit\",\"player_id\":5}]}");
        assertEquals("Amit", text(hero, R.id.tvName));
    }
}
