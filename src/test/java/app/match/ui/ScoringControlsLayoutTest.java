/*
 * Checks that the scorer's controls are shown with real size and text, and that tapping them sends
 * the right API call. Before each test a user is saved, and after it the user data is cleared.
 * layOut gives a screen a fixed 1080 by 1920 size, because the test host lays nothing out alone.
 * assertShown then checks visibility, size and words together. matchIntent gives both screens
 * match 55 with Lions (5) and Tigers (6), which the expected request bodies depend on.
 */
package app.match.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.MatchDelayDialogFragment;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.TossActivity;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** The scorer's controls are shown with a size and a word, and a tap on them does the job: the toss, the match delay dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScoringControlsLayoutTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The words a view shows: its own text, or its children's. */
    private static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.append(words(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words.toString();
    }

    private static void assertShown(View view, String word) {
        assertTrue(view.isShown());
        // Zero width or height means the view was never laid out or has collapsed, even if it
        // counts as shown.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(words(view), words(view).contains(word));
    }

    private static void tap(View view) {
        view.performClick();
        // Click handlers may post work, so the main looper is drained before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordedRequest sent(String path) {
        // Returns the first recorded request whose path matches exactly; get() throws if no such
        // request was made.
        return api.standIn().requests().stream().filter(r -> path.equals(r.getPath())).findFirst().get();
    }

    private static Intent matchIntent(Class<?> screen) {
        Match match = new Match();
        match.setPkMatchId(55);
        // Both teams and the match ride in the intent, so either screen can start without a
        // database row.
        return new Intent(NorviRex.getInstance(), screen)
                .putExtra("selected_team_a", new Team(5, "Lions"))
                .putExtra("selected_team_b", new Team(6, "Tigers"))
                .putExtra("match", match);
    }

    @Test
    public void theTossWinnerBatOrBowlAndPlayAreShownAndTheTossIsSent() throws Exception {
        TossActivity activity = Robolectric.buildActivity(TossActivity.class, matchIntent(TossActivity.class)).setup().get();
        layOut(activity.getWindow().getDecorView());

        assertShown(activity.findViewById(R.id.rel_teamA), "Lions");
        assertShown(activity.findViewById(R.id.rel_teamB), "Tigers");
        assertShown(activity.findViewById(R.id.rel_child_bat), "Bat");
        assertShown(activity.findViewById(R.id.rel_child_bowl), "Bowl");
        assertShown(activity.findViewById(R.id.btnPlay), "Play");

        // Team B (id 6) wins the toss and chooses to bowl, which is sent as decision "field".
        tap(activity.findViewById(R.id.rel_teamB));
        tap(activity.findViewById(R.id.rel_child_bowl));
        tap(activity.findViewById(R.id.btnPlay));
        api.await(1);

        // The body is compared as an exact string, so key order matters. clone() reads a copy so
        // the recorded body is not used up.
        assertEquals("{\"match_id\":55,\"toss_won_team_id\":6,\"decision\":\"field\"}",
                sent("/api/updateTossDetails").getBody().clone().readUtf8());
    }

    @Test
    public void theDelayReasonsAreInTheirGroupAndOkPausesTheMatchWithThePickedOne() throws Exception {
        // The resumed start screen checks whether the match can be deleted as it opens; that one
        // request is answered, then awaited.
        api.standIn().stub("checkUserCanDeleteMatch", "{\"can_delete\":1}");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class,
                matchIntent(StartMatchActivityNew.class).putExtra("resume_score", true)).setup().get();
        api.await(1);
        shadowOf(activity).clickMenuItem(R.id.action_delay);
        shadowOf(Looper.getMainLooper()).idle();
        MatchDelayDialogFragment dialog = (MatchDelayDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        layOut(dialog.getDialog().getWindow().getDecorView());

        assertEquals(dialog.radioGroup, dialog.rbRain.getParent());
        assertEquals(dialog.radioGroup, dialog.rbOther.getParent());
        assertShown(dialog.rbRain, "Rain");
        assertShown(dialog.rbBadLight, "Bad light");
        assertShown(dialog.btnCancel, "Cancel");
        assertShown(dialog.btnOk, "OK");

        tap(dialog.rbBadLight);
        tap(dialog.btnOk);
        // The pause request may be sent after a delay, so the loop keeps polling until a
        // /api/matchPause request is recorded, giving up after 300 tries.
        for (int i = 0; i < 300 && api.standIn().requests().stream().noneMatch(r -> "/api/matchPause".equals(r.getPath())); i++) {
            api.await(0);
        }

        // Here match_id goes out as the string "55", unlike the number in the toss body, and the
        // picked reason brings its own description.
        assertEquals("{\"match_id\":\"55\",\"reason\":\"Bad light\",\"description\":\"Play held up by bad light\"}",
                sent("/api/matchPause").getBody().clone().readUtf8());
    }
}
