/*
 * Robolectric test of three tooltips shown over a TextView anchor inside a FrameLayout, all
 * observed by one listener that records events as strings. The first tooltip closes after its
 * duration, the second is closed with hide(true), and the third is built with no anchor. The
 * tooltips use different factory and builder calls to set their anchor and listener. Because the
 * listener is shared, the last assertion checks the order of every event across all three
 * tooltips.
 */
package app.ui.common.tooltip;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TooltipManagerTest {

    /**
     * Records only the shown, closed and failed callbacks, each as a short string, so the whole
     * sequence can be compared in one assertion.
     */
    static class Heard implements TooltipManager.ChangeListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTooltipShown(TooltipManager.FilterOption filter) {
            // Records the id given to the builder, for example "shown 101".
            events.add("shown " + filter.getId());
        }

        @Override
        public void onTooltipClose(TooltipManager.FilterOption filter, boolean fromUser, boolean containsTouch) {
            // Only fromUser is recorded, and containsTouch is ignored.
            events.add("closed fromUser=" + fromUser);
        }

        @Override
        public void onTooltipFailed(TooltipManager.FilterOption filter) {
            events.add("failed");
        }

        // the other callbacks of the interface are not of interest here
        @Override public void onShow(TooltipManager.FilterOption tooltip) { }
        @Override public void onHide(TooltipManager.FilterOption tooltip) { }
        @Override public void onDismiss(TooltipManager.FilterOption tooltip) { }
        @Override public void onChange(TooltipManager.FilterOption tooltip, boolean isChangeOption, boolean isOptionValue) { }
        @Override public void onTooltipHidden(TooltipManager.FilterOption filter) { }
        @Override public void showHelpIcon(TooltipManager.FilterOption filterOption) { }
    }

    @Test
    public void aTooltipShowsAtItsAnchorAndClosesAfterItsTimeOrOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor);
        activity.setContentView(root);
        Heard heard = new Heard();

        // DURATION is 2000 ms, so idling for 2100 ms below must have hidden the tooltip.
        TooltipManager timed = TooltipManager.create(activity, new TooltipManager.TooltipBuilder(101)
                .anchor(anchor, TooltipManager.TooltipPosition.BOTTOM).text("Runs per over")
                .option(TooltipManager.TooltipOption.DURATION, 2000).listener(heard)).show();
        assertTrue(timed.isShowing());
        // idleFor advances the looper clock by 2100 ms and runs the delayed messages that fall due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(timed.isShowing());

        TooltipManager tapped = TooltipManager.make(activity, new TooltipManager.TooltipBuilder(102)
                .target(anchor, TooltipManager.TooltipPosition.BOTTOM).text("Tap to close")
                .closePolicy(TooltipManager.TooltipOption.TOUCH_ANYWHERE, 0).withCallback(heard)).show();
        // hide(true) reports the close as coming from the user, which gives "closed
        // fromUser=true".
        tapped.hide(true);
        assertFalse(tapped.isShowing());

        // No anchor is set, so showing must report failure instead of being shown; the instance is
        // not kept.
        TooltipManager.create(activity, new TooltipManager.TooltipBuilder(103).text("no anchor").changeListener(heard)).show();
        // The expected order is: 101 is shown and then closes on its timer, 102 is shown and then
        // hidden as a user close, and 103 fails.
        assertEquals("[shown 101, closed fromUser=false, shown 102, closed fromUser=true, failed]", heard.events.toString());
    }
}
