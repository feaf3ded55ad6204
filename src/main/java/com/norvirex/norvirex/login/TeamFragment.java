/*
 * Shows a paged list of teams in a RecyclerView. It loads one of three kinds of list: the user's
 * own teams narrowed by the filters from setFilters(), teams around the user's city, or the teams
 * of the association chosen with setAssociation(). Every request is queued through ApiCallManager
 * under the tag "get_teams". Results go to callback classes, which read and write the fragment's
 * loader, teams, teamsResponse and paging flags through the static accessors. Paging reuses the
 * next page number and datetime from the last stored response. The empty state can offer three
 * share buttons, each opening a social app or a fallback page.
 */
package com.norvirex.norvirex.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.model.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import widget.popup.ShowcaseView;
import app.award.listeners.LoadMoreTeamsRunnable;
import app.award.listeners.ResetTeamListRunnable;
import app.award.listeners.SafeTeamListCallback;
import app.award.listeners.SearchTeamListRunnable;
import app.award.listeners.AssociationTeamListCallback;
import app.award.listeners.TeamShowcaseRunnable;
import app.award.listeners.TeamShowcaseListener;
import app.award.listeners.TeamListAdapter;
import app.award.listeners.TeamListCallback;
import app.award.listeners.TeamListItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Paged team list. onLoadMoreRequested() pages through player teams, or through teams around the user's city when
 * isAssociation is set. The empty state can show share buttons.
 */
