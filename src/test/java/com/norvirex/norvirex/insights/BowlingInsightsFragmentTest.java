/*
 * Robolectric tests of the bowling insights fragment, hosted in a bare activity and fed stubbed
 * getPlayerBowlingInsight answers. The load helper adds the fragment, sets its filters and pumps
 * the main looper until the answer has been applied. The tests then check the request's filter
 * fields, the stats, statements and charts drawn, the linked chart highlights, the per-chart
 * innings filter, the share intent of one card and the error message shown on a failed load. Every
 * stub includes a graph config for each card key, built by the configs helper.
 */
package com.norvirex.norvirex.insights;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BowlingInsightsFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * The fragment is added with commitNow so its view exists before initFilters runs. The first
     * loop waits up to 500 rounds of 10 ms and stops once getGson returns a value or a request has
     * been recorded. The second loop always runs 50 more rounds, about half a second, so the
     * answer is applied to the views.
     */
    private BowlingInsightsFragment load() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BowlingInsightsFragment fragment = new BowlingInsightsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Player 7, ball type "Tennis" and year "2025" must all reach the request body, as the
        // first test checks.
        fragment.initFilters(7, "3", null, "Tennis", "1", null, "2025");
        for (int i = 0; i < 500 && fragment.getGson() == null && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    /** The graph configs of every card, each named by its key. */
    private static String configs() {
        StringBuilder configs = new StringBuilder();
        for (String key : new String[]{"stats", "current_form", "bowling_position", "types_of_wickets", "position_wise_wickets",
                "wickets_in_matches", "types_of_runs", "extras", "wagon_wheel"}) {
            // A comma goes in front of every member except the first, judged by whether the
            // builder is still empty.
            configs.append(configs.length() == 0 ? "" : ",").append("\"").append(key).append("\":{\"name\":\"").append(key).append("\"}");
        }
        return configs.toString();
    }

    @Test
    public void filtersAreSentAndTheFiguresAndChartsOfTheAnswerAreShown() throws Exception {
        String configs = configs();
        // Two bowling figures, one extras statement and a single position row with 2 wickets;
        // there is no current-form data.
        api.standIn().stub("getPlayerBowlingInsight", "{\"data\":{\"insights_graph_config_kt\":{" + configs + "},"
                + "\"bowling\":[{\"title\":\"Wickets\",\"value\":\"12\"},{\"title\":\"Economy\",\"value\":\"6.5\"}],"
                + "\"bowling_insights_statements\":{\"extras\":[\"Few wides\"]},"
                + "\"bowling_position_graph_data\":{\"all\":[{\"position\":1,\"over\":\"4\",\"runs\":30,\"wickets\":2}]}}}");
        BowlingInsightsFragment fragment = load();
        View view = fragment.requireView();

        String body = api.standIn().takeRequest().getBody().readUtf8();
        // The body is form-encoded, so each filter appears as a name=value pair.
        assertTrue(body.contains("player_id=7") && body.contains("ball_type=Tennis") && body.contains("year=2025"));
        // The stats card title comes from its config name, which is the key itself.
        assertEquals("stats", ((TextView) view.findViewById(R.id.tvStats)).getText().toString());
        // One row per bowling figure, so 2.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvStates)).getAdapter().getItemCount());
        // No last matches: the current form card is hidden; no extras data: its icons give up their space.
        assertEquals(View.GONE, view.findViewById(R.id.cardCurrentForm).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ivShareExtras).getVisibility());
        // The one extras statement from the stub fills the list.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.rvExtrasStatement)).getAdapter().getItemCount());
        // No types-of-runs statements are sent, so that list is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.rvTypeOfRunsStatement).getVisibility());
        // The maximum is 2, the wickets value of the single position row.
        assertEquals(2f, ((BarChart) view.findViewById(R.id.chartTotalWickets)).getData().getYMax(), 0f);
        // A successful load keeps the message view hidden.
        assertEquals(View.GONE, view.findViewById(R.id.tvMessage).getVisibility());

        // A bar picked in the runs chart is picked in the wickets and overs charts too.
        ((BarChart) view.findViewById(R.id.chartTotalRuns)).highlightValue(1f, 0, true);
        assertEquals(1f, ((BarChart) view.findViewById(R.id.chartTotalWickets)).getHighlighted()[0].getX(), 0f);
        assertEquals(1f, ((BarChart) view.findViewById(R.id.chartOverCount)).getHighlighted()[0].getX(), 0f);
    }

    @Test
    public void theFilterOfAChartRedrawsItForThePickedInnings() throws Exception {
        // The "all" set has 3 wickets and the "two" set has 1, so the chart maximum shows which
        // set is drawn.
        api.standIn().stub("getPlayerBowlingInsight", "{\"data\":{\"insights_graph_config_kt\":{" + configs() + "},"
                + "\"bowling_position_graph_data\":{\"all\":[{\"position\":1,\"over\":\"4\",\"runs\":30,\"wickets\":3}],"
                + "\"two\":[{\"position\":1,\"over\":\"2\",\"runs\":12,\"wickets\":1}]}}}");
        BowlingInsightsFragment fragment = load();
        View view = fragment.requireView();

        // The filter icon opens a dialog fragment under the tag "fragment_alert", with its options
        // in the arguments.
        view.findViewById(R.id.ivFilterBowlingPosition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // Five innings options are offered in the dialog.
        assertEquals(5, dialog.requireArguments().getParcelableArrayList("filter_data").size());
        // The pick is sent straight to onResult with the dialog's filter type, bypassing the
        // dialog UI.
        fragment.onResult(2, dialog.requireArguments().getString("filterType"));
        // A maximum of 1 means the "two" set, with 1 wicket, replaced the "all" set, with 3.
        assertEquals(1f, ((BarChart) view.findViewById(R.id.chartTotalWickets)).getData().getYMax(), 0f);
        // Asked again, the filter starts from the innings picked.
        view.findViewById(R.id.ivFilterBowlingPosition).performClick();
        // Opening the filter again keeps 2 as the selected choice.
        assertEquals(2, fragment.getSelectedFilter());
    }

    @Test
    public void theTypesOfRunsCardIsSharedWithItsOwnText() throws Exception {
        // Adds share_text only to the types_of_runs config, so the share text must come from that
        // card's own config.
        api.standIn().stub("getPlayerBowlingInsight", "{\"data\":{\"insights_graph_config_kt\":{" + configs().replace(
                "\"name\":\"types_of_runs\"", "\"name\":\"types_of_runs\",\"share_text\":\"Runs given by type\"") + "},"
                + "\"bowling_position_graph_data\":{\"all\":[]},\"types_of_runs_graph_data\":{\"all\":[{\"dot_balls\":10,\"total_1s\":4}]}}}");
        BowlingInsightsFragment fragment = load();
        // Write storage permission is granted before the share click is made.
        shadowOf(fragment.requireActivity().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View view = fragment.requireView();
        // Measuring and laying out at 1080 x 1920 gives the views real sizes before the card is
        // shared.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);

        view.findViewById(R.id.ivShareTypeOfRuns).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started activity is a chooser, which carries the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the start of the text is checked, so more text may follow the configured
        // share_text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Runs given by type"));
    }

    @Test
    public void aFailedLoadShowsTheServerMessage() throws Exception {
        // An error answer with code 404 and a message, and no data block.
        api.standIn().stub("getPlayerBowlingInsight", "{\"error\":{\"code\":404,\"message\":\"No bowling yet\"}}");
        BowlingInsightsFragment fragment = load();

        TextView message = fragment.requireView().findViewById(R.id.tvMessage);
        // On failure the message view is shown with the server's text unchanged.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No bowling yet", message.getText().toString());
    }
}
