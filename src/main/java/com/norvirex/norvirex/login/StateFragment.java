/*
 * Shows one player's statistics as four swipeable pages, batting, bowling, fielding and captain,
 * under a row of four tab labels whose highlight follows the page. fetchStats stores the player
 * id, filters and filter mode, shows the progress bar and posts a StateFragmentClearRunnable after
 * 400 ms. loadPlayerStats sends those stored values in a request tagged "get_player_stat" and
 * hands this fragment to its StatisticsCallback. populateStats parses the response into four
 * lists, and showStatPages passes each list to its page fragment. The static forwarders at the end
 * let the callback, runnable and page listener reach the fragment's methods and lists.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.norvirex.model.User;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.tournament.ui.TabPagerAdapter;
import app.insights.ui.DeviceListDialogFragment;
import app.award.listeners.StateFragmentClearRunnable;
import app.award.listeners.StateFragmentPageListener;
import app.award.listeners.StatisticsCallback;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateFragment extends Fragment implements View.OnClickListener {

    /**
     * Parsed rows per stat type, filled only by populateStats. populateStats runs only while
     * batting and bowling are both empty, so whatever empties them decides when a new response is
     * shown.
     */
    public List<StatesModel> battingList = new ArrayList<>();
    public List<StatesModel> bowlingList = new ArrayList<>();
    public List<StatesModel> fieldingList = new ArrayList<>();
    public List<StatesModel> captainList = new ArrayList<>();
    @BindView(R.id.leader_pager)
    public ViewPager viewPager;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txt_fielder1)
    public TextView txtFielder1;
    @BindView(R.id.txt_fielder2)
    public TextView txtFielder2;
    @BindView(com.norvirex.fcl.R.id.txt_fielding)
    public TextView txt_fielding;
    @BindView(com.norvirex.fcl.R.id.ivDivider)
    public ImageView ivDivider;
    @BindView(R.id.ivDivider2)
    public ImageView ivDivider2;
    @BindView(com.norvirex.fcl.R.id.lnr_btm)
    public LinearLayout lnrBtm;

    @BindView(R.id.tvMVP)
    public TextView tvMVP;
    @BindView(R.id.card_top)
    public CardView cardTop;

    @BindView(com.norvirex.fcl.R.id.tvInsightsMessage)
    public TextView tvInsightsMessage;

    @BindView(R.id.btn_ViewInsights)
    public TextView btnLogin;

    public View rootView;
    /**
     * Sent in the stats request and in the insights intent; it stays 0 until fetchStats sets it.
     */
    public int playerId = 0;
    /**
     * Passed to each page's setData; a value above 0 makes an empty page show the filter-specific
     * message instead of the plain one.
     */
    public int filterMode = 0;
    /**
     * Set together by fetchStats and read by loadPlayerStats as the request's filter arguments.
     */
    public String seriesFilter, teamFilter, groundFilter, formatFilter, yearFilter, oversFilter;
    public TabPagerAdapter statsPagerAdapter;
    /**
     * Cached page references; populateStats nulls them so that showStatPages looks each page up
     * again and hands it fresh data.
     */
    public StatesListFragment battingFragment, bowlingFragment, fieldingFragment, captainFragment;
    public String selectedTag = "";

    public StateFragment() {
        // Required empty public constructor
    }

    public enum StatType {
        BATTING,
        BOWLING,
        FIELDING,
        CAPTAIN
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_player_stats, container, false);
        // Binding must happen before the listener lines below, because every annotated view field
        // is null until then.
        ButterKnife.bind(this, rootView);
        txtFielder1.setOnClickListener(this);
        txtFielder2.setOnClickListener(this);
        txt_fielding.setOnClickListener(this);
        tvMVP.setOnClickListener(this);

        txt_fielding.setVisibility(View.VISIBLE);
        ivDivider.setVisibility(View.VISIBLE);

        // The top card stays hidden until showStatPages runs with data.
        cardTop.setVisibility(View.GONE);

        tvMVP.setText(R.string.captain);
        // Of the screens sharing this layout, only the player's stats open insights.
        rootView.findViewById(R.id.btn_ViewInsights).setVisibility(View.VISIBLE);

        // The relative variant puts the arrow on the end side, so it moves to the left in
        // right-to-left layouts.
        tvInsightsMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.ic_right_arrow_white, getActivity()), null);

        // setTextSize(float) takes scaled pixels, so these labels follow the user's font scale.
        txtFielder1.setTextSize(16);
        txtFielder2.setTextSize(16);
        txt_fielding.setTextSize(16);
        tvMVP.setTextSize(16);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages are added in StatType order, so page indices 0 to 3 are batting, bowling, fielding
        // and captain; onClick and showStatPages both rely on these indices.
        statsPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 3);
        statsPagerAdapter.addFragment(StatesListFragment.newInstance(StatType.BATTING), "");
        statsPagerAdapter.addFragment(StatesListFragment.newInstance(StatType.BOWLING), "");
        statsPagerAdapter.addFragment(StatesListFragment.newInstance(StatType.FIELDING), "");
        statsPagerAdapter.addFragment(StatesListFragment.newInstance(StatType.CAPTAIN), "");

        // Keep every stats page alive
        viewPager.setOffscreenPageLimit(statsPagerAdapter.getCount());

        // Page change listener keeps the tab highlight in sync
        viewPager.addOnPageChangeListener(new StateFragmentPageListener(this));
        viewPager.setAdapter(statsPagerAdapter);

    }

    @Override
    public void onClick(View view) {

        // Each label moves the pager to its page index and sets the highlight directly; for
        // example, tapping tvMVP selects page 3, the captain page.
        switch (view.getId()) {

            case R.id.txt_fielder1:
                viewPager.setCurrentItem(0);
                selectBattingTab();
                break;

            case R.id.txt_fielder2:
                viewPager.setCurrentItem(1);
                selectBowlingTab();
                break;

            case com.norvirex.fcl.R.id.txt_fielding:
                viewPager.setCurrentItem(2);
                selectFieldingTab();
                break;

            case R.id.tvMVP:
                viewPager.setCurrentItem(3);
                selectCaptainTab();
                break;

        }

    }

    /**
     * The selected label gets white text on the dark #2A373F background, and every other label
     * gets dark text on the light #E7E8EA background; the other three select methods apply the
     * same scheme to their own label.
     */
    public final void selectBattingTab() {

        txtFielder1.setTextColor(Color.parseColor("#FFFFFF"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));

        txtFielder1.setBackgroundColor(Color.parseColor("#2A373F"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));

    }

    public final void selectBowlingTab() {

        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#FFFFFF"));

        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#2A373F"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));

    }

    public final void selectFieldingTab() {

        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#FFFFFF"));

        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#2A373F"));
        tvMVP.setTextColor(Color.parseColor("#2A373F"));
        tvMVP.setBackgroundColor(Color.parseColor("#E7E8EA"));
    }

    public final void selectCaptainTab() {

        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txt_fielding.setTextColor(Color.parseColor("#2A373F"));

        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txt_fielding.setBackgroundColor(Color.parseColor("#E7E8EA"));

        tvMVP.setTextColor(Color.parseColor("#FFFFFF"));
        tvMVP.setBackgroundColor(Color.parseColor("#2A373F"));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("requestCode " + requestCode);
        // Only request code 102 is handled. The permission is checked again through ContextCompat
        // rather than read from grantResults, and when it is granted the whole root view is drawn
        // into a bitmap.
        switch (requestCode) {
            case 102:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (rootView != null) {
                        captureView(rootView);
                    }
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.permission_not_granted), 1, false);
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        // Uses the same tag that loadPlayerStats enqueues under, so a request still pending when
        // the fragment stops is cancelled; renaming one tag without the other would leave the call
        // running.
        ApiCallManager.cancelCall("get_player_stat");

        super.onStop();
    }

    @OnClick(R.id.btn_ViewInsights)
    public void showPlayerInsights() {
        // Analytics failures are caught so they never stop the navigation below.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("From_Player_Profile_Stats_Tab_To_Player_Insights");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decision order: logged-out users get a login toast, and non-pro users go to the pro
        // screen. Pro users whose device flag is not 1 get the device list dialog. Only pro users
        // with a valid device reach the insights screen.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(R.string.please_login_msg), 3, false);
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            if (user.getIsPro() == 1) {
                if (user.getIsValidDevice() == 1) {
                    // The host must be a PlayerProfileActivity, or this cast throws
                    // ClassCastException. Insights open when that activity has no matches fragment
                    // or when its items list is non-empty; a matches fragment that exists but is
                    // empty gives the no-insights toast instead.
                    if (((PlayerProfileActivity) getActivity()).matchesFragment == null) {
                        Intent intent = new Intent(getActivity(), PlayerInsighsActivity.class);
                        intent.putExtra("playerId", playerId);
                        startActivity(intent);
                    } else if (((PlayerProfileActivity) getActivity()).matchesFragment != null && ((PlayerProfileActivity) getActivity()).matchesFragment.items.size() > 0) {
                        Intent intent = new Intent(getActivity(), PlayerInsighsActivity.class);
                        intent.putExtra("playerId", playerId);
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.no_player_insights), 3, false);
                    }

                } else {
                    FragmentManager fm = getChildFragmentManager();
                    DeviceListDialogFragment dialogFragment = DeviceListDialogFragment.Companion.newInstance();
                    dialogFragment.setStyle(1, 0);
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(fm, "fragment_alert");
                }
            } else {
                Intent intent = new Intent(getActivity(), GoProActivityKt.class);
                intent.putExtra("pro_from_tag", "PLAYER_STAT_PRO");
                intent.putExtra("isCallFrom", "player");
                startActivity(intent);
                AppUtils.startActivityAnimation(getActivity(), true);

            }
        }
    }

    public final void populateStats(JSONObject data) {
        // Parsing happens only while the batting and bowling lists are both empty, so a response
        // that arrives while either still holds rows is ignored. The clear calls below therefore
        // only change fielding and captain, which the check does not cover.
        if (battingList.size() == 0 && bowlingList.size() == 0) {
            battingList.clear();
            bowlingList.clear();
            fieldingList.clear();
            captainList.clear();
            battingFragment = null;
            bowlingFragment = null;
            fieldingFragment = null;
            captainFragment = null;

            JSONArray jsonArrayBatting = data.optJSONArray("batting");
            JSONArray jsonArrayBowling = data.optJSONArray("bowling");
            JSONArray jsonArrayFielding = data.optJSONArray("fielding");
            JSONArray jsonArrayCaptain = data.optJSONArray("captain");

            // An element that fails to parse is logged and skipped, so one bad entry does not drop
            // the rest; for example, three entries with one malformed give two rows.
            for (int i = 0; i < jsonArrayBatting.length(); i++) {
                StatesModel statesModel;
                try {
                    statesModel = new StatesModel(jsonArrayBatting.getJSONObject(i));
                    battingList.add(statesModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < jsonArrayBowling.length(); i++) {
                StatesModel statesModel;
                try {
                    statesModel = new StatesModel(jsonArrayBowling.getJSONObject(i));
                    bowlingList.add(statesModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < jsonArrayFielding.length(); i++) {
                StatesModel statesModel;
                try {
                    statesModel = new StatesModel(jsonArrayFielding.getJSONObject(i));
                    fieldingList.add(statesModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The captain array may be absent; it is then skipped and captainList stays empty.
            if (jsonArrayCaptain != null) {
                for (int i = 0; i < jsonArrayCaptain.length(); i++) {
                    StatesModel statesModel;
                    try {
                        statesModel = new StatesModel(jsonArrayCaptain.getJSONObject(i));
                        captainList.add(statesModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // loadPlayerStats hid the pager; the pager and the progress bar switch back here
            // before the pages get data.
            viewPager.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            showStatPages();
        }
    }

    /**
     * Hands the parsed stats to every page fragment that is not set up yet.
     */
    public final void showStatPages() {

        cardTop.setVisibility(View.VISIBLE);

        if (battingFragment == null) {
            // getCachedFragment can return null when the pager has not created that page yet; the
            // field then stays null and the next call tries again. A page is given data only when
            // it is found and attached to an activity.
            battingFragment = (StatesListFragment) statsPagerAdapter.getCachedFragment(0);
            if (battingFragment != null && battingFragment.getActivity() != null) {
                battingFragment.setData(battingList, filterMode);
            }
        }
        if (bowlingFragment == null) {
            bowlingFragment = (StatesListFragment) statsPagerAdapter.getCachedFragment(1);
            if (bowlingFragment != null && bowlingFragment.getActivity() != null) {
                bowlingFragment.setData(bowlingList, filterMode);
            }
        }
        if (fieldingFragment == null) {
            // The fielding and captain labels and dividers are made visible each time their page
            // reference is looked up again.
            txt_fielding.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
            fieldingFragment = (StatesListFragment) statsPagerAdapter.getCachedFragment(2);
            if (fieldingFragment != null && fieldingFragment.getActivity() != null) {
                fieldingFragment.setData(fieldingList, filterMode);
            }

        }
        if (captainFragment == null) {
            tvMVP.setVisibility(View.VISIBLE);
            ivDivider2.setVisibility(View.VISIBLE);
            captainFragment = (StatesListFragment) statsPagerAdapter.getCachedFragment(3);
            if (captainFragment != null && captainFragment.getActivity() != null) {
                captainFragment.setData(captainList, filterMode);
            }

        }
        // The bottom layout is hidden once pages are shown; captureView sets it visible again
        // after drawing.
        lnrBtm.setVisibility(View.GONE);
    }

    /**
     * Requests the player's stats with the current filters.
     */
    public final void loadPlayerStats() {
        // Shows the spinner and hides the pager until populateStats reverses both.
        progressBar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        // The device id and auth token are read at call time. The callback is given this fragment,
        // and the "get_player_stat" tag is what onStop cancels.
        ApiCallManager.enqueue("get_player_stat", NorviRex.apiClient.getPlayerStats(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerId, seriesFilter, teamFilter, groundFilter, formatFilter, yearFilter, oversFilter), new StatisticsCallback(this));
    }

    /**
     * Must be called after the views are bound, because it touches progressBar. It must also run
     * on a thread with a Looper, because new Handler() binds to the calling thread's looper. The
     * fields are stored before the runnable is posted, so anything that runs 400 ms later sees the
     * new filters.
     */
    public void fetchStats(int playerId, String seriesFilter, String teamFilter, String groundFilter, String formatFilter, String yearFilter, String oversFilter, int filterMode) {
        this.playerId = playerId;
        this.seriesFilter = seriesFilter;
        this.teamFilter = teamFilter;
        this.groundFilter = groundFilter;
        this.formatFilter = formatFilter;
        this.yearFilter = yearFilter;
        this.oversFilter = oversFilter;
        this.filterMode = filterMode;
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new StateFragmentClearRunnable(this), 400);
    }

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size, with the bottom layout hidden so
     * the image leaves it out. Afterwards it sets the bottom layout visible, whatever its earlier
     * state. Returns null when anything throws; for example, Bitmap.createBitmap rejects a view
     * with width or height 0. In that case the bottom layout stays hidden.
     */
    public final Bitmap captureView(View v) {
        try {
            lnrBtm.setVisibility(View.GONE);
            Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            v.draw(c);
            lnrBtm.setVisibility(View.VISIBLE);
            return screenshot;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Static forwarders the stats callback, runnable and page listener call.
    public static void reloadPlayerStats(StateFragment f) { f.loadPlayerStats(); }
    public static void onFirstPageSelected(StateFragment f) { f.selectBattingTab(); }
    public static void onSecondPageSelected(StateFragment f) { f.selectBowlingTab(); }
    public static void onThirdPageSelected(StateFragment f) { f.selectFieldingTab(); }
    public static void onFourthPageSelected(StateFragment f) { f.selectCaptainTab(); }
    /**
     * These return the fragment's own lists, not copies, so a caller that empties battingList and
     * bowlingList reopens the guard in populateStats.
     */
    public static List<StatesModel> getBattingList(StateFragment f) { return f.battingList; }
    public static List<StatesModel> getBowlingList(StateFragment f) { return f.bowlingList; }
    public static List<StatesModel> getFieldingList(StateFragment f) { return f.fieldingList; }
    public static List<StatesModel> getCaptainList(StateFragment f) { return f.captainList; }
    public static void updateStatsFromJson(StateFragment f, JSONObject data) { f.populateStats(data); }
}
