package app.match.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norvirex.norvirex.CommentaryDetailFragment;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.scorecard.listeners.MatchBowlingAdapter;
import app.scorecard.listeners.OverCommentaryFragment;

/** The scoring screens' list rows show what their adapters bind: commentary, overs, wickets. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRowsLayoutTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * RecyclerView only creates view holders during layout, so the list is measured and laid out
     * at 1080 by 4000 first. A position with no laid-out holder gives null here, and the following
     * .itemView then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The id must name a TextView inside the row, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentaryShowsTheEndOfOverAndEachBall() throws Exception {
        // One over summary and two balls give three rows: 0 is the summary, 1 is ball "5.0" (a
        // boundary) and 2 is ball "4.5".
        api.standIn().stub("getCommentary", "{\"data\":{\"commentary_with_over_summary\":[{\"match_over_summary\":{"
                + "\"over\":\"5\",\"run\":\"8\",\"wicket\":\"1\",\"team_name\":\"Lions\",\"score\":\"45/2\","
                + "\"batsman_1\":{\"name\":\"Ravi\",\"data\":{\"run\":\"20\",\"ball\":\"15\"}},"
                + "\"bowler_1\":{\"name\":\"Amit\",\"data\":{\"over\":\"2\",\"maiden\":\"0\",\"run\":\"14\",\"wicket\":\"1\"}}},"
                + "\"match_over_balls\":[{\"ball\":\"5.0\",\"run\":4,\"is_boundry\":1,\"commentry\":\"Amit to Ravi, FOUR\"},"
                + "{\"ball\":\"4.5\",\"run\":1,\"commentry\":\"Amit to Ravi, 1 run\"}]}]}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the fragment is added, so its rows inflate with that theme.
        activity.setTheme(R.style.AppTheme);
        CommentaryDetailFragment fragment = new CommentaryDetailFragment();
        Bundle args = new Bundle();
        args.putString("match_id", "7");
        args.putString("teamId", "3");
        args.putString("current_inning", "1");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadCommentary("0", "0");
        api.await(1);

        View summary = row(fragment.recyclerView, 0);
        // The summary joins over 5, 8 runs, 1 wicket, team and score. Note the two spaces after
        // "Wkt" in the expected text.
        assertEquals("End of over: 5 | 8 Runs 1 Wkt  | Lions: 45/2", text(summary, R.id.tvEndOfOver));
        assertEquals("20(15)", text(summary, R.id.tvRunWicket1));
        // Bowler figures read overs-maidens-runs-wickets: 2-0-14-1.
        assertEquals("2-0-14-1", text(summary, R.id.tvRunWicket3));
        // The stub has no second batsman, and that name view is GONE.
        assertEquals(View.GONE, summary.findViewById(R.id.tvPlayerName2).getVisibility());
        View four = row(fragment.recyclerView, 1);
        // Ball "5.0" is shown as "4.6": a whole over appears as the last ball of the over before
        // it.
        assertEquals("4.6", text(four, R.id.tvBall));
        assertEquals("4", text(four, R.id.tvBallLabel));
        // A boundary ball's text goes in tvBallDetailExtra, while the plain ball in row 2 uses
        // tvBallDetail.
        assertEquals("Amit to Ravi, FOUR", text(four, R.id.tvBallDetailExtra));
        assertEquals("Amit to Ravi, 1 run", text(row(fragment.recyclerView, 2), R.id.tvBallDetail));
    }

    @Test
    public void oversTabShowsEachOverWithItsBallCards() throws Exception {
        // This response is a bare JSON array with one over. The over has a four marked as a
        // boundary and a wide with one extra run.
        api.standIn().stub("getOversCommentary", "[{\"over\":\"1\",\"runs\":\"7\",\"commentary\":\"Amit to Ravi\","
                + "\"balls\":[{\"run\":4,\"is_boundry\":1},{\"run\":0,\"extra_run\":1,\"extra_type_code\":\"WD\"}]}]");
        // The match id travels in the activity's intent, while team and inning go in the
        // fragment's arguments.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent().putExtra("match_id", 7)).setup().get();
        activity.setTheme(R.style.AppTheme);
        OverCommentaryFragment fragment = new OverCommentaryFragment();
        Bundle args = new Bundle();
        args.putString("teamId", "3");
        args.putString("current_inning", "1");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // No load call is made; the request starts once the fragment is added, and the rule waits
        // for it.
        api.await(1);

        View over = row(fragment.requireView().findViewById(R.id.rvOvers), 0);
        assertEquals("Ov 1", text(over, R.id.tvOver));
        assertEquals("7 Runs", text(over, R.id.tvRun));
        // The ball cards are a nested list inside the over row, so row() lays that list out in
        // turn.
        RecyclerView balls = over.findViewById(R.id.recycleBalls);
        assertEquals("4", text(row(balls, 0), R.id.tvBallText));
        View wide = row(balls, 1);
        // A wide shows its extra type code instead of its runs, with "+1" for the extra run in a
        // visible extra view.
        assertEquals("WD", text(wide, R.id.tvBallText));
        assertEquals("+1", text(wide, R.id.tvExtraText));
        assertEquals(View.VISIBLE, wide.findViewById(R.id.tvExtraText).getVisibility());
    }

    @Test
    public void fallOfWicketsRowShowsWicketsAndWholeOversAsTheLastBall() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InningBowlingDetail bowler = new Gson().fromJson(
                "{\"name\":\"Amit\",\"runs\":28,\"wickets\":2,\"overs\":\"4\"}", InningBowlingDetail.class);
        MatchBowlingAdapter adapter = new MatchBowlingAdapter(R.layout.raw_wicket,
                new ArrayList<>(Arrays.asList(bowler)), activity, false);
        // A parent RecyclerView with a layout manager is made only so createViewHolder has a
        // parent to inflate the row against.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Work the bind posts to the main looper runs before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", text(holder.itemView, R.id.txtWkt));
        assertEquals("(3.6 Ov)", text(holder.itemView, R.id.txtOver));
    }
}