public class TeamFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These fields are filled by ButterKnife.bind() in onCreateView(), so methods that touch them,
     * such as setFilters() or showEmptyState(), must not run before the view is created.
     */
    @BindView(com.norvirex.fcl.R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.viewEmpty)
    public View viewEmpty;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(com.norvirex.fcl.R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Stays null until a callback installs an adapter through setLoader(); resetAndReload() sets
     * it back to null.
     */
    public TeamListAdapter loader;

    @BindView(R.id.lnrShareApp)
    public LinearLayout lnrShareApp;
    @BindView(R.id.imgFacebook)
    public ImageView imgFacebook;
    @BindView(R.id.imgTwitter)
    public ImageView imgTwitter;
    @BindView(R.id.imgInsta)
    public ImageView imgInsta;

    /**
     * Last stored response, set through setTeamsResponse(). onLoadMoreRequested() takes the next
     * page number and datetime from its page, and treats null, or no page, as having no next page.
     */
    public BaseResponse teamsResponse;
    /**
     * The same list instance is handed out by getTeams(), so changes made through it show up here;
     * resetAndReload() empties it.
     */
    public ArrayList<TeamData> teams = new ArrayList<>();
    /**
     * onLoadMoreRequested() fetches another page only while loadingMore is false and refreshing is true. Both flags
     * are set back through the static setters.
     */
    public boolean loadingMore = false;
    public String playerRole;
    public String filterStatus;
    public String filterFormat;
    public String filterSort;
    /**
     * Picks the loader in onLoadMoreRequested() and resetAndReload(), and picks the image in
     * showEmptyState().
     */
    public boolean isAssociation = false;
    public int sportType;
    /**
     * Both list loaders show the progress bar only when this is false, and then clear it.
     */
    public boolean refreshing;
    public String searchText;
    public int pageSize;
    /**
     * resetAndReload() sets this to true; other classes read it through isResetting().
     */
    public boolean resetting = false;
    /**
     * Sent with the teams-around-you request next to the user's city id. It starts out empty and
     * is replaced by resetAndReload().
     */
    public String cityName = "";
    /**
     * associationId is set by setAssociation() and sent by loadAssociationTeams().
     */
    public String associationName;
    public String associationId;
    public String filterGender;

    public TeamFragment() {

    }

    // Accessors used by the list callbacks, runnables and listeners
    public static TeamListAdapter getLoader(TeamFragment fragment) {
        return fragment.loader;
    }

    public static boolean isResetting(TeamFragment fragment) {
        return fragment.resetting;
    }

    public static boolean isRefreshing(TeamFragment fragment) {
        return fragment.refreshing;
    }

    public static ArrayList<TeamData> getTeams(TeamFragment fragment) {
        return fragment.teams;
    }

    public static BaseResponse getTeamsResponse(TeamFragment fragment) {
        return fragment.teamsResponse;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use the value in one
     * expression.
     */
    public static TeamListAdapter setLoader(TeamFragment fragment, TeamListAdapter loader) {
        fragment.loader = loader;
        return loader;
    }

    public static boolean setLoadingMore(TeamFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return loadingMore;
    }

    /**
     * Goes straight to the tour, with no stored-flag check and no delay, unlike
     * showArrangeMatchHelpWrapper().
     */
    public static void showFirstTeamHint(TeamFragment fragment, View view) {
        fragment.showArrangeMatchTour(view);
    }

    public static void showArrangeMatchHelpWrapper(TeamFragment fragment, View view) {
        fragment.showArrangeMatchHelp(view);
    }

    public static boolean setRefreshing(TeamFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    public static void showEmptyStateWrapper(TeamFragment fragment, boolean showState, String emptyMessage) {
        fragment.showEmptyState(showState, emptyMessage);
    }

    public static BaseResponse setTeamsResponse(TeamFragment fragment, BaseResponse teamsResponse) {
        fragment.teamsResponse = teamsResponse;
        return teamsResponse;
    }

    public static void loadPlayerTeamsWrapper(TeamFragment fragment, Long pageNo, Long datetime) {
        fragment.loadPlayerTeams(pageNo, datetime);
    }

    public static void loadAssociationTeamsWrapper(TeamFragment fragment, String searchText) {
        fragment.loadAssociationTeams(searchText);
    }

    /**
     * If a launch intent exists for the package com.facebook.katana, it sends a plain-text share
     * to that package. If not, it opens the package's market: page. Any exception, such as no
     * activity handling the market: URI, is caught and only printed.
     */
    @OnClick(R.id.imgFacebook)
    public void shareFacebook() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            Intent waIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
            if (waIntent != null) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text));
                shareIntent.setPackage("com.facebook.katana");
                startActivity(shareIntent);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("market://details?id=com.facebook.katana"));
                startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like shareFacebook(), but for the package com.instagram.android.
     */
    @OnClick(R.id.imgInsta)
    public void shareInstagram() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            Intent waIntent = pm.getLaunchIntentForPackage("com.instagram.android");
            if (waIntent != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text));
                share.setPackage("com.instagram.android");
                share.setType("text/plain");
                startActivity(share);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the named post activity in com.twitter.android directly, without checking that it is
     * installed. If startActivity throws, the catch block opens the web compose page with
     * ACTION_VIEW instead.
     */
    @OnClick(R.id.imgTwitter)
    public void shareTwitter() {
        try {

            Intent twitterIntent = new Intent("android.intent.action.SEND");
            twitterIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
            twitterIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text));
            startActivity(twitterIntent);
        } catch (Exception ex) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text));
            intent.setAction(Intent.ACTION_VIEW);
            String tweetUrl = "https://mobile.twitter.com/compose/tweet";
            Uri uri = Uri.parse(tweetUrl);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Loads the next page only when no load is running, refreshing is true and the stored page
     * reports a next page. For example, with loadingMore false, refreshing true and a page
     * reporting a next page, it requests that page number with the page's datetime. In every other
     * case it posts a LoadMoreTeamsRunnable after 1500 ms.
     */
    @Override
    public void onLoadMoreRequested() {
        Logger.d("LOAD MORE " + (teamsResponse != null && teamsResponse.hasPage() && teamsResponse.getPage().hasNextPage()));
        // The null and hasPage checks come before getPage(), so a missing response or page is
        // never dereferenced.
        if (loadingMore || !refreshing || (teamsResponse == null || !teamsResponse.hasPage() || !teamsResponse.getPage().hasNextPage())) {
            new Handler().postDelayed(new LoadMoreTeamsRunnable(this), 1500);
        } else {
            if (isAssociation)
                loadTeamsAroundYou(teamsResponse.getPage().getNextPage(), teamsResponse.getPage().getDatetime());
            else
                loadPlayerTeams(teamsResponse.getPage().getNextPage(), teamsResponse.getPage().getDatetime());
        }
    }

    /**
     * Only one showcase is kept here: showArrangeMatchTour() dismisses the current one before it
     * builds a new one.
     */
    public ShowcaseView tourGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player_matches, container, false);
        ButterKnife.bind(this, rootView);
        // Items are laid out in a vertical list. Taps are handled by a touch listener on the
        // RecyclerView rather than by the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new TeamListItemClickListener(this));
        return rootView;
    }

    @Override
    public void onStop() {
        // All three load methods queue their requests under "get_teams", so this single tag covers
        // whichever of them is pending.
        ApiCallManager.cancelCall("get_teams");
        super.onStop();
    }

    /**
     * A null pageNo and datetime, as passed by resetAndReload(), ask for the first page. The
     * response goes to TeamListCallback.
     */
    public final void loadPlayerTeams(Long pageNo, Long datetime) {
        // The progress bar appears only when refreshing is false. Clearing refreshing and setting
        // loadingMore makes onLoadMoreRequested() wait until a callback resets them.
        if (!refreshing)
            progressBar.setVisibility(View.VISIBLE);

        refreshing = false;
        loadingMore = true;
        txt_error.setVisibility(View.GONE);

        // The filter fields are the ones stored by setFilters(). Until it runs, the strings are
        // null and sportType is 0.
        ApiCallManager.enqueue("get_teams", NorviRex.apiClient.getPlayerTeams(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), sportType,
                playerRole, searchText, filterStatus, filterFormat, filterSort, filterGender, pageNo, datetime), new TeamListCallback(this));
    }

    /**
     * Requests teams for the current user's city id together with cityName. The response goes to
     * SafeTeamListCallback.
     */
    public final void loadTeamsAroundYou(Long pageNo, Long datetime) {
        if (!refreshing)
            progressBar.setVisibility(View.VISIBLE);

        refreshing = false;
        loadingMore = true;
        txt_error.setVisibility(View.GONE);

        // Without a current user no request is sent, because its city id is needed. loadingMore
        // then stays true, so onLoadMoreRequested() keeps rescheduling.
        if (NorviRex.getInstance().getCurrentUser() == null)
            return;

        ApiCallManager.enqueue("get_teams", NorviRex.apiClient.getTeamsAroundYou(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().getCurrentUser().getCityId(),
                cityName, pageNo, datetime), new
                SafeTeamListCallback(this));
    }

    /**
     * For example, showState true with isAssociation true shows arrange_teams_blank_state and the
     * share row. showState true with isAssociation false shows team_member_card_empty. showState
     * false only hides viewEmpty. This method only ever makes lnrShareApp visible and never hides
     * it.
     */
    public final void showEmptyState(boolean showState, String emptyMessage) {
        if (!showState) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);

            if (isAssociation) {
                ivImage.setImageResource(R.drawable.arrange_teams_blank_state);
                lnrShareApp.setVisibility(View.VISIBLE);
            } else
                ivImage.setImageResource(R.drawable.team_member_card_empty);

            tvTitle.setText(emptyMessage);
            // Only the title carries the message; the detail line is always hidden in the empty
            // state.
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Mode and city are stored before the load. The loader and teams are cleared first so that the
     * response replaces the list instead of appending. Like onLoadMoreRequested(), it loads teams
     * around the user when isAssociation is set, and the player's teams otherwise.
     */
    public void resetAndReload(boolean isAssociation, String cityName) {
        // loadTeamsAroundYou() reads the cityName field rather than a parameter, so the field must
        // be set before the call below.
        this.isAssociation = isAssociation;
        this.cityName = cityName;
        loader = null;
        teams.clear();
        resetting = true;
        if (isAssociation)
            loadTeamsAroundYou(null, null);
        else
            loadPlayerTeams(null, null);
    }

    /**
     * Stores every filter that loadPlayerTeams() sends, shows the progress bar, and posts a
     * ResetTeamListRunnable after 400 ms. Because it touches progressBar, it needs the view to
     * exist.
     */
    public void setFilters(int sportType, String playerRole, String searchText, String filterStatus,
                           String filterFormat, String filterSort, String filterGender, int pageSize) {
        this.sportType = sportType;
        this.playerRole = playerRole;
        this.searchText = searchText;
        this.filterStatus = filterStatus;
        this.filterFormat = filterFormat;
        this.filterSort = filterSort;
        this.filterGender = filterGender;
        this.pageSize = pageSize;

        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ResetTeamListRunnable(this), 400);
    }

    /**
     * Unlike the other two loaders, it leaves progressBar, refreshing and loadingMore untouched.
     * The searchText parameter shadows the field of the same name. The response goes to
     * AssociationTeamListCallback.
     */
    public final void loadAssociationTeams(String searchText) {
        ApiCallManager.enqueue("get_teams", NorviRex.apiClient.getAssociationTeams(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), associationId, searchText), new
                AssociationTeamListCallback(this));
    }

    /**
     * Stores the association, shows the progress bar, and posts a SearchTeamListRunnable with the
     * name after 400 ms.
     */
    public void setAssociation(String id, String name) {
        associationId = id;
        associationName = name;

        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new SearchTeamListRunnable(this, name), 400);
    }

    /**
     * Returns early when the fragment is not added or the view is null. The description uses the
     * city name looked up from the current user's city id. If there is no current user, that
     * lookup throws, and the catch block only prints the exception.
     */
    public final void showArrangeMatchTour(View view) {
        try {
            if (!isAdded())
                return;

            if (view == null)
                return;

            TeamShowcaseListener showCaseListener = new TeamShowcaseListener(this, view);
            if (tourGuide != null)
                tourGuide.dismiss();

            User user = NorviRex.getInstance().getCurrentUser();
            tourGuide = new ShowcaseView(getActivity(), view);
            // The target view's own id is registered with a TeamShowcaseListener for clicks.
            tourGuide.setShowcaseType(1)
                    .setTitle(AppUtils.getFormattedString(getActivity(), R.string.fr_teams_around_you))
                    .setDescription(AppUtils.getFormattedString(getActivity(), R.string.help_arrange_match, NorviRex.getInstance().appManager.getCityNameFromId(user.getCityId())))
                    .setLanguage(AppUtils.getFormattedString(getActivity(), R.string.guide_language)).setDismissOnTouch(true).setOverlayEnabled(true).setViewClickListener(view.getId(), showCaseListener);
            tourGuide.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once "key_arrage_match" is true in the app prefs, this returns at once. Otherwise it posts a
     * TeamShowcaseRunnable after 1000 ms and writes the flag right away, before that runnable
     * runs.
     */
    public final void showArrangeMatchHelp(View view) {

        if (view == null) {
            Logger.d("VIEW NULL");
            return;
        }

        if (PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREF).getBoolean("key_arrage_match", false))
            return;

        try {
            final View vSet = view;
            new Handler().postDelayed(new TeamShowcaseRunnable(this, vSet), 1000);
            PrefsHelper.getInstance(getActivity(), PrefKeys.APP_PREF).putBoolean("key_arrage_match", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
