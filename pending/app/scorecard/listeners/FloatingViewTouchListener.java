/*
 * Lets the user drag a floating overlay view around the screen, and opens the scoreboard screen
 * when the view is tapped rather than dragged. ACTION_DOWN records the window position and the raw
 * touch point in the four initial fields. ACTION_MOVE offsets the window by how far the finger has
 * travelled from those saved values. ACTION_UP compares the release point with the same values to
 * decide whether the gesture was a tap. The window manager, the view and the click-enabled flag
 * all come from the service.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.norvirex.norvirex.scorecard.FloatingViewService;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import com.norvirex.android.util.AppUtils;

/**
 * @category Listener
 */

public class FloatingViewTouchListener implements View.OnTouchListener {
    public final FloatingViewService service;
    public final WindowManager.LayoutParams layoutParams;

    /**
     * These hold the raw screen coordinates of the finger and the window's x and y at the last
     * ACTION_DOWN. MOVE and UP both measure from them, so they are stale until a DOWN has been
     * seen.
     */
    public float initialTouchX;
    public float initialTouchY;
    public int initialX;
    public int initialY;

    public FloatingViewTouchListener(FloatingViewService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                int Xdiff = (int) (event.getRawX() - initialTouchX);
                int Ydiff = (int) (event.getRawY() - initialTouchY);
                // A release close to the touch-down point counts as a tap
                if (Math.abs(Xdiff) < 10 && Math.abs(Ydiff) < 10) {
                    if (FloatingViewService.isClickEnabled(service)) {
                        try {
                            if (!AppUtils.isActivityRunning(service, "ScoreBoardActivity")) {
                                Intent intent = new Intent(service, ScoreBoardActivity.class);
                                intent.putExtra("showHeroes", true);
                                intent.putExtra("fromMatch", true);
                                intent.putExtra("match_id", FloatingViewService.getMatchId(service));
                                intent.putExtra("extra_from_notification", true);
                                // A Service is not an Activity context, and Android requires
                                // FLAG_ACTIVITY_NEW_TASK to start an activity from one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                service.startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: window at x 50, finger down at raw x 100 and now at raw x 130 gives x =
                // 50 + 30 = 80, so the view follows the finger.
                layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                FloatingViewService.getFloatingWindowManager(service).updateViewLayout(FloatingViewService.getFloatingView(service), layoutParams);
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
