/*
 * Shows a tournament's teams in a three-column grid and lets permitted users add or remove teams,
 * open team insights, and toggle and share a tournament PIN. onCreateView binds the views and
 * reads teamId and tournament_id from the host activity's intent. It then wires the click and
 * switch listeners. Each network call goes through ApiCallManager under a string tag, with a
 * callback object built with this fragment, and the public methods and static accessors at the end
 * are the entry points those callbacks and listeners use. Permissions (canManageTeams, sharePinOn,
 * userRole) come from setTeamPermissions and drive onTeamsLoaded and updateEmptyView. Paging state
 * is shared between loadTeams and onLoadMoreRequested.
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.android.view.WrapContentStaggeredGridLayoutManager;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddTeamsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.TeamInsighsActivity;
import com.norvirex.norvirex.matches.TeamSelectionActivity;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamsSection;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.match.ui.TeamSelectionAdapter;
import app.match.ui.TeamListSelectionAdapter;
import app.insights.ui.DeviceListDialogFragment;
import app.core.feature.tournament.AddTeamsCallback;
import app.tournament.ui.DialogDismissClickListener;
import app.core.feature.tournament.EnableSharePinCallback;
import app.tournament.ui.GuideLanguageClickListener;
import app.tournament.ui.PinFragment;
import app.tournament.ui.ScrollToBottomRunnable;
import app.core.feature.tournament.SharePinCallback;
import app.tournament.ui.SharePinClickListener;
import app.tournament.ui.TeamCheckCallback;
import app.tournament.ui.TeamLoadMoreRunnable;
import app.tournament.ui.TeamPlayingSquadClickListener;
import app.tournament.ui.TeamRefreshClickListener;
import app.tournament.ui.TeamRemoveCallback;
import app.tournament.ui.TeamRemoveClickListener;
import app.tournament.ui.TeamSelectionCallback;
import app.tournament.ui.TeamSwitchCheckedListener;
import app.tournament.ui.TeamsActionButtonRunnable;
import app.tournament.ui.TeamsShowcaseListener;
import app.tournament.ui.TournamentTeamClickListener;
import app.tournament.ui.TournamentTeamsCallback;
import app.tournament.ui.TournamentDetailTeamsCallback;
import app.tournament.ui.TournamentTeamsGroupCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements PinFragment.PinCallback so a PinFragment whose target is this fragment can report a
 * submitted PIN, and RequestLoadMoreListener so an adapter can ask it for the next page.
 */
