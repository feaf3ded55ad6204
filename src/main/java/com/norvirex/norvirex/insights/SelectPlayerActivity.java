/*
 * Lets the user pick either one player or one team and hands that choice back to the calling
 * activity as its result. Intent extras read in onCreate fix the mode: isSelectTeam chooses team
 * mode, which loads a paged team list through loadTeams, and otherwise player mode fetches players
 * through fetchPlayerInsights. The isCompare and isSample flags then pick the API variant and
 * decide which search and note views show. Network replies go to callback objects built with this
 * activity, and the Done button or a pick made in the search screen sets RESULT_OK with the chosen
 * item and finishes.
 */
package com.norvirex.norvirex.insights;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.android.view.WrapContentStaggeredGridLayoutManager;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.insights.ui.LoadMoreRunnable;
import app.insights.ui.PlayerGridAdapter;
import app.insights.ui.SearchClickListener;
import app.insights.ui.SearchFocusListener;
import app.insights.ui.SelectPlayerEditorActionListener;
import app.insights.ui.SelectPlayerItemClickListener;
import app.insights.ui.SelectPlayerSearchWatcher;
import app.insights.ui.SelectPlayersCallback;
import app.insights.ui.TeamListCallback;
import app.match.ui.TeamListSelectionAdapter;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class SelectPlayerActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rvTeams)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    /**
     * Created only in setupPlayerList when players is non-empty; it is null until then, and the
     * methods that use it check for that first.
     */
    public PlayerGridAdapter playerAdapter;
    /**
     * playerSelected treats a null teamAdapter the same as having no team selected.
     */
    public TeamListSelectionAdapter teamAdapter;
    /**
     * Read from the playerId extra, defaulting to 0, and only in player mode; it is passed to the
     * player insights request.
     */
    public int playerId;
    @BindView(R.id.layoutTeamData)
    public RelativeLayout layoutTeamData;
    @BindView(R.id.img_tool_back)
    public ImageView ivback;
    @BindView(R.id.img_tool_cross)
    public ImageView ivCross;
    @BindView(R.id.edt_tool_search)
    public EditText edtSearch;
    @BindView(com.norvirex.norvirex.R.id.card)
    public CardView cardView;
    @BindView(R.id.laySearch)
    public View laySearch;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    @BindView(R.id.lnrDivider)
    public View lnrDivider;
    /**
     * Set from the isComapre extra key as spelled there; it chooses the compare team API and the
     * Compare insight type, and changes which listeners the search field gets.
     */
    public boolean isCompare = false;
    /**
     * True only when the isSample extra is true; it keeps the search bar hidden and sends sample
     * to both APIs.
     */
    public boolean isSample = false;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Together with pageLoaded this gates paging: onLoadMoreRequested starts a new page only when
     * no load is running and the previous page has arrived.
     */
    public boolean isLoadingMore = false;
    public boolean isSelectTeam = false;
    public boolean pageLoaded = false;
    public ArrayList<Team> teams = new ArrayList<>();
    /**
     * Null until a response fills it; setupPlayerList treats null like an empty list.
     */
    public ArrayList<Player> players;
    /**
     * The page data of this response decides whether another page exists and supplies the next
     * page number and datetime.
     */
    public BaseResponse lastResponse;
    /**
     * Stays -1 unless team compare mode reads it from the teamId extra; it is sent to the compare
     * team list API and to the search screen.
     */
    public int selectedTeamId = -1;
    @BindView(com.norvirex.norvirex.R.id.tvSelectTeamNote)
    public TextView tvSelectTeamNote;

    /**
     * Handle back arrow click
     *
     * @param item selected MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow goes back through AppUtils, and super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.goBack(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.fragment_select_player);
        // Binding must run before any view field is touched, since every later step in onCreate
        // uses those fields.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("isComapre")) {
            isCompare = getIntent().getBooleanExtra("isComapre", false);
        }

        // Sample mode hides the search bar and its divider; any other launch shows them.
        if (getIntent().hasExtra("isSample") && getIntent().getExtras().getBoolean("isSample", false)) {
            isSample = getIntent().getExtras().getBoolean("isSample", false);
            laySearch.setVisibility(View.GONE);
            lnrDivider.setVisibility(View.GONE);
        } else {
            laySearch.setVisibility(View.VISIBLE);
            lnrDivider.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("isSelectTeam") && getIntent().getExtras().getBoolean("isSelectTeam", false)) {
            isSelectTeam = true;
            setTitle(getString(com.norvirex.norvirex.R.string.title_select_your_team));
            // Team compare mode keeps search and the Done button and labels the button as select;
            // the plain team mode below hides search and Done and shows a note built from the
            // team_name extra.
            if (isCompare) {
                selectedTeamId = getIntent().getExtras().getInt("teamId");
                btnDone.setText(getString(com.norvirex.norvirex.R.string.btn_select));
            } else {
                laySearch.setVisibility(View.GONE);
                showEmptyState(false, "");
                lnrDivider.setVisibility(View.GONE);
                tvNote.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.GONE);
                tvSelectTeamNote.setVisibility(View.VISIBLE);
                tvNote.setText(Html.fromHtml(getString(com.norvirex.norvirex.R.string.search_arrange_match_team_note, getIntent().getExtras().getString("team_name", ""))));
            }

            // The first team page is requested with null page and datetime, so the server starts
            // from the beginning.
            loadTeams(null, null, false);

            // Pull-to-refresh is switched off in team mode; its listener is attached only in
            // player mode.
            swipeLayout.setEnabled(false);

            // A three-column vertical grid for the team list.
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        } else {
            setTitle(getString(com.norvirex.norvirex.R.string.select_player));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.background_color));

            edtSearch.setHint(getResources().getString(com.norvirex.norvirex.R.string.search_by_player_name));
            playerId = getIntent().getIntExtra("playerId", 0);

            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);

            // Player mode sets a fixed button label instead of a string resource.
            btnDone.setText("SELECT");

            fetchPlayerInsights();

        }
        // Runs last because bindListeners reads isCompare, which must already be set from the
        // extras.
        bindListeners();
    }

    /**
     * Called after players is filled: a non-empty list shows the grid with a new adapter, while
     * null or empty shows the empty state with a no-data message and hides search and the list
     * area.
     */
    public final void setupPlayerList() {
        if (players != null && players.size() > 0) {
            showEmptyState(false, "");
            // Sample mode keeps the search bar hidden even when players exist.
            if (!isSample)
                laySearch.setVisibility(View.VISIBLE);
            layoutTeamData.setVisibility(View.VISIBLE);
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            // Each call builds a new adapter over the same players list, which replaces the
            // earlier one.
            playerAdapter = new PlayerGridAdapter(com.norvirex.norvirex.R.layout.raw_team_player_grid_activity, players, this);
            mRecyclerView.setAdapter(playerAdapter);
        } else {
            showEmptyState(true, getString(com.norvirex.norvirex.R.string.no_player_face_off_data_found));
            laySearch.setVisibility(View.GONE);
            layoutTeamData.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence titleId) {
        if (getSupportActionBar() != null) {
            // The Roboto Slab typeface span covers the whole title, from 0 to its length; without
            // an action bar the plain title goes to the framework instead.
            SpannableString title = new SpannableString(titleId);
            title.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)),
                    0,
                    title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(title);
            AppUtils.setActionBarTitle(title.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(titleId);
        }
    }

    public final void bindListeners() {
        // The item touch listener serves both modes; compare mode gives the search field focus and
        // click listeners instead of a text watcher, so typing filters the list only outside
        // compare mode.
        mRecyclerView.addOnItemTouchListener(new SelectPlayerItemClickListener(this));

        if (isCompare) {
            edtSearch.setOnFocusChangeListener(new SearchFocusListener(this));
            edtSearch.setOnClickListener(new SearchClickListener(this));
        } else {
            edtSearch.addTextChangedListener(new SelectPlayerSearchWatcher(this));
        }
        edtSearch.setOnEditorActionListener(new SelectPlayerEditorActionListener(this));
    }


    @OnClick(R.id.btnDone)
    public void playerSelected() {
        // Team mode returns the adapter's selected team under Selected Team, player mode the
        // selected player under Selected Player, both with RESULT_OK. With no adapter or no
        // selection, a message is shown and the activity stays open.
        if (isSelectTeam) {
            if (teamAdapter != null && teamAdapter.getSelectedTeam() != null) {
                Intent intent = new Intent();
                intent.putExtra("Selected Team", teamAdapter.getSelectedTeam());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                AppUtils.showMessage(SelectPlayerActivity.this, getResources().getString(com.norvirex.norvirex.R.string.msg_select_teams), 3, false);
            }
        } else {
            if (playerAdapter != null && playerAdapter.getSelectedPlayer() != null) {
                Intent intent = new Intent();
                intent.putExtra("Selected Player", playerAdapter.getSelectedPlayer());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                AppUtils.showMessage(SelectPlayerActivity.this, getResources().getString(com.norvirex.norvirex.R.string.select_player_face_off), 3, false);
            }
        }
    }

    @OnClick(R.id.img_tool_cross)
    public void clearText() {
        edtSearch.setText("");
    }

    /**
     * Returns players whose names contain the search text, ignoring case; for example the text ab
     * keeps a player named Abc Def and drops Xyz. Before the adapter exists, the unfiltered
     * players list itself is returned.
     */
    public final ArrayList<Player> getFilteredPlayers() {
        if (playerAdapter != null && players.size() > 0) {
            ArrayList<Player> playerTemp = new ArrayList<>();
            for (int index = 0; index < players.size(); index++) {
                if (players.get(index).getPlayerName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                    playerTemp.add(players.get(index));
                }
            }
            return playerTemp;
        } else {
            return players;
        }
    }

    public final void fetchPlayerInsights() {
        // The dialog is handed to the callback together with the activity.
        Dialog progressDialog = AppUtils.showProgressDialog(this, true);
        // The two trailing arguments are sample or empty, and Compare or FaceOff, taken from
        // isSample and isCompare.
        ApiCallManager.enqueue("get_player_profile_insights", NorviRex.apiClient.getPlayerFaceOffInsight(AppUtils.getAccessToken(this), NorviRex.getInstance().getAuthToken(), playerId, isSample ? "sample" : "", isCompare ? "Compare" : "FaceOff"), new SelectPlayersCallback(this, progressDialog));
    }

    public final void openSearchActivity() {
        // Request code 5 for team search and 2 for player search; onActivityResult reads the
        // returned item by these same codes.
        Intent intentSearch = new Intent(this, SearchActivity.class);
        intentSearch.putExtra("hasAddOption", false);
        if (isSelectTeam) {
            intentSearch.putExtra("searchMassage", getString(com.norvirex.norvirex.R.string.search_team));
            intentSearch.putExtra("extra_search_type", "team");
            intentSearch.putExtra("teamId", selectedTeamId);
            intentSearch.putExtra("isSelectTeam", true);
            startActivityForResult(intentSearch, 5);
        } else {
            intentSearch.putExtra("searchMassage", getString(com.norvirex.norvirex.R.string.search_player));
            intentSearch.putExtra("extra_search_type", "player");
            startActivityForResult(intentSearch, 2);
        }

    }

    public final void validateAndSearch() {
        // Blank text only shows a validation message; otherwise the keyboard is hidden and nothing
        // else happens here.
        if (AppUtils.isBlank(edtSearch.getText().toString())) {
            AppUtils.showMessage(this, getString(com.norvirex.norvirex.R.string.search_validation), 1, false);
        } else {
            AppUtils.hideKeyboard(this);
        }
    }

    /**
     * Non-empty text shows the filtered list and the clear icon; empty text restores the full list
     * and hides the icon. Nothing happens before playerAdapter exists.
     */
    public final void updateSearchResults() {
        if (playerAdapter != null) {
            if (edtSearch.getText().toString().length() > 0) {
                playerAdapter.setNewData(getFilteredPlayers());
                ivCross.setVisibility(View.VISIBLE);
            } else {
                playerAdapter.setNewData(players);
                ivCross.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful pick in the search screen is passed straight on to this activity's caller
        // under the same key, and this activity finishes, so the user never comes back to this
        // list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                Player myPlayer = intent.getParcelableExtra("Selected Player");

                Intent resultIntent = new Intent();
                resultIntent.putExtra("Selected Player", myPlayer);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if (requestCode == 5) {
                Team team = intent.getParcelableExtra("Selected Team");

                Intent resultIntent = new Intent();
                resultIntent.putExtra("Selected Team", team);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole player list through the same call as onCreate.
        fetchPlayerInsights();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // A next page is requested only when no load is running, the previous page has arrived and
        // the last response reports a next page; in any other case the runnable is posted after
        // 1500 ms.
        if (!isLoadingMore && pageLoaded && lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
            loadTeams((long) lastResponse.getPage().getNextPage(), (long) lastResponse.getPage().getDatetime(), false);
        } else {
            new Handler().postDelayed(new LoadMoreRunnable(this), 1500);
        }
    }

    public final void loadTeams(Long nextPage, Long date_time, final boolean isLoadMore) {
        // The progress bar appears only while no page has arrived yet, so later page loads do not
        // show it.
        if (!pageLoaded) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Both flags are set before the request is queued, so any load-more request made while
        // this one is pending falls to the delayed runnable.
        pageLoaded = false;
        isLoadingMore = true;

        // Compare mode asks for the compare team list with selectedTeamId, the sample flag and a
        // page size of 12; otherwise the arrange match team list is asked for with just the page
        // and datetime.
        ApiCallManager.enqueue("my_team", isCompare
                ? NorviRex.apiClient.getCompareTeamList(AppUtils.getAccessToken(this), NorviRex.getInstance().getAuthToken(), selectedTeamId, isSample ? "sample" : "", nextPage, date_time, 12)
                : NorviRex.apiClient.getArrangeMatchTeams(AppUtils.getAccessToken(this), NorviRex.getInstance().getAuthToken(), nextPage, date_time), new TeamListCallback(this, isLoadMore));
    }

    /**
     * false hides the empty view and, outside compare mode, shows both notes. true shows the empty
     * view with a team or player image by mode and msg as its title, and hides the detail text;
     * team mode also hides both notes.
     */
    public final void showEmptyState(boolean isEmptyState, String msg) {
        if (!isEmptyState) {
            if (!isCompare) {
                tvNote.setVisibility(View.VISIBLE);
                tvSelectTeamNote.setVisibility(View.VISIBLE);
            }
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            if (isSelectTeam) {
                tvNote.setVisibility(View.GONE);
                tvSelectTeamNote.setVisibility(View.GONE);
                ivImage.setImageResource(com.norvirex.norvirex.R.drawable.arrange_teams_blank_state);
            } else {
                ivImage.setImageResource(com.norvirex.norvirex.R.drawable.team_member_card_empty);
            }
            tvTitle.setText(msg);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Static pass-throughs that take the activity as an argument and read or change its fields or
     * call its methods, for code that holds a reference to it.
     */
    public static boolean isPageLoaded(SelectPlayerActivity activity) {
        return activity.pageLoaded;
    }

    public static void setPageLoaded(SelectPlayerActivity activity, boolean pageLoaded) {
        activity.pageLoaded = pageLoaded;
    }

    public static void setLoadingMore(SelectPlayerActivity activity, boolean loadingMore) {
        activity.isLoadingMore = loadingMore;
    }

    public static void launchSearch(SelectPlayerActivity activity) {
        activity.openSearchActivity();
    }

    public static void validateSearch(SelectPlayerActivity activity) {
        activity.validateAndSearch();
    }

    public static void refreshList(SelectPlayerActivity activity) {
        activity.updateSearchResults();
    }

    public static void setupPlayers(SelectPlayerActivity activity) {
        activity.setupPlayerList();
    }

    public static void showEmptyStateOf(SelectPlayerActivity activity, boolean isEmptyState, String msg) {
        activity.showEmptyState(isEmptyState, msg);
    }

    public static BaseResponse getLastResponse(SelectPlayerActivity activity) {
        return activity.lastResponse;
    }

    public static void setLastResponse(SelectPlayerActivity activity, BaseResponse response) {
        activity.lastResponse = response;
    }

    public static int getSelectedTeamId(SelectPlayerActivity activity) {
        return activity.selectedTeamId;
    }
}
