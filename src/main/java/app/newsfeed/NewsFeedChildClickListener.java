/*
 * Routes taps on the old news feed activity's top menu row to their actions. The tapped entry is
 * identified by the drawable resource id of activity.topMenus at the clicked position, so each
 * menu item's icon also acts as its action key. Depending on the icon, a tap opens the navigation
 * drawer, starts the team or match flow, opens profile, matches, tournament or premium screens, or
 * shows a share sheet. Several actions check login state first and either show a login message or
 * send the user to sign-up.
 */
package app.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity;
import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.norvirex.fcl.R;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;

public class NewsFeedChildClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    public final NewsFeedActivityOld activity;

    public NewsFeedChildClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        // The position must be a valid index into topMenus. An icon id with no case below matches
        // nothing and the tap does nothing, so a new menu item needs its own case here, keyed on
        // its drawable.
        switch (activity.topMenus.get(position).getResImageId()) {
            case R.drawable.menu_action_bar:
                // Analytics is wrapped in try/catch so an exception from logging cannot stop the
                // drawer from opening.
                try {
                    AnalyticsHelper.getInstance(activity).logEventWithParams("Custom_Menu_Open");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                NewsFeedActivityOld.getDrawerLayout(activity).openDrawer(Gravity.START);

                break;

            case R.drawable.start_match:

                // A logged-out user gets the login message instead of the flow, with the same
                // arguments as in the add-team case.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, false);
                } else {

                    // Start match and add team both call openTeamOrMatchFlow. The only difference
                    // between them is this addTeamMode value, which is set just before the call.
                    activity.addTeamMode = false;
                    NewsFeedActivityOld.openTeamOrMatchFlow(activity);
                }
                break;

            case R.drawable.edit_profile:
                // A logged-out user is sent to SignUpActivity and this activity is finished, so
                // pressing back does not return to the feed. The my-profile case below does the
                // same.
                if (NorviRex.getInstance().isLoggedOut()) {
                    intent = new Intent(activity, SignUpActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    AppUtils.applyActivityTransition(activity, true);
                } else {
                    // Edit profile and my profile send the same three extras but open different
                    // screens: PlayerProfileActivity here and UserProfileActivityKt below. The
                    // player id comes from the current user, so a current user must be present
                    // whenever the user is logged in.
                    intent = new Intent(activity, PlayerProfileActivity.class);
                    intent.putExtra("myProfile", true);
                    intent.putExtra("edit", true);
                    intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    activity.startActivity(intent);

                    AppUtils.applyActivityTransition(activity, true);
                }

                break;

            case R.drawable.add_team_topmenu:

                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showMessage(activity, activity.getString(R.string.please_login_msg), 3, false);
                } else {

                    activity.addTeamMode = true;
                    NewsFeedActivityOld.openTeamOrMatchFlow(activity);
                }
                break;

            case R.drawable.my_profile_action_bar:
                if (NorviRex.getInstance().isLoggedOut()) {
                    intent = new Intent(activity, SignUpActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    AppUtils.applyActivityTransition(activity, true);
                } else {
                    intent = new Intent(activity, UserProfileActivityKt.class);
                    intent.putExtra("myProfile", true);
                    intent.putExtra("edit", true);
                    intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    activity.startActivity(intent);

                    AppUtils.applyActivityTransition(activity, true);
                }
                break;

            // Live scores and tournaments open without any login check.
            case R.drawable.live_scores:
                intent = new Intent(activity, MatchesActivity.class);
                activity.startActivity(intent);
                AppUtils.applyActivityTransition(activity, true);
                break;

            case R.drawable.tournament_menu:
                intent = new Intent(activity, TournamentActivity.class);
                activity.startActivity(intent);
                AppUtils.applyActivityTransition(activity, true);
                break;

            case R.drawable.action_feed_share:
                // The share sheet gets its settings through this Bundle, which is set as its
                // arguments. The keys must match what ShareBottomSheetFragment reads.
                ShareBottomSheetFragment fbFragment = ShareBottomSheetFragment.newInstance(null);
                Bundle b = new Bundle();
                b.putString("extra_share_type", "text/plain");
                b.putString("dialog_title", "Share via");
                b.putString("extra_share_text", activity.getString(R.string.share_app_text));
                b.putBoolean("extra_is_share", true);
                b.putString("extra_share_content_type", "App share");
                b.putString("extra_share_content_name", activity.getString(R.string.app_name));
                fbFragment.setArguments(b);
                fbFragment.show(activity.getSupportFragmentManager(), fbFragment.getTag());
                break;

            case R.drawable.premium_action_bar:
                // As in the menu case, an exception from analytics is caught so the premium
                // landing page still opens.
                try {
                    AnalyticsHelper.getInstance(activity).logEventWithParams("Home_Top_Bar_To_Premium_Landing_Page");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(activity, PremiumFeatureLandingActivity.class);
                activity.startActivity(intent);
                AppUtils.applyActivityTransition(activity, true);
                break;
        }


    }


}
