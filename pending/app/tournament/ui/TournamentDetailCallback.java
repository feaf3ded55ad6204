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
 * end in onDetailRequestFinished.
 */
public class TournamentDetailCallback extends CallbackAdapter {
    public final TournamentMatchesActivity activity;

    public TournamentDetailCallback(TournamentMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Runs before branching, so the progress dialog closes on every outcome.
        AppUtils.dismissDialog(activity.progressDialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), Toast.LENGTH_LONG, false);
            TournamentMatchesActivity.onDetailRequestFinished(activity);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            Logger.log("getTournamentDetail " + jsonObject);
            if (jsonObject != null) {
                try {
                    // getString on logo, cover and organizer fields throws if a key is missing.
                    // The catch below then skips every later assignment, which keep their earlier
                    // values. optString and optInt fall back to "" and 0.
                    activity.tournamentJson = new JSONObject(jsonObject.toString());
                    activity.tournamentName = activity.tournamentJson.optString("name");
                    activity.tournamentLogo = activity.tournamentJson.getString("tournament_logo");
                    activity.tournamentCover = activity.tournamentJson.getString("tournament_cover");
                    TournamentMatchesActivity.setOrganizerName(activity,activity.tournamentJson.getString("organizer_name"));
                    TournamentMatchesActivity.setOrganizerContactNumber(activity,activity.tournamentJson.getString("organizer_contact_number"));
                    TournamentMatchesActivity.setOrganizerCountryCode(activity,activity.tournamentJson.getString("organizer_country_code"));
                    activity.tournamentType = activity.tournamentJson.optInt("type");
                    activity.tournamentInning = activity.tournamentJson.optInt("tournament_inning");
                    activity.creatorId = activity.tournamentJson.optInt("creator_id");
                    activity.smartNrrCalculatorEnabled = activity.tournamentJson.optInt("is_smart_NRR_calculator_enable");
                    TournamentMatchesActivity.setTournamentTitle(activity,activity.tournamentName);
                    TournamentMatchesActivity.updateTournamentHeader(activity);
                    activity.isWhiteLabelApp = activity.tournamentJson.optInt("is_white_label_app") == 1;
                    activity.isSharePinEnabled = activity.tournamentJson.optInt("is_share_pin_enabled") == 1;
                    TournamentMatchesActivity.setWhiteLabelUrl(activity,activity.tournamentJson.optString("android_white_label_url"));

                    activity.tournamentModel = new TournamentModel(activity.tournamentJson);

                    // The scorer flag is only set for a logged-in user who is the creator, or for
                    // any tournament whose type is not 3. Otherwise it keeps its previous value.
                    if (!NorviRex.getInstance().isLoggedOut()) {
                        if (NorviRex.getInstance().getCurrentUser().getUserId() == activity.creatorId || activity.tournamentType != 3) {
                            activity.isTournamentScorer = activity.tournamentJson.optInt("user_is_tournament_scores") == 1;
                        }
                    }

                    TournamentMatchesActivity.setFavorite(activity,activity.tournamentJson.optInt("is_favourite"));
                    TournamentMatchesActivity.setCanContact(activity,activity.tournamentJson.optInt("can_contact"));
                    Logger.log("isFavorite " + TournamentMatchesActivity.getFavorite(activity));

                    activity.totalViews = activity.tournamentJson.optInt("total_views");
                    activity.isDisplayView = activity.tournamentJson.optInt("is_display_view");
                    TournamentMatchesActivity.setCityId(activity,activity.tournamentJson.optInt("city_id"));
                    // Hidden for the logged-in creator, shown for everyone else. Skipped while the
                    // menu item is null.
                    if (activity.creatorHiddenItem != null && !NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser().getUserId() == activity.creatorId) {
                        activity.creatorHiddenItem.setVisible(false);
                    } else if (activity.creatorHiddenItem != null) {
                        activity.creatorHiddenItem.setVisible(true);
                    }

                    // The viewer count shows only when the display flag is exactly 1 and the count
                    // is above zero.
                    if (activity.isDisplayView == 1 && activity.totalViews > 0) {
                        activity.tvViewer.setVisibility(View.VISIBLE);
                        activity.tvViewer.setText(String.valueOf(activity.totalViews));
                    } else {
                        activity.tvViewer.setVisibility(View.GONE);
                    }

                    TournamentMatchesActivity.updateDetailViews(activity);
                    // Options appear only if not disabled, the type is not 3, can_contact is
                    // non-zero and the user is not a scorer. Both branches invalidate the menu so
                    // its visibility is applied again.
                    if (!activity.optionDisabled && activity.tournamentType != 3 && TournamentMatchesActivity.getCanContact(activity) != 0 && !activity.isTournamentScorer) {
                        TournamentMatchesActivity.setOptionVisible(activity,true);
                        activity.invalidateOptionsMenu();
                    } else {
                        TournamentMatchesActivity.setOptionVisible(activity,false);
                        activity.invalidateOptionsMenu();
                    }

                    // Scorers get an unlocked drawer. Everyone else leaves scorer mode and gets
                    // the drawer locked closed.
                    if (activity.isTournamentScorer) {
                        if (activity.scorerMenuItem != null) {
                            activity.scorerMenuItem.setVisible(true);
                        }
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    } else {
                        if (activity.scorerMenuItem != null) {
                            activity.scorerMenuItem.setVisible(false);
                        }
                        activity.disableScorerMode();
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }

                    //get all scorer of the tournament
                    activity.scorerList = new ArrayList<>();
                    // The list is rebuilt on every reply, so a missing "scorers" array leaves it
                    // empty rather than stale.
                    if (activity.tournamentJson.optJSONArray("scorers") != null) {
                        JSONArray scorers = activity.tournamentJson.optJSONArray("scorers");
                        for (int index = 0; index < scorers.length(); index++) {
                            activity.scorerList.add(new ScorerModelKt(scorers.optJSONObject(index)));
                        }
                    }

                    if (activity.teamsArray != null) {
                        activity.teamsArray = null;
                    }

                    activity.teamsArray = activity.tournamentJson.optJSONArray("teams");
                    // The leaderboard only exists when there are more than 5 pages, and it is only
                    // fed if page 1 really is a LeaderBoardFragment.
                    if (activity.pagerAdapter.getCount() > 5) {
                        Fragment fragment = activity.pagerAdapter.getFragment(1);
                        if (fragment instanceof LeaderBoardFragment) {
                            ((LeaderBoardFragment) fragment).loadTeams(activity.teamsArray);
                        }
                    }

                    TournamentMatchesActivity.updateTeamPages(activity);

                    TournamentMatchesActivity.updateTournamentInfo(activity);

                    // Both dates go from the "yyyy-MM-dd'T'HH:mm:ss" form to "dd MMM, yyyy".
                    activity.txt_date.setText("Date: " + AppUtils.formatDate(activity.tournamentJson.optString("from_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy") + " to " + AppUtils.formatDate(activity.tournamentJson.optString("to_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));

                    activity.tournamentCategory = activity.tournamentJson.optString("tournament_category");
                    activity.refreshTab(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Tab 9 stands for the last page, whatever the page count. Any other value is used
            // directly as the page index. This runs even when the data was null or parsing failed.
            if (TournamentMatchesActivity.getSelectedTab(activity) == 9) {
                activity.viewPager.setCurrentItem(activity.pagerAdapter.getCount() - 1);
            } else {
                activity.viewPager.setCurrentItem(TournamentMatchesActivity.getSelectedTab(activity));
            }

            TournamentMatchesActivity.onDetailRequestFinished(activity);
        }
    }
}
