/*
 * Checks that UndoStack stores the state from before each ball and restores it into a
 * ScoringRuleData by ball string. A second, fresh stack built on the same application context
 * restores an earlier entry, which shows that entries outlive the stack object.
 */
package app.common.data.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.UndoRuleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UndoStackTest {

    /**
     * Builds one entry: a first-innings batting score for match 7 and team 3, plus a fixed
     * striker, non-striker and bowler, keyed by the ball string.
     */
    private static UndoRuleData before(String ball, String striker) {
        MatchScore batting = new MatchScore();
        batting.setFkMatchId(7);
        batting.setFkTeamId(3);
        batting.setInning(1);
        UndoRuleData data = new UndoRuleData(null, batting, null, new Player(1, striker), new Player(2, "Non-striker"), new Player(3, "Bowler"));
        data.currentBall = ball;
        return data;
    }

    @Test
    public void undoingADeliveryRestoresTheStateBeforeIt() {
        UndoStack stack = new UndoStack(RuntimeEnvironment.getApplication());
        stack.push(before("0.1", "Ravi"));
        stack.push(before("0.2", "Arun"));
        ScoringRuleData scoring = new ScoringRuleData();

        // No entry was pushed for ball "0.9", so restore returns false and leaves the data
        // unchanged.
        assertFalse(stack.restore("0.9", scoring));
        stack.restore("0.2", scoring);
        assertEquals("Arun", scoring.batsmanA.getName());

        // After the screen is recreated, the earlier delivery is restored from the stored entry.
        ScoringRuleData resumed = new ScoringRuleData();
        // The batting score from the first restore is carried over before the new stack restores
        // into this object.
        resumed.battingTeamMatchDetail = scoring.battingTeamMatchDetail;
        new UndoStack(RuntimeEnvironment.getApplication()).restore("0.1", resumed);
        assertEquals("Ravi", resumed.batsmanA.getName());
    }
}
