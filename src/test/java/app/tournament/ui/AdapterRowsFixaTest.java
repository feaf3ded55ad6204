/*
 * Robolectric tests for three row adapters from different packages. Each adapter is handed to a
 * shared helper that hosts it in a fresh RecyclerView, forces one layout pass and returns the
 * first row's view. The tests fill their models either through setters or from JSON objects, then
 * read the bound text by view id.
 */
package app.tournament.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.view.ExpandableTextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.GroupsModelKt;
import com.norvirex.norvirex.model.RatingReviewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.booking.ui.BookServiceAdapter;
import app.booking.ui.RatingReviewAdapter;

/** Rows of the groups, rating-summary and umpire lists show what their adapters bind. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsFixaTest {

    /**
     * Builds a new themed activity on each call, so no test shares a list or an activity with
     * another.
     */
    private static View firstRow(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme comes from the norvirex R class, while the row layouts and ids come from the
        // imported fcl R class.
        activity.setTheme(com.norvirex.norvirex.R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        // Exact specs give the list a fixed area of 1080 by 4000 px to lay its rows out in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null when position 0 was not laid out, so a row
        // that failed to appear ends the test with an exception here.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Casts the found view to TextView, so an id that is missing from the row or names another
     * kind of view fails with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void groupRowShowsItsRoundAndGroupName() {
        GroupsModelKt group = new GroupsModelKt();
        group.setRoundName("League");
        group.setGroupName("Group A");
        ArrayList<GroupsModelKt> groups = new ArrayList<>();
        groups.add(group);
        View row = firstRow(new GroupAdapter(R.layout.raw_add_groups, groups, 300));
        assertEquals("League", text(row, R.id.tvRoundName));
        assertEquals("Group A", text(row, R.id.tvGroupName));
    }

    @Test
    public void ratingSummaryRowShowsTheRatingAndItsCount() throws Exception {
        ArrayList<RatingReviewModel> ratings = new ArrayList<>();
        // rating and rating_count are JSON ints, and the row shows them as plain decimal text, "4"
        // and "12".
        ratings.add(new RatingReviewModel(new JSONObject("{\"rating\":4,\"rating_count\":12,\"color\":\"#33AA33\"}")));
        View row = firstRow(new RatingReviewAdapter(R.layout.raw_ratings, ratings));
        assertEquals("4", text(row, R.id.tvRating));
        assertEquals("12", text(row, R.id.tvRatingCount));
    }

    @Test
    public void umpireRowShowsTheDescription() throws Exception {
        BookGroundModel umpire = new BookGroundModel();
        // The umpire's fields come from a JSON object set as its commentator data. Only name and
        // description are checked below, and city_name is not.
        umpire.setCommentatorData(new JSONObject("{\"name\":\"Raj\",\"city_name\":\"Pune\",\"description\":\"Level 2 umpire\"}"));
        ArrayList<BookGroundModel> umpires = new ArrayList<>();
        umpires.add(umpire);
        View row = firstRow(new BookServiceAdapter(null, R.layout.raw_book_umpire, umpires, "umpire"));
        assertEquals("Raj", text(row, R.id.txt_name));
        // The description is held in an ExpandableTextView and is read through that view's own
        // getText, not through the TextView helper.
        assertEquals("Level 2 umpire", ((ExpandableTextView) row.findViewById(R.id.expand_text_view)).getText().toString());
    }
}