public class TournamentTeamFragment extends Fragment implements PinFragment.PinCallback,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnAction)
    public Button btnAction;
    @BindView(com.norvirex.norvirex.R.id.rvTournamentTeams)
    public RecyclerView recyclerView;
    /**
     * The Adapter which will be used to populate the RecyclerView.
     */
    public TeamListSelectionAdapter teamAdapter;
    /**
     * Not assigned anywhere in the fragment itself; it is read and written only through
     * getTeamPresenter and setTeamPresenter.
     */
    public TeamSelectionAdapter teamPresenter;
    /**
     * Rebuilt from scratch on every onTeamsLoaded and handed to the adapter, so a loaded list may
     * begin with the placeholder add entry whose id is -1.
     */
    public ArrayList<Team> teams;
    @BindView(com.norvirex.norvirex.R.id.viewSharePin)
    public View viewSharePin;
    @BindView(com.norvirex.norvirex.R.id.switchSharePin)
    public SwitchCompat switchSharePin;
    @BindView(com.norvirex.norvirex.R.id.btnSharePin)
    public Button btnSharePin;
    @BindView(com.norvirex.norvirex.R.id.tvSwitchStatus)
    public TextView tvSwitchStatus;
    @BindView(com.norvirex.norvirex.R.id.tvSharePinNote)
    public TextView tvSharePinNote;
    @BindView(com.norvirex.norvirex.R.id.lnrMessageView)
    public LinearLayout lnrMessageView;
    @BindView(com.norvirex.norvirex.R.id.tvSharePinMsg)
    public TextView tvSharePinMsg;
    @BindView(R.id.btnDone)
    public Button btnDone;
    /**
     * Starts at 0, and onCreateView resets it to 0 before reading the intent. Later checks use 0
     * as "no tournament": they hide the share-PIN row and the adapter's add and delete controls.
     */
    public int tournamentId = 0;
    /**
     * Boxed Boolean defaulting to false; every condition that reads it unboxes it, so it must
     * never be set to null.
     */
    public Boolean canManageTeams = false;
    public Boolean sharePinOn = false;
    /**
     * Shared by loadTournamentDetail, removeTeamFromTournament and addTeamsToTournament, so each
     * new request replaces the reference to the previous dialog. checkPlayerInTeam and
     * checkUserCreateMatch keep their dialogs local instead.
     */
    public Dialog progressDialog;
    /**
     * Compared against 3 throughout. Role 3 never sees the add placeholder, the share-PIN row, the
     * add and delete flags or the manager empty state.
     */
    public int userRole;
    /**
     * Set true by loadTeams, and cleared only through setLoadingPage. While it stays true,
     * onLoadMoreRequested will not start another page.
     */
    public boolean isLoadingPage = false;
    public ShowcaseView addTeamsGuide;
    /**
     * Static, so one value is shared by every instance of this fragment. onCreateView resets it
     * from the intent's "teamId", and parseTeamSections leaves that team out.
     */
    public static int teamId;
    /**
     * Static like teamId and cleared in onCreateView; a result for request code 12 returns it to
     * the caller.
     */
    public static Team selectedTeam;
    /**
     * Cleared by loadTeams before each request and set again only through setHasMorePages. It also
     * decides whether loadTeams shows the progress bar.
     */
    public boolean hasMorePages;
    /**
     * Kept for paging: onLoadMoreRequested reads its page block for the next page number and the
     * datetime to send with it.
     */
    public BaseResponse lastResponse;
    /**
     * Read by getTeamIds, which skips header entries. It is filled only through setTeamSections.
     */
    public ArrayList<TeamsSection> teamSections;

    public TournamentTeamFragment() {
        // Required empty public constructor
    }

    /**
     * Static getter, so other screens can read the selection without a fragment instance.
     */
    public static Team getSelectedTeam() {
        return selectedTeam;
    }

    public static int getTeamId() {
        return teamId;
    }

    /**
     * Bound to the empty view's action button, and also reached from onPinSubmitted. It does
     * nothing once the fragment is detached and getActivity() is null.
     */
    @OnClick(R.id.btnAction)
    public void addTeams() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), AddTeamsInTournamentActivityKt.class);
            intent.putExtra("tournament_id", tournamentId);
            intent.putExtra("is_tournament_match", true);
            if (getActivity() instanceof TournamentMatchesActivity) {
                // A city is passed along only when the host is TournamentMatchesActivity.
                intent.putExtra("city_id", ((TournamentMatchesActivity) getActivity()).cityId);
            }
            // Request code 13 is the one onActivityResult handles as an add-teams result.
            startActivityForResult(intent, 13);
        }
    }

    /**
     * Called once from onCreateView after ButterKnife.bind, because the three views it touches are
     * injected by that bind.
     */
    public final void setupListeners() {
        btnDone.setOnClickListener(new TeamPlayingSquadClickListener(this));

        switchSharePin.setOnCheckedChangeListener(new TeamSwitchCheckedListener(this));

        btnSharePin.setOnClickListener(new TeamRefreshClickListener(this));
    }

    /**
     * Shows the add-teams guide at most once per tournament, keyed on the tournament id; for
     * tournament 42 the key is "keyAddTeams42".
     */
    public final void showAddTeamsHint() {
        if (PrefsHelper.getPrefs(getActivity(), PrefKeys.TOURNAMENT_PREFS).
                getBoolean("keyAddTeams" + tournamentId, false)) {
            return;
        }

        // The flag is saved when the guide is posted, not when it appears, so leaving within the
        // one-second delay still counts as shown.
        if (btnAction != null && btnAction.getVisibility() == View.VISIBLE) {
            Handler handler = new Handler();
            handler.postDelayed(new TeamsActionButtonRunnable(this), 1000);
            PrefsHelper.getPrefs(getActivity(), PrefKeys.TOURNAMENT_PREFS).
                    putBoolean("keyAddTeams" + tournamentId, true);
        }
    }

    /**
     * Sends the switch's state at call time as 1 (on) or 0 (off). It is reached through
     * callEnableSharePin.
     */
    public final void enableSharePin() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tournament_id", tournamentId);
        jsonObject.addProperty("is_enable", switchSharePin.isChecked() ? 1 : 0);

        // Sent under the tag "enable-tournament-share-pin", which onStop cancels.
        ApiCallManager.enqueue("enable-tournament-share-pin",
                NorviRex.apiClient.enableTournamentSharePin(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), jsonObject),
                new EnableSharePinCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and both branches then assume data is non-null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {
                // A search result carries a single Parcelable team. It is wrapped as a one-element
                // array of team_id and name, the same shape submitTeams builds from a list.
                if (data.hasExtra("from_search")) {
                    Team team = data.getExtras().getParcelable("Selected Team");
                    JsonArray jsonArray = new JsonArray();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("team_id", team.getPk_teamID());
                    jsonObject.addProperty("name", team.getName());
                    jsonArray.add(jsonObject);
                    addTeamsToTournament(jsonArray);
                } else if (data.hasExtra("Selected Team")) {
                    ArrayList<Team> teams = (ArrayList<Team>) data.getExtras().getSerializable("Selected Team");
                    submitTeams(teams);
                } else {
                    // With no team extra at all, the tournament detail is reloaded instead.
                    loadTournamentDetail();
                }

                // Posted after all three branches, so the scroll waits for the RecyclerView's next
                // layout pass.
                recyclerView.post(new ScrollToBottomRunnable(this));
            } else if (requestCode == 12) {
                // Adds the static selectedTeam to the returned intent and finishes the host with
                // -1, the value of Activity.RESULT_OK.
                data.putExtra("Selected Team", selectedTeam);
                data.putExtra("from_search", false);
                getActivity().setResult(-1, data);
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournament_teams, container, false);
        ButterKnife.bind(this, rootView);
        // Three columns in a vertical staggered grid. Nested scrolling is turned off so the grid
        // scrolls with its parent.
        WrapContentStaggeredGridLayoutManager layoutManager = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Calls updateEmptyView(true) and then updateEmptyView(false), so the empty view ends up
        // hidden while the first load runs under the progress bar.
        updateEmptyView(true);
        // Tapping a team opens nothing in the team-selection screen. Only other hosts get the item
        // touch listener.
        if (!(getActivity() instanceof TeamSelectionActivity)) {
            recyclerView.addOnItemTouchListener(new TournamentTeamClickListener(this));
        }
        updateEmptyView(false);
        progressBar.setVisibility(View.VISIBLE);

        // Both static ids and the selection are reset here before the intent is read, so values
        // from an earlier instance never carry over.
        teamId = 0;
        tournamentId = 0;
        selectedTeam = null;
        if (getActivity().getIntent().hasExtra("teamId")) {
            teamId = getActivity().getIntent().getExtras().getInt("teamId");
        }
        if (getActivity().getIntent().hasExtra("tournament_id")) {
            tournamentId = getActivity().getIntent().getExtras().getInt("tournament_id");
        }

        // Called after the intent is read. Listeners that use tournamentId then see the intent's
        // value.
        setupListeners();

        return rootView;
    }

    @Override
    public void onStop() {
        // Cancels by tag the group-wise teams request, the share-PIN toggle and the share-PIN
        // fetch. Requests under other tags are not listed here.
        ApiCallManager.cancelCall("getTournamentTeamsGroupWise");
        ApiCallManager.cancelCall("enable-tournament-share-pin");
        ApiCallManager.cancelCall("getTournamentSharePin");
        super.onStop();
    }

    /**
     * Collects team ids from teamSections, skipping header entries. It returns an empty list when
     * teamSections is null or empty, never null.
     */
    public ArrayList<Integer> getTeamIds() {
        ArrayList<Integer> teamIds = new ArrayList<>();
        if (teamSections != null && teamSections.size() > 0) {
            for (int i = 0; i < teamSections.size(); i++) {
                if (!teamSections.get(i).isHeader) {
                    teamIds.add(teamSections.get(i).t.getPk_teamID());
                }
            }
        }

        return teamIds;
    }

    /**
     * Shows a non-cancelable progress dialog and stores it in the shared progressDialog field.
     */
    public void loadTournamentDetail() {
        Call<JsonObject> tournamentDetailCall = NorviRex.apiClient.getTournamentDetail(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId);
        progressDialog = AppUtils.showProgressDialog(getActivity(), false);
        ApiCallManager.enqueue("get_tournament_detail", tournamentDetailCall, new TournamentDetailTeamsCallback(this));
    }

    public void loadSharePin() {
        ApiCallManager.enqueue("getTournamentSharePin",
                NorviRex.apiClient.getTournamentSharePin(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId),
                new SharePinCallback(this));
    }

    /**
     * Clearing teamAdapter makes the next onTeamsLoaded build a new adapter rather than reuse the
     * old one. Offline, the empty view is shown and no request is made.
     */
    public void refreshTeams() {
        teamAdapter = null;
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // A null page and datetime ask for the first page.
            loadTeams(null, null, false);
        } else {
            updateEmptyView(true);
        }
    }

    /**
     * Shows the hint only to a manager whose role is not 3, and only when the empty view is
     * visible, which is also when the add-teams button is shown.
     */
    public void showAddTeamsHintIfEmpty() {
        if (canManageTeams && userRole != 3 && viewEmpty.getVisibility() == View.VISIBLE) {
            showAddTeamsHint();
        }
    }

    /**
     * Shows a PinFragment for this tournament with this fragment as its target. Its onPinSubmitted
     * callback then opens the add-teams screen.
     */
    public void showAlertDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        PinFragment alertDialog = PinFragment.Companion.newInstance();
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("tournament_id", tournamentId);
        alertDialog.setArguments(bundle);
        alertDialog.setCancelable(true);
        alertDialog.setTargetFragment(this, 0);
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Logged-out users get a login message. Pro users on a valid device open insights with the id
     * as a string. Pro users on an invalid device get the device list dialog. Everyone else is
     * sent to the Go Pro screen, and the pro dialog is marked as shown.
     */
    public final void openTeamInsights(int teamId) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 3, false);
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            if (user.getIsPro() == 1) {
                if (user.getIsValidDevice() == 1) {

                    Intent intent = new Intent(getActivity(), TeamInsighsActivity.class);
                    intent.putExtra("teamId", String.valueOf(teamId));
                    startActivity(intent);
                } else {
                    FragmentManager fm = getChildFragmentManager();
                    DeviceListDialogFragment alertDialog = DeviceListDialogFragment.Companion.newInstance();
                    alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    alertDialog.setCancelable(true);
                    alertDialog.show(fm, "fragment_alert");
                }
            } else {
                Intent intent = new Intent(getActivity(), GoProActivityKt.class);
                intent.putExtra("pro_from_tag", "TOURNAMENT_PRO");
                intent.putExtra("isCallFrom", "team");
                startActivity(intent);
                AppUtils.setProDialogShown(getActivity(), true);
            }
        }
    }

    /**
     * The type argument is passed straight through to getTournamentTeamsGroupWise. The progress
     * bar is null-checked because this can run before the views are bound.
     */
    public void loadTeamsGroupWise(int type) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ApiCallManager.enqueue("getTournamentTeamsGroupWise",
                NorviRex.apiClient.getTournamentTeamsGroupWise(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), type),
                new TournamentTeamsGroupCallback(this));
    }

    /**
     * Fetches the next page only when no page is loading, more pages are expected, and
     * lastResponse names a next page. In every other case it posts TeamLoadMoreRunnable after 1500
     * ms.
     */
    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        if (isLoadingPage || !hasMorePages) {
            new Handler().postDelayed(new TeamLoadMoreRunnable(this), 1500);
            return;
        }

        if (lastResponse == null) {
            new Handler().postDelayed(new TeamLoadMoreRunnable(this), 1500);
        } else if (lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
            // Passes the response's datetime along with the next page number to loadTeams. The
            // request can then be matched to the snapshot the earlier pages came from.
            loadTeams(lastResponse.getPage().getNextPage(), lastResponse.getPage().getDatetime(), false);
        } else {
            new Handler().postDelayed(new TeamLoadMoreRunnable(this), 1500);
        }
    }

    /**
     * Builds the share-PIN dialog from the server's popup JSON. Any exception while building or
     * showing it is printed and no dialog appears.
     */
    public void showPopupDialog(JSONObject jsonObject) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                    com.norvirex.norvirex.R.style.CustomAlertDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(com.norvirex.norvirex.R.layout.raw_confirm_dialog_custom, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            TextView message = view.findViewById(R.id.tvMsg);

            TextView title = view.findViewById(R.id.tvTitle);
            TextView tvPin = view.findViewById(com.norvirex.norvirex.R.id.tvPin);
            TextView tvLangChange = view.findViewById(R.id.tvLangChange);

            Button btnPositive = view.findViewById(R.id.btnPositive);
            Button btnNegative = view.findViewById(R.id.btnNegative);

            // Missing keys read as empty strings through optString, so absent text leaves the
            // views blank instead of throwing.
            String titleString = jsonObject.optString("popup_title");
            String titleStringHi = jsonObject.optString("popup_title_hindi");
            String messageString = jsonObject.optString("popup_text");
            String messageStringHi = jsonObject.optString("popup_text_hindi");

            title.setText(titleString);
            tvPin.setText(formatPin(jsonObject.optString("pin")));
            // The message is parsed as HTML and made scrollable, so long text stays inside the
            // dialog.
            message.setText(Html.fromHtml(messageString));

            tvPin.setVisibility(View.VISIBLE);
            tvLangChange.setVisibility(View.VISIBLE);

            message.setMovementMethod(new ScrollingMovementMethod());
            // Each button is hidden when its label is empty. A popup with neither label can only
            // be closed through the language link or the system, since it is not cancelable.
            if (AppUtils.isEmptyString(jsonObject.optString("positive_button"))) {
                btnPositive.setVisibility(View.GONE);
            } else {
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setText(jsonObject.optString("positive_button"));
            }

            if (AppUtils.isEmptyString(jsonObject.optString("negative_button"))) {
                btnNegative.setVisibility(View.GONE);
            } else {
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setText(jsonObject.optString("negative_button"));
            }

            // The positive listener receives the full popup JSON and the dialog. The negative one
            // only gets the dialog to dismiss.
            btnPositive.setOnClickListener(new SharePinClickListener(this, jsonObject, dialog));

            btnNegative.setOnClickListener(new DialogDismissClickListener(this, dialog));

            // The language toggle listener gets both language versions of the title and message,
            // plus the views to rewrite.
            tvLangChange.setOnClickListener(new GuideLanguageClickListener(this, message, messageStringHi,
                    title, titleStringHi, messageString, titleString, tvLangChange));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog stays local and is passed to TeamCheckCallback together with the team.
     * The request is queued under the tag "delete_match".
     */
    public final void checkPlayerInTeam(final Team team) {

        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);

        ApiCallManager.enqueue("delete_match",
                NorviRex.apiClient.checkPlayerInTeam(AppUtils.getAccessToken(getActivity()),
                        NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID())),
                new TeamCheckCallback(this, progressDialog, team));
    }

    /**
     * Turns each selected team into a {team_id, name} object and sends them all in one add
     * request. An empty list sends an empty array.
     */
    public final void submitTeams(ArrayList<Team> teams) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < teams.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("team_id", teams.get(i).getPk_teamID());
            jsonObject.addProperty("name", teams.get(i).getName());
            jsonArray.add(jsonObject);
        }
        addTeamsToTournament(jsonArray);
    }

    /**
     * YES runs TeamRemoveClickListener, which carries the team and its adapter position for the
     * removal that follows.
     */
    public void confirmRemoveTeam(final Team team, final int position) {
        TeamRemoveClickListener clickListener = new TeamRemoveClickListener(this, team, position);

        AppUtils.showConfirmDialog(getContext(), getString(com.norvirex.norvirex.R.string.remove)
                , getString(com.norvirex.norvirex.R.string.alert_msg_confirmed_delete_team)
                , "YES", "NO", clickListener, true);
    }

    /**
     * Puts a space before every character. "1234" becomes " 1 2 3 4", with a leading space, and
     * null or "" gives "".
     */
    public final String formatPin(String pin) {
        String pinString = "";
        if (pin != null) {
            for (int i = 0; i < pin.length(); i++) {
                pinString = pinString + " " + pin.charAt(i);
            }
        }
        return pinString;
    }

    /**
     * Copies the three permission values. onTeamsLoaded, updateEmptyView and
     * showAddTeamsHintIfEmpty read them later, so this must run before those calls.
     */
    public void setTeamPermissions(boolean canManageTeams, boolean sharePinOn, int userRole) {
        this.canManageTeams = canManageTeams;
        this.sharePinOn = sharePinOn;
        this.userRole = userRole;
    }

    /**
     * Builds one section per entry of the "teams" array, skipping the team whose id equals the
     * static teamId. With teamId 7 and teams 5, 7 and 9, the result holds 5 and 9. A missing
     * "teams" array throws JSONException.
     */
    public final ArrayList<TeamsSection> parseTeamSections(JSONObject response) throws JSONException {
        ArrayList<TeamsSection> teamsSections = new ArrayList<>();

        JSONArray data = response.getJSONArray("teams");
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.getJSONObject(i);
            Team team = new Team();
            team.setPk_teamID(object.optInt("team_id"));
            team.setName(object.optString("team_name"));
            team.setTeamLogoUrl(object.optString("logo"));
            if (teamId != team.getPk_teamID()) {
                teamsSections.add(new TeamsSection(team));
            }
        }

        return teamsSections;
    }

    /**
     * Stores the tournament id and decides whether to show the share-PIN row. It then rebuilds
     * teams from the JSON and refreshes the grid or shows the empty state.
     */
    public void onTeamsLoaded(JSONArray data, int tournamentId) {
        this.tournamentId = tournamentId;
        viewSharePin.setVisibility(canManageTeams && tournamentId != 0 && userRole != 3 ? View.VISIBLE : View.GONE);
        if (viewSharePin.getVisibility() == View.VISIBLE) {
            switchSharePin.setChecked(sharePinOn);
        }

        updateEmptyView(false);
        progressBar.setVisibility(View.GONE);

        teams = new ArrayList<>();

        Team team;
        // Entries that fail to parse are printed and skipped, and a null array yields an empty
        // list.
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject object = data.getJSONObject(i);
                    team = new Team(object);
                    teams.add(team);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // && binds tighter than ||, so the placeholder is added when signed in and either teams
        // exist for a manager or share-PIN is on. With no teams but share-PIN on and role 2, teams
        // grows to one entry and the empty view stays hidden.
        if (!NorviRex.getInstance().isLoggedOut() && (teams.size() > 0 && canManageTeams || sharePinOn)) {
            if (userRole != 3) {
                // Placeholder entry shown first for adding teams
                team = new Team();
                team.setPk_teamID(-1);
                team.setName(getString(com.norvirex.norvirex.R.string.add_teams).toUpperCase());
                team.setTeamLogoUrl("");
                // Inserted at index 0 so the add entry is always the first cell. Its id of -1 sets
                // it apart from real teams.
                teams.add(0, team);
            }
        }

        Logger.d("TournamentTeamFragment", "= " + teams.size());
        if (teams.size() > 0) {
            // Assumes the host is a TournamentMatchesActivity whenever canManageTeams is true.
            if (canManageTeams) {
                ((TournamentMatchesActivity) getActivity()).showSettingHelp();
            }

            updateEmptyView(false);
            // An existing adapter is reused with setNewData. A null one, as after refreshTeams, is
            // created and attached.
            if (teamAdapter == null) {
                teamAdapter = new TeamListSelectionAdapter(com.norvirex.norvirex.R.layout.raw_team_data_grid_activity, teams, getActivity(), true);
                recyclerView.setAdapter(teamAdapter);
            } else {
                teamAdapter.setNewData(teams);
                teamAdapter.notifyDataSetChanged();
            }

            // Add is allowed for managers or when share-PIN is on. Delete is allowed for managers
            // only. Both need a tournament id other than 0 and a role other than 3.
            teamAdapter.showAddButton = (canManageTeams || sharePinOn) && tournamentId != 0 && userRole != 3;
            teamAdapter.showDelete = canManageTeams && tournamentId != 0 && userRole != 3;
        } else {
            updateEmptyView(true);
        }
    }

    /**
     * Hiding only sets GONE. Showing resets the image and detail first, then chooses between the
     * manager add-teams layout and a read-only message.
     */
    public final void updateEmptyView(boolean show) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {

            // The 70 dp top margin is converted to pixels. For managers it is overwritten just
            // below with -10, which setMargins takes as raw pixels.
            params.setMargins(0, AppUtils.dpToPx(getActivity(), 70), 0, 0);
            viewEmpty.setLayoutParams(params);
            viewEmpty.setVisibility(View.VISIBLE);

            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.teams_blank_state);
            tvDetail.setVisibility(View.GONE);

            // Managers whose role is not 3 get a text-only prompt with the ADD TEAMS button.
            // Others see the blank-state image, with no button, and a message that depends on the
            // host screen.
            if (canManageTeams && userRole != 3) {
                params.setMargins(0, -10, 0, 0);
                viewEmpty.setLayoutParams(params);
                ivImage.setVisibility(View.GONE);
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));
                tvTitle.setText(com.norvirex.norvirex.R.string.add_team_manually);
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.pie_text));
                tvTitle.setTypeface(typeface);
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText("ADD TEAMS");
            } else {
                if (getActivity() instanceof TeamSelectionActivity) {
                    tvTitle.setText(com.norvirex.norvirex.R.string.teams_blank_stat_scorer);
                    btnAction.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(com.norvirex.norvirex.R.string.teams_blank_stat);
                    btnAction.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the stored tournamentId with the given team id. The adapter position goes to
     * TeamRemoveCallback so the right row can be handled when the response arrives.
     */
    public void removeTeamFromTournament(int teamId, final int position) {
        Call<JsonObject> call = NorviRex.apiClient.removeTeamFromTournament(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId, teamId);
        progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("deleteTeamFromTournament", call, new TeamRemoveCallback(this, position));
    }

    public final void addTeamsToTournament(JsonArray udpatedArray) {
        Logger.d("teams IDS " + udpatedArray);

        // The request sends the tournament id as a string along with the team array.
        AddTeamsToTournamentRequestKt teamsTournamentRequest = new AddTeamsToTournamentRequestKt(udpatedArray, String.valueOf(tournamentId));
        progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("add_tournament_team",
                NorviRex.apiClient.addTeamsToTournament(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(), teamsTournamentRequest),
                new AddTeamsCallback(this));
    }

    /**
     * Requests pages of 12 teams. Clearing hasMorePages and setting isLoadingPage blocks
     * onLoadMoreRequested from starting another page until both are reset through their setters.
     */
    public final void loadTeams(Long page, Long datetime, boolean isRefresh) {
        // The spinner shows for a first or fresh load. During paging, while hasMorePages is still
        // true, it stays hidden.
        if (!hasMorePages) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hasMorePages = false;

        isLoadingPage = true;

        ApiCallManager.enqueue("my_team",
                NorviRex.apiClient.getTournamentTeams(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(),
                        tournamentId, page, datetime, 12),
                new TournamentTeamsCallback(this, isRefresh));
    }


    /**
     * Returns quietly when the fragment is detached or the anchor is null. Errors while building
     * the guide are printed rather than thrown.
     */
    public final void showAddTeamsGuide(View anchor) {

        try {
            if (!isAdded()) {
                return;
            }

            if (null == anchor) {
                return;
            }

            TeamsShowcaseListener click = new TeamsShowcaseListener(this, anchor);

            // Dismisses any earlier guide first so that only one showcase is ever on screen.
            if (addTeamsGuide != null) {
                addTeamsGuide.dismiss();
            }
            addTeamsGuide = new ShowcaseView(getActivity(), anchor);
            // Tapping the highlighted anchor, matched by its view id, runs TeamsShowcaseListener.
            addTeamsGuide.setHighlightType(0)
                    .setTitle(AppUtils.getString(getActivity(), com.norvirex.norvirex.R.string.add_teams))
                    .setMessage(AppUtils.getString(getActivity(), com.norvirex.norvirex.R.string.add_teams_help))
                    .setLanguageText(AppUtils.getString(getActivity(), com.norvirex.norvirex.R.string.guide_language))
                    .setSkippable(true)
                    .addTargetClickListener(anchor.getId(), click);
            addTeamsGuide.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tournamentId parameter shadows the field, so the caller's value is sent, not the stored
     * one.
     */
    public final void checkUserCreateMatch(int newTeamId, int distance, int tournamentId) {
        Dialog dialog = AppUtils.showProgressDialog(getActivity(), true);
        CheckUserCreateMatchRequest request = new CheckUserCreateMatchRequest(newTeamId, distance, tournamentId);
        ApiCallManager.enqueue("check_user_create_match",
                NorviRex.apiClient.checkUserCreateMatch(AppUtils.getAccessToken(getActivity()),
                        NorviRex.getInstance().getAuthToken(), request),
                new TeamSelectionCallback(this, dialog));
    }

    @Override
    public void onPinSubmitted(JSONObject data) {
        addTeams();
    }

    /**
     * Returns the value just stored, so a caller can set and use it in one expression.
     */
    public static Team setSelectedTeam(Team team) {
        selectedTeam = team;
        return selectedTeam;
    }

    // Static forms of the members, as the page's callbacks and listeners call them.
    public static TeamListSelectionAdapter getTeamAdapter(TournamentTeamFragment f) { return f.teamAdapter; }
    public static void setTeamAdapter(TournamentTeamFragment f, TeamListSelectionAdapter adapter) { f.teamAdapter = adapter; }
    public static TeamSelectionAdapter getTeamPresenter(TournamentTeamFragment f) { return f.teamPresenter; }
    public static void setTeamPresenter(TournamentTeamFragment f, TeamSelectionAdapter presenter) { f.teamPresenter = presenter; }
    public static ArrayList<Team> getTeams(TournamentTeamFragment f) { return f.teams; }
    public static void setTeams(TournamentTeamFragment f, ArrayList<Team> teams) { f.teams = teams; }
    public static ArrayList<TeamsSection> getTeamSections(TournamentTeamFragment f) { return f.teamSections; }
    public static void setTeamSections(TournamentTeamFragment f, ArrayList<TeamsSection> sections) { f.teamSections = sections; }
    public static BaseResponse getLastResponse(TournamentTeamFragment f) { return f.lastResponse; }
    public static void setLastResponse(TournamentTeamFragment f, BaseResponse response) { f.lastResponse = response; }
    public static boolean getHasMorePages(TournamentTeamFragment f) { return f.hasMorePages; }
    public static void setHasMorePages(TournamentTeamFragment f, boolean hasMore) { f.hasMorePages = hasMore; }
    /**
     * Has no getter; isLoadingPage is read directly by onLoadMoreRequested.
     */
    public static void setLoadingPage(TournamentTeamFragment f, boolean loading) { f.isLoadingPage = loading; }
    public static int getUserRole(TournamentTeamFragment f) { return f.userRole; }
    public static void callUpdateEmptyView(TournamentTeamFragment f, boolean show) { f.updateEmptyView(show); }
    /**
     * Passes on the JSONException from parseTeamSections, so a response without a "teams" array
     * fails at the caller.
     */
    public static ArrayList<TeamsSection> callParseTeamSections(TournamentTeamFragment f, JSONObject response) throws JSONException { return f.parseTeamSections(response); }
    public static void callShowAddTeamsGuide(TournamentTeamFragment f, View anchor) { f.showAddTeamsGuide(anchor); }
    public static void callOpenTeamInsights(TournamentTeamFragment f, int teamId) { f.openTeamInsights(teamId); }
    public static void callCheckPlayerInTeam(TournamentTeamFragment f, Team team) { f.checkPlayerInTeam(team); }
    public static void callCheckUserCreateMatch(TournamentTeamFragment f, int newTeamId, int distance, int tournamentId) { f.checkUserCreateMatch(newTeamId, distance, tournamentId); }
    public static void callEnableSharePin(TournamentTeamFragment f) { f.enableSharePin(); }
}
