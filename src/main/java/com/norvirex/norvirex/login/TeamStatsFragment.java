/*
 * Shows a team's statistics in a three-column grid, fetched through ApiCallManager under the tag
 * "get_team_stats", and can draw its root view into a Bitmap. setTeamFilters() stores the team id
 * and filters and posts a TeamStatsRefreshRunnable after 400 ms. loadTeamStats() sends the request
 * with a TeamStatsApiCallback. setupList() builds a new StatesAdapter over states and shows or
 * hides the empty message. The insights button chooses between a toast, the insights screen, a
 * device list dialog and the upgrade screen, based on login, pro status and device validity.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.TeamInsighsActivity;
import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.norvirex.model.User;

import com.norvirex.android.util.AppUtils;
import app.insights.ui.DeviceListDialogFragment;
import app.award.listeners.TeamStatsClickListener;
import app.award.listeners.TeamStatsRefreshRunnable;
import app.award.listeners.TeamStatsApiCallback;
import app.award.listeners.StatesAdapter;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TeamStatsFragment extends Fragment {
    @BindView(com.norvirex.fcl.R.id.rvStates)
    public RecyclerView recyclerBatsmen;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * This list is handed to each new adapter in setupList(), which shows the empty message when
     * the list is empty.
     */
    public List<StatesModel> states = new ArrayList<>();
    public StatesAdapter adapter;
    /**
     * captureStats() stores its caption here before it captures the view.
     */
    public String shareTitle = "";
    public String filterA;
    public String filterB;
    public String filterC;
    public String filterD;
    @BindView(R.id.btn_ViewInsights)
    public TextView btnLogin;
    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;

    public View rootView;
    /**
     * Sent as a string extra by showPlayerInsights(). loadTeamStats() parses its teamId argument
     * with Integer.parseInt(), so a non-numeric id throws NumberFormatException there.
     */
    public String teamId = "0";


    public TeamStatsFragment() {
        // Required empty public constructor
    }

    // Accessors used by the list listener, refresh runnable and API callback
    public static StatesAdapter getAdapter(TeamStatsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Rebuilds the adapter and the empty message from the current states.
     */
    public static void refreshStates(TeamStatsFragment fragment) {
        fragment.setupList();
    }

    public static StatesAdapter setAdapter(TeamStatsFragment fragment, StatesAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static void loadTeamStats(TeamStatsFragment fragment, String teamId, String filterA, String filterB, String filterC, String filterD) {
        fragment.loadTeamStats(teamId, filterA, filterB, filterC, filterD);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_states_list, container, false);
        ButterKnife.bind(this, rootView);
        // A grid of three columns per row.
        recyclerBatsmen.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerBatsmen.setNestedScrollingEnabled(true);
        recyclerBatsmen.addOnItemTouchListener(new TeamStatsClickListener(this));
        // setupList() overwrites this text with "No team statistics found." whenever the list is
        // empty.
        txt_error.setText("No statistics found.");
        // The bottom bar starts hidden. captureView() makes it visible after a successful capture,
        // even if it was hidden before.
        lnrBtm.setVisibility(View.GONE);
        return rootView;
    }

    public final void setupList() {
        // A new adapter is built on every call and replaces the previous one on the RecyclerView.
        adapter = new StatesAdapter(getActivity(), R.layout.raw_player_states, states);
        recyclerBatsmen.setAdapter(adapter);

        // The empty message is set only for an empty list. A non-empty list hides txt_error.
        if (states != null && states.size() == 0) {
            txt_error.setVisibility(View.VISIBLE);
            // Adds 175 pixels of bottom padding under the message.
            txt_error.setPadding(0, 0, 0, 175);
            txt_error.setText("No team statistics found.");
        } else {
            txt_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d("requestCode " + requestCode);
        // Only request code 102 is handled. If write-storage permission is granted, rootView is
        // captured; otherwise a toast reports the missing permission.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (rootView != null)
                    captureView(rootView);

            } else {
                AppUtils.showToast(getActivity(), getString(R.string.permission_not_granted), 1, false);
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Bitmap captureStats(String captionText) {
        shareTitle = captionText;
        return captureView(rootView);
    }

    /**
     * Hides lnrBtm so it is left out of the image, draws the view into an ARGB_8888 bitmap of its
     * current size, then shows lnrBtm again. A 1080 by 1920 view gives 1080 × 1920 × 4 = 8,294,400
     * bytes. A zero width or height makes createBitmap throw, and a null view throws too. In both
     * cases null is returned and lnrBtm stays hidden.
     */
    public final Bitmap captureView(View view) {
        try {
            lnrBtm.setVisibility(View.GONE);
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
            lnrBtm.setVisibility(View.VISIBLE);
            return returnedBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the team and filters, then posts a TeamStatsRefreshRunnable after 400 ms with the
     * same values.
     */
    public void setTeamFilters(String teamId, String filterA, String filterB, String filterC, String filterD) {
        this.teamId = teamId;
        this.filterA = filterA;
        this.filterB = filterB;
        this.filterC = filterC;
        this.filterD = filterD;
        new Handler().postDelayed(new TeamStatsRefreshRunnable(this, teamId, filterA, filterB, filterC, filterD), 400);
    }

    /**
     * The response is handled by TeamStatsApiCallback.
     */
    public final void loadTeamStats(String teamId, String filterA, String filterB, String filterC, String filterD) {
        ApiCallManager.enqueue("get_team_stats", NorviRex.apiClient.getTeamStats(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), Integer.parseInt(teamId), filterA, filterB, filterC, filterD), new
                TeamStatsApiCallback(this));
    }

    /**
     * A logged-out user gets a toast. A pro user with a valid device opens TeamInsighsActivity
     * with teamId. A pro user without a valid device gets DeviceListDialogFragment in the child
     * fragment manager. Anyone else opens GoProActivityKt with the source tags.
     */
    @OnClick(R.id.btn_ViewInsights)
    public void showPlayerInsights() {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(R.string.please_login_msg), 3, false);
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            if (user.getIsPro() == 1) {
                if (user.getIsValidDevice() == 1) {
                    Intent intent = new Intent(getActivity(), TeamInsighsActivity.class);
                    intent.putExtra("teamId", teamId);
                    startActivity(intent);
                    try {
                        // The activity has already started, so a failure while logging the
                        // analytics event is caught and cannot stop the navigation.
                        AnalyticsHelper.getInstance(getActivity()).logEventWithParams("From_Team_Profile_Stats_To_Team_Insights");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    FragmentManager manager = getChildFragmentManager();
                    DeviceListDialogFragment dialogFragment = DeviceListDialogFragment.Companion.newInstance();
                    dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(manager, "fragment_alert");
                }

            } else {
                Intent intent = new Intent(getActivity(), GoProActivityKt.class);
                intent.putExtra("pro_from_tag", "TEAM_STAT_PRO");
                intent.putExtra("isCallFrom", "team");
                startActivity(intent);
                AppUtils.applyActivityTransition(getActivity(), true);
            }
        }
    }
}
