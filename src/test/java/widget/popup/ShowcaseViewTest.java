/*
 * Robolectric tests of how ShowcaseView routes taps. Each test builds a bare activity holding one
 * 100 by 100 target view, shows a guide over that target and idles the main looper, then sends
 * hand-made down and up events to the guide. The first test checks that taps on the language text
 * and inside the hole reach the listener with their own ids, in that order, and that a tap outside
 * the hole removes the guide. The second test checks that a tap on the bubble's text keeps the
 * guide attached.
 */
package widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.norvirex.fcl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseViewTest {

    @Test
    public void tapsGoToTheListenerOfTheIdTappedAndOutsideHidesTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        target.setId(View.generateViewId());
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        final List<Integer> taps = new ArrayList<>();
        ItemActionListener listener = (id, shareView) -> taps.add(id);

        ShowcaseView guide = new ShowcaseView(activity, target);
        // Null before any builder call shows that the guide starts with no item listener, so the
        // listener the assertions see is the one set below.
        assertNull(ShowcaseView.getItemListener(guide));
        guide.setType(0).setTitle("Search").setDescription("Find players")
                .setLanguageText("Hindi").setClickListener(R.id.tvShowCaseLanguage, listener)
                .setTargetClickListener(target.getId(), listener).setDismissOnTouch(true);
        guide.show();
        // Idling runs whatever show() left on the main looper, so the guide is attached and laid
        // out before hole() and the child positions are read.
        ShadowLooper.idleMainLooper();

        guide.findViewById(R.id.tvShowCaseLanguage).performClick();
        android.graphics.RectF hole = guide.hole();
        tap(guide, hole.centerX(), hole.centerY());
        // The list holds the ids in call order, so the assertion also checks that the click came
        // before the tap in the hole.
        assertEquals(java.util.Arrays.asList(R.id.tvShowCaseLanguage, target.getId()), taps);

        // A point 50 px right of and 300 px below the hole's corner lies outside the hole. With
        // setDismissOnTouch(true), that tap detaches the guide, which leaves its parent null.
        tap(guide, hole.right + 50, hole.bottom + 300);
        assertNull(guide.getParent());
    }

    @Test
    public void aTapOnTheBubblesTextLeavesTheGuideShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        target.setId(View.generateViewId());
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        ItemActionListener listener = (id, shareView) -> { };

        ShowcaseView guide = new ShowcaseView(activity, target);
        guide.setTitle("Search").setDescription("Find players")
                .setTargetClickListener(target.getId(), listener).setDismissOnTouch(true);
        guide.show();
        ShadowLooper.idleMainLooper();

        View bubble = guide.getChildAt(0);
        View title = ((android.view.ViewGroup) bubble).getChildAt(0);
        // The bubble is placed partly by translationY, so the title's centre in the guide's
        // coordinates is the bubble's top plus its translation plus the title's offset. Leaving
        // out the translation would aim the tap away from the text.
        tap(guide, bubble.getLeft() + title.getLeft() + title.getWidth() / 2f,
                bubble.getTop() + bubble.getTranslationY() + title.getTop() + title.getHeight() / 2f);
        assertEquals(activity.getWindow().getDecorView(), guide.getParent());
    }

    /**
     * Both events carry the same time and point and go straight to the view, so the view sees one
     * tap with no movement and no delay.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
