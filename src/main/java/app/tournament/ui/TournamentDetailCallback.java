/*
 * Applies the tournament detail response to the matches activity. On success it copies the header
 * fields and builds the TournamentModel. It then works out whether the user may manage scores and
 * whether Contact shows, sets the drawer lock and navigation menu, and collects the scorers.
 * Finally it passes the teams to a cached leaderboard page, sets the date line and moves the pager
 * to the requested position. Both paths finish with onDetailRequestFinished, and the error path
 * does so without moving the pager.
 */
package app.tournament.ui;

import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.ScorerModelKt;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.LeaderBoardFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the tournament screen from the detail response. Both the error path and the success path
 * end by showing the requested tab with the data known so far.
 */
public class TournamentDetailCallback extends CallbackAdapter {
    public final TournamentMatchesActivity activity;

    public TournamentDetailCallback(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Dismissed first, so the dialog closes even if parsing fails later.
        AppUtils.dismissDialog(activity.progressDialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), Toast.LENGTH_LONG, false);
            onDetailRequestFinished();
        } else {
            // The Gson JsonObject is turned into an org.json JSONObject through its string form.
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            Logger.log("getTournamentDetail " + jsonObject);
            // Null data skips parsing, but the pager still moves and the tab is still selected
            // below.
            if (jsonObject != null) {
                try {
                    // Missing keys do not stop parsing: optString and optInt fall back to "" and 0.
                    JSONObject tournamentJson = new JSONObject(jsonObject.toString());
                    // The whole parsed object is kept on the activity, not just the fields read
                    // below.
                    activity.aboutUsData = tournamentJson;
                    activity.tournamentName = tournamentJson.optString("name");
                    activity.tournamentLogo = tournamentJson.optString("tournament_logo");
                    activity.tournamentCover = tournamentJson.optString("tournament_cover");
                    activity.orgName = tournamentJson.optString("organizer_name");
                    activity.orgNumber = tournamentJson.optString("organizer_contact_number");
                    activity.countryCode = tournamentJson.optString("organizer_country_code");
                    int tournamentType = tournamentJson.optInt("type");
                    activity.organiserId = tournamentJson.optInt("creator_id");
                    // Title and header are refreshed as soon as their fields are set, before the
                    // model is built.
                    activity.setTitleSpan(activity.tournamentName);
                    activity.updateHeader();
                    // Only 1 enables the share pin; 0 or a missing key disables it.
                    activity.sharePinOn = tournamentJson.optInt("is_share_pin_enabled") == 1;

                    activity.tournament = new TournamentModel(tournamentJson);
                    activity.pointsTableStatus = activity.tournament.getTournamentInning();
                    // tournamentStatus keeps the raw type number, while the status text comes from
                    // the model's category name.
                    activity.tournamentStatus = tournamentType;
                    activity.tournamentStatusText = activity.tournament.getCategoryName();

                    // canManage is assigned only when the user is logged in and either created the
                    // tournament or the type is not 3; otherwise it keeps its earlier value. A
                    // type-3 tournament viewed by someone other than its creator leaves it
                    // unchanged.
                    if (!NorviRex.getInstance().isLoggedOut()) {
                        if (NorviRex.getInstance().getCurrentUser().getUserId() == activity.organiserId || tournamentType != 3) {
                            activity.canManage = tournamentJson.optInt("user_is_tournament_scores") == 1;
                        }
                    }

                    activity.followStatus = tournamentJson.optInt("is_favourite");
                    activity.canContact = tournamentJson.optInt("can_contact");
                    Logger.log("isFavorite " + activity.followStatus);
                    // followStatus is set first, so the button shows the new value.
                    activity.updateFollowButton();

                    int totalViews = tournamentJson.optInt("total_views");
                    int isDisplayView = tournamentJson.optInt("is_display_view");
                    activity.cityId = tournamentJson.optInt("city_id");

                    // The counter shows only when is_display_view is 1 and total_views is above 0;
                    // values of 1 and 0 hide both views.
                    if (isDisplayView == 1 && totalViews > 0) {
                        activity.tvViewer.setVisibility(View.VISIBLE);
                        activity.tvViewer.setText(String.valueOf(totalViews));
                        activity.tvTotalViewer.setVisibility(View.VISIBLE);
                    } else {
                        activity.tvViewer.setVisibility(View.GONE);
                        activity.tvTotalViewer.setVisibility(View.GONE);
                    }

                    // Contact appears only if the type is not 3, can_contact is non-zero and the
                    // user is not a scorer. Both branches invalidate the menu so its visibility
                    // is applied again. The first-run guides then start from Share's.
                    activity.isContactVisible = tournamentType != 3 && activity.canContact != 0 && !activity.canManage;
                    activity.invalidateOptionsMenu();
                    activity.showShareHelp();

                    // Scorers get an unlocked drawer. Everyone else gets the drawer locked closed.
                    if (activity.canManage) {
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    } else {
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                    // 1 lets the user use the smart NRR calculator (menu item and standings link).
                    activity.userRole = tournamentJson.optInt("is_smart_NRR_calculator_enable");
                    activity.setupNavigationMenu();

                    //get all scorer of the tournament
                    activity.scorers = new ArrayList<>();
                    if (tournamentJson.optJSONArray("scorers") != null) {
                        JSONArray scorers = tournamentJson.optJSONArray("scorers");
                        for (int index = 0; index < scorers.length(); index++) {
                            activity.scorers.add(new ScorerModelKt(scorers.optJSONObject(index)));
                        }
                    }

                    activity.teamsJson = tournamentJson.optJSONArray("teams");
                    // The leaderboard is looked for only when there are more than five pages, at
                    // cached index 1. If that page is not cached or is not a LeaderBoardFragment,
                    // the teams are only stored on the activity.
                    if (activity.pagerAdapter.getCount() > 5) {
                        Fragment fragment = activity.pagerAdapter.getCachedFragment(1);
                        if (fragment instanceof LeaderBoardFragment) {
                            ((LeaderBoardFragment) fragment).loadTeams(activity.teamsJson);
                        }
                    }

                    // Both dates are converted from the yyyy-MM-dd'T'HH:mm:ss form to dd MMM, yyyy
                    // and joined with " to ".
                    activity.txt_date.setText("Date: " + AppUtils.formatDate(tournamentJson.optString("from_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy") + " to " + AppUtils.formatDate(tournamentJson.optString("to_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));

                    // Pages that already got data get it again from the new detail.
                    activity.clearFragmentReferences();
                } catch (JSONException e) {
                    // A JSONException stops the remaining assignments, but the pager still moves
                    // and the tab is still selected below.
                    e.printStackTrace();
                }
            }

            // Position 9 stands for the last page whatever the page count; with 7 pages it opens
            // index 6.
            if (activity.position == 9) {
                activity.viewPager.setCurrentItem(activity.pagerAdapter.getCount() - 1);
            } else {
                activity.viewPager.setCurrentItem(activity.position);
            }

            // Placed after setCurrentItem, so the page that gets selected is the one just moved
            // to.
            onDetailRequestFinished();
        }
    }

    // The page on screen is bound to the data now held by the activity.
    public final void onDetailRequestFinished() {
        // On the error path the pager has not been moved, so this binds whichever page is already
        // current.
        activity.selectTab(activity.viewPager.getCurrentItem());
    }
}
