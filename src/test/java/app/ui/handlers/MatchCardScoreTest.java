package app.ui.handlers;

import static org.junit.Assert.assertEquals;

import com.norvirex.android.util.AppUtils;

import org.junit.Test;

/** The live match card shows only the innings in play of a multi-innings summary. */
public class MatchCardScoreTest {
    @Test
    public void liveScoreKeepsOnlyTheInningsInPlay() {
        assertEquals("120/3", AppUtils.formatLiveScore("250 & 120/3"));
        assertEquals("45/1", AppUtils.formatLiveScore("250 & 180 & 45/1"));
        assertEquals("98/2", AppUtils.formatLiveScore("98/2"));
    }
}
