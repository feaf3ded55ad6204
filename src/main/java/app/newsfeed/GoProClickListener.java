/*
 * On a click in the side menu, records an analytics event and then opens the Go Pro screen with
 * the side-menu source tag.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import app.ui.handlers.AnalyticsHelper;

public class GoProClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;
    public GoProClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Analytics failures are swallowed so the Go Pro screen still opens.
            AnalyticsHelper.getInstance(activity).logEventWithParams("Side_menu_go_pro");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.openGoPro("SIDE_MENU_GO_PRO", "");
    }
}
