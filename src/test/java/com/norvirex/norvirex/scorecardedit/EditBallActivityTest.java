/*
 * Drives the ball editors through Robolectric with an OverBall in the launch intent, together with
 * its position and parent position, and reads the edited ball back from the result intent. The
 * tests cover a boundary four on the normal editor and a dismissal change on the out editor, where
 * the out-type picker's answer is fed back as an activity result. They also cover the out editor's
 * title and up navigation, and the picker's refusal message, which it builds from rows seeded into
 * the dismiss-type table.
 */
package com.norvirex.norvirex.scorecardedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.OverBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.db.DismissTypeTable;

@RunWith(RobolectricTestRunner.class)
public class EditBallActivityTest {

    /**
     * Sets only runs, extra type and dismiss type; every other field keeps OverBall's defaults.
     */
    private static OverBall ball(int run, int extraTypeId, int dismissTypeId) {
        OverBall ball = new OverBall();
        ball.setRun(run);
        ball.setExtraTypeId(extraTypeId);
        ball.setDismissTypeId(dismissTypeId);
        return ball;
    }

    /**
     * The editors read these keys and send them back. Position 3 and parent position 1 are checked
     * in the result to show the ball returns to the slot it came from.
     */
    private static Intent open(OverBall ball) {
        return new Intent().putExtra("extra_ball_statistics", ball).putExtra("position", 3).putExtra("extra_parent_position", 1);
    }

    @Test
    public void aFourMarkedAsBoundaryGoesBackToItsSlot() {
        // Starts from a 2-run ball with no extra and no dismissal, then overwrites the runs with 4
        // and ticks the boundary box.
        EditBallActivity activity = Robolectric.buildActivity(EditBallActivity.class, open(ball(2, 0, 0))).setup().get();
        ((EditText) activity.findViewById(R.id.edtRun)).setText("4");
        ((CheckBox) activity.findViewById(R.id.cbIsBoundary)).setChecked(true);
        activity.findViewById(R.id.btnSaveBall).performClick();

        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("position", 0));
        assertEquals(1, result.getIntExtra("extra_parent_position", 0));
        OverBall edited = result.getParcelableExtra("extra_ball_statistics");
        assertEquals(4, edited.getRun());
        // The ticked boundary box is stored as 1 in the boundary field.
        assertEquals(1, edited.getBoundry());
    }

    @Test
    public void theOutEditorTakesTheNewWayOutAndCountsRunsOnAnExtraAsExtras() {
        // Extra type 1 and dismiss type 2 make this a dismissal on an extra ball.
        EditBallOutActivity activity = Robolectric.buildActivity(EditBallOutActivity.class, open(ball(0, 1, 2))).setup().get();
        ((EditText) activity.findViewById(R.id.edtRun)).setText("3");
        activity.findViewById(R.id.btnChangeOutType).performClick();
        Intent asked = Shadows.shadowOf(activity).getNextStartedActivity();
        // The picker is launched with the ball's current dismiss type, 2, as out_type.
        assertEquals(2, asked.getIntExtra("out_type", 0));
        // Answers the picker as if it returned RESULT_OK with dismiss type 6.
        Shadows.shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("extra_dismiss_type_id", 6));
        activity.findViewById(R.id.btnSaveBall).performClick();

        OverBall edited = Shadows.shadowOf(activity).getResultIntent().getParcelableExtra("extra_ball_statistics");
        assertEquals(6, edited.getDismissTypeId());
        // Because the ball carries an extra type, the 3 typed runs are saved as extra runs and the
        // batter's runs stay 0.
        assertEquals(3, edited.getExtraRun());
        assertEquals(0, edited.getRun());
    }

    @Test
    public void theOutEditorIsTitledEditBallAndItsBackArrowClosesIt() {
        EditBallOutActivity activity = Robolectric.buildActivity(EditBallOutActivity.class, open(ball(0, 0, 2))).setup().get();
        assertEquals("Edit ball", activity.getSupportActionBar().getTitle().toString());
        // Simulates a tap on the action bar's home (up) item; the editor should finish in
        // response.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOutTypeListSaysWhyAWayOutIsRefused() {
        // the ways out as the master-data sync stores them
        for (Object[] type : new Object[][]{{2, "Caught", "c"}, {12, "Timed Out", "to"}}) {
            // Seeds the dismiss-type table with ids 2 and 12, so the picker can name both types in
            // its message.
            ContentValues row = new ContentValues();
            row.put(DismissTypeTable.dismissTypePrimaryKey, (Integer) type[0]);
            row.put(DismissTypeTable.type, (String) type[1]);
            row.put(DismissTypeTable.typeCode, (String) type[2]);
            NorviRex.appManager.insert(DismissTypeTable.dismissTypeTable, row);
        }
        EditBallOutActivity editor = Robolectric.buildActivity(EditBallOutActivity.class, open(ball(0, 0, 2))).setup().get();
        editor.findViewById(R.id.btnChangeOutType).performClick();
        Intent asked = Shadows.shadowOf(editor).getNextStartedActivity();

        SelectOutTypeActivity outTypes = Robolectric.buildActivity(SelectOutTypeActivity.class, asked).setup().get();
        // Timed Out cannot replace the ball's current Caught dismissal (id 2), so the picker
        // answers with a toast instead of a result.
        outTypes.findViewById(R.id.btnTimedOut).performClick();
        assertEquals("Timed Out will not apply in place of Caught", ShadowToast.getTextOfLatestToast());
    }
}
