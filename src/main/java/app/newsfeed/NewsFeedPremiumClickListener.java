/*
 * Side menu click listener that logs an analytics event and then opens the premium features
 * landing page with the app's transition.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;

public class NewsFeedPremiumClickListener implements View.OnClickListener {
    public final NewsFeedActivity activity;

    public NewsFeedPremiumClickListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The analytics call is inside try/catch, so an exception from logging does not stop the
        // landing page from opening.
        try {
            AnalyticsHelper.getInstance(activity).logEventWithParams("Side_menu_premium_features");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, PremiumFeatureLandingActivity.class);
        activity.startActivity(intent);
        AppUtils.applyActivityTransition(activity, true);
    }
}
