/*
 * Shows one side of a player-versus-opponent face-off, chosen by the "batsman" argument.
 * loadFaceOff queues the batting or the bowling request for the host fragment's player, opponent
 * and filters, and public setters and draw methods take the results in. Outs and
 * balls-between-outs become pie charts with a colored text legend. The wagon wheel is filtered
 * again from the stored shots whenever the innings choice (through onResult) or the shot-type
 * label changes. Sharing runs through shared fields: a share listener stores the card view, its
 * text and icon flags, then shareFaceOff hides the icons, checks storage permission and captures
 * the card on a later frame.
 */
package app.insights.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.WagonWheelImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.BattingPlayerFaceOff;
import com.norvirex.norvirex.model.BowlingPlayerFaceOff;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.OutBetweenBallsGraph;
import com.norvirex.norvirex.model.OutTypeGraph;
import com.norvirex.norvirex.model.WagonWheelData;
import com.norvirex.norvirex.model.WagonWheelDataItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.ResultCallback;

/**
 * One page of the face-off tab: the player against the chosen opponent, as batsman (the "batsman"
 * argument true) or as bowler. Shows the head-to-head figures, how the outs came, the balls faced
 * between outs and the wagon wheel (by innings and shot type); each card can be shared as an image.
 */
public class FaceOffFragment extends Fragment implements ResultCallback {

    /**
     * Requests are queued under these names so onStop can cancel the same call by name; each page
     * uses the one for its role.
     */
    static final String API_BATTING = "get_player_faceoff_batting_insights";
    static final String API_BOWLING = "get_player_faceoff_bowling_insights";
    /**
     * Slice colors are taken in order and wrap around, so a seventh slice reuses the first color.
     */
    private static final int[] CHART_COLORS = {Color.rgb(33, 150, 243), Color.rgb(255, 152, 0), Color.rgb(76, 175, 80),
            Color.rgb(233, 30, 99), Color.rgb(156, 39, 176), Color.rgb(0, 188, 212)};

    /**
     * Read from the "batsman" argument in onViewCreated, defaulting to true; it decides which
     * request loadFaceOff sends and which one onStop cancels.
     */
    public boolean isBatsman = true;
    public Gson gson;
    public BattingPlayerFaceOff battingPlayerFaceOff;
    public BowlingPlayerFaceOff bowlingPlayerFaceOff;
    public StatsTitleValueAdapter statsAdapter;
    /**
     * Must be set before showOutsChart runs, which iterates it without a null check; the same
     * holds for outBetweenGraphs and showOutBetweenChart.
     */
    public List<OutTypeGraph> outsGraphs;
    public List<OutBetweenBallsGraph> outBetweenGraphs;
    /**
     * setWagonWheelData replaces a null response with an empty list, so drawWagonWheel can always
     * iterate this.
     */
    public List<WagonWheelDataItem> shots = new ArrayList<>();

    // wagon wheel filters: innings (0 all) from the filter dialog, shot type from the labels
    public String filterType = "inning";
    public ArrayList<FilterModel> filterData = new ArrayList<>();
    /**
     * 0 keeps every innings; 1 or 2 keep only shots whose innings equals it. The values match the
     * ids that prepareFilterData offers.
     */
    public int selectedFilter = 0;
    /** -1 shows every shot; otherwise 0 dots, 1 singles, 2 twos and threes, 4 fours, 6 sixes, 7 outs. */
    public int shotType = -1;

    // sharing: the card to capture, its text and title, and which icons stay shown meanwhile
    public View rootView;
    public String shareText = "";
    public String title = "";
    /**
     * hideOptions applies these two flags: selected for the four share icons and selectedFlag for
     * the wagon-wheel filter icon.
     */
    public boolean selected = true;
    public boolean selectedFlag = true;
    public boolean isTeamAFirst = true;
    public String firstPlayerName = "";
    public String secondPlayerName = "";
    public String opponentName = "";
    /**
     * True while a capture is posted and has not run yet; shareFaceOff ignores further requests
     * meanwhile.
     */
    private boolean sharePending;
    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    private final PieChartScrollListener scrollListener = new PieChartScrollListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_off, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            isBatsman = getArguments().getBoolean("batsman", true);
        }
        // Follows the page's role: true on the batting page, false on the bowling page.
        isTeamAFirst = isBatsman;
        RecyclerView rvStates = view.findViewById(R.id.rvStates);
        rvStates.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvStates.setNestedScrollingEnabled(false);
        ((WagonWheelImageView) view.findViewById(R.id.ivGround)).setDraw(false);
        view.findViewById(R.id.ivShareStats).setOnClickListener(new FaceOffShareClickListener(this));
        view.findViewById(R.id.ivShareOut).setOnClickListener(new FaceOffOutShareClickListener(this));
        view.findViewById(R.id.ivShareOutBetween).setOnClickListener(new FaceOffOutBetweenShareClickListener(this));
        view.findViewById(R.id.ivShareWagonWheel).setOnClickListener(new WagonWheelShareClick(this));
        view.findViewById(R.id.ivFilterWagonWheel).setOnClickListener(new WagonWheelFilterClickListener(this));
        for (int id : new int[]{R.id.tvShotDots, R.id.tvShotSingles, R.id.tvShotTwos, R.id.tvShotFours, R.id.tvShotSixes, R.id.tvShotOut}) {
            view.findViewById(id).setOnClickListener(new ShotTypeClickListener(this));
        }
        view.findViewById(R.id.tvShotAll).setOnClickListener(v -> selectShotType(-1));
        // Registered on the view tree observer, which outlives this view, so onDestroyView must
        // remove it.
        view.findViewById(R.id.focusAwareView).getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        // the window's observer outlives this view
        requireView().findViewById(R.id.focusAwareView).getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // The listener is removed before super so requireView still returns the view.
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels only this page's request; the other page's request keeps its own name.
        ApiCallManager.cancelCall(isBatsman ? API_BATTING : API_BOWLING);
    }

    /** Loads this page's face-off for the host's player, opponent and filters; nothing without an opponent. */
    public void loadFaceOff(FaceOffInsightsFragment host) {
        // With no view, no opponent or no network, nothing is sent and the page keeps what it
        // showed.
        if (getView() == null || host.getPlayer() == null || !AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        // The title shows the host's own player; secondPlayerName and opponentName both hold the
        // chosen opponent's name.
        firstPlayerName = host.getPlayerInsights() != null ? host.getPlayerInsights().getName() : "";
        secondPlayerName = host.getPlayer().getName();
        opponentName = secondPlayerName;
        ((TextView) requireView().findViewById(R.id.tvFaceOffTitle)).setText(firstPlayerName);
        requireView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // The progress dialog goes to the response callback together with this page and the host.
        Dialog dialog = AppUtils.showProgress(getActivity(), true);
        if (isBatsman) {
            // The arguments are sent in this order: device id, auth token, the player's id, the
            // opponent's id, then team ids, tournament ids, ball type and match innings from the
            // host.
            ApiCallManager.enqueue(API_BATTING, NorviRex.apiClient.getPlayerFaceOffBattingInsight(AppUtils.getDeviceId(getActivity()),
                    NorviRex.getInstance().getAuthToken(), host.getPlayerId(), host.getPlayer().getPkPlayerId(), host.getTeamIds(), host.getTournamentIds(),
                    host.getBallType(), host.getMatchInning()), new PlayerFaceOffCallback(this, dialog, host));
        } else {
            ApiCallManager.enqueue(API_BOWLING, NorviRex.apiClient.getPlayerFaceOffBowlingInsight(AppUtils.getDeviceId(getActivity()),
                    NorviRex.getInstance().getAuthToken(), host.getPlayerId(), host.getPlayer().getPkPlayerId(), host.getTeamIds(), host.getTournamentIds(),
                    host.getBallType(), host.getMatchInning()), new BowlingFaceOffResponseCallback(this, dialog, host));
        }
    }

    /** An error or empty message over the page; false hides it. */
    public void setErrorState(boolean show, String message) {
        // The message is set in both cases, so hiding also replaces the old text.
        TextView tvMessage = requireView().findViewById(R.id.tvMessage);
        tvMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        tvMessage.setText(message);
    }

    public void showError(boolean show, String message) {
        setErrorState(show, message);
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public BowlingPlayerFaceOff getBowlingPlayerFaceOff() {
        return bowlingPlayerFaceOff;
    }

    public void setBowlingPlayerFaceOff(BowlingPlayerFaceOff faceOff) {
        bowlingPlayerFaceOff = faceOff;
    }

    public StatsTitleValueAdapter getStatesAdapter() {
        return statsAdapter;
    }

    public void setStatesAdapter(StatsTitleValueAdapter adapter) {
        statsAdapter = adapter;
    }

    public List<OutTypeGraph> getOuts() {
        return outsGraphs;
    }

    public void setOutsGraph(List<OutTypeGraph> graphs) {
        outsGraphs = graphs;
    }

    public List<OutBetweenBallsGraph> getOutBetween() {
        return outBetweenGraphs;
    }

    public void setOutsBetweenGraph(List<OutBetweenBallsGraph> graphs) {
        outBetweenGraphs = graphs;
    }

    /** How the player got out (or got the opponent out): one slice per dismissal type, summed. */
    public void showOutsChart() {
        // Two parallel lists keyed by dismissal type merge repeated types. For example (bowled 2),
        // (caught 3), (bowled 1) gives bowled 3 and caught 3.
        ArrayList<String> types = new ArrayList<>();
        ArrayList<Float> counts = new ArrayList<>();
        for (OutTypeGraph graph : outsGraphs) {
            int i = types.indexOf(graph.getDismissType());
            if (i < 0) {
                types.add(graph.getDismissType());
                counts.add((float) graph.getTotalCount());
            } else {
                counts.set(i, counts.get(i) + graph.getTotalCount());
            }
        }
        ArrayList<PieEntry> slices = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            // Types whose total is zero get no slice, so they also get no legend row.
            if (counts.get(i) > 0) slices.add(new PieEntry(counts.get(i), types.get(i)));
        }
        drawPie(requireView().findViewById(R.id.chartOut), requireView().findViewById(R.id.chartOutLegend), slices);
    }

    public void drawOutsChart() {
        showOutsChart();
    }

    /** Outs by the balls faced between them, one slice per range. */
    public void showOutBetweenChart() {
        ArrayList<PieEntry> slices = new ArrayList<>();
        for (OutBetweenBallsGraph graph : outBetweenGraphs) {
            // Each range is labeled by its gap text; ranges with no outs are left out.
            if (graph.getOutCount() > 0) slices.add(new PieEntry(graph.getOutCount(), graph.getGap()));
        }
        drawPie(requireView().findViewById(R.id.chartOutBetween), requireView().findViewById(R.id.chartOutBetweenLegend), slices);
    }

    public void drawOutBetweenChart() {
        showOutBetweenChart();
    }

    private void drawPie(PieChart chart, TableLayout legend, List<PieEntry> slices) {
        PieDataSet set = new PieDataSet(new ArrayList<>(slices), "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Math.max keeps at least one color when there are no slices. With 8 slices the color
        // indices run 0 to 5, then 0 and 1.
        for (int i = 0; i < Math.max(slices.size(), 1); i++) colors.add(CHART_COLORS[i % CHART_COLORS.length]);
        set.setColors(colors);
        chart.setData(new PieData(set));
        chart.invalidate();
        legend.removeAllViews();
        for (int i = 0; i < slices.size(); i++) {
            TableRow row = new TableRow(getActivity());
            TextView label = new TextView(getActivity());
            label.setTextColor(colors.get(i));
            // Each row is colored like its slice and shows the label and the count cut to a whole
            // number, for example "caught: 3".
            label.setText(slices.get(i).getLabel() + ": " + (int) slices.get(i).getValue());
            row.addView(label);
            legend.addView(row);
        }
        // With no slices the legend is hidden, but the chart still gets its empty data set.
        legend.setVisibility(slices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Whether the chart shows at least partly on screen. */
    public boolean isChartVisible(View chart) {
        // getLocalVisibleRect is false once the view is entirely off screen, so a chart that is
        // partly shown counts as visible.
        return chart != null && chart.getLocalVisibleRect(new Rect());
    }

    public void setWagonWheelData(WagonWheelData data) {
        // A null response or a null shot list both become an empty list.
        shots = data == null || data.getWagonWheelData() == null ? new ArrayList<>() : data.getWagonWheelData();
    }

    /** The shots of the chosen innings (0 = all) and shot type, drawn on the ground; the label counts them. */
    public void drawWagonWheel() {
        ArrayList<WagonWheelDataItem> visible = new ArrayList<>();
        for (WagonWheelDataItem shot : shots) {
            // A shot with no run value counts as 0 runs.
            int run = shot.getRun() == null ? 0 : shot.getRun();
            boolean typeMatches;
            switch (shotType) {
                // Dots exclude outs, so a run-0 dismissal is listed only under type 7.
                case 0: typeMatches = run == 0 && shot.isOut() != 1; break;
                case 1: typeMatches = run == 1; break;
                // Twos and threes share type 2. A 5 matches no named type and shows only under -1
                // or another unlisted type.
                case 2: typeMatches = run == 2 || run == 3; break;
                case 4: typeMatches = run == 4; break;
                case 6: typeMatches = run == 6; break;
                case 7: typeMatches = shot.isOut() == 1; break;
                default: typeMatches = true;
            }
            // Both filters must pass. For example, innings 2 with type 4 keeps only the fours of
            // the second innings.
            if ((selectedFilter == 0 || shot.getInning() == selectedFilter) && typeMatches) visible.add(shot);
        }
        ((WagonWheelImageView) requireView().findViewById(R.id.ivGround)).setDrawDataAll(visible);
        ((TextView) requireView().findViewById(R.id.tvWagonWheelLabel)).setText(String.valueOf(visible.size()));
    }

    public void selectShotType(int type) {
        shotType = type;
        drawWagonWheel();
    }

    /** The innings choices of the wagon wheel filter, the current one checked. */
    public void prepareFilterData() {
        filterData.clear();
        // Each option's id is the selectedFilter value that onResult receives back; the current
        // one is marked checked.
        filterData.add(new FilterModel("0", getString(R.string.all_innings), selectedFilter == 0));
        filterData.add(new FilterModel("1", getString(R.string.first_innings), selectedFilter == 1));
        filterData.add(new FilterModel("2", getString(R.string.second_innings), selectedFilter == 2));
    }

    @Override
    public void onResult(Integer which, String data) {
        // A null choice leaves both the filter and the drawing as they were.
        if (which == null) {
            return;
        }
        selectedFilter = which;
        drawWagonWheel();
    }

    public View findCachedViewById(int id) {
        // Returns null once the view is gone, instead of throwing as requireView would.
        return getView() == null ? null : getView().findViewById(id);
    }

    public String getOpponentName() {
        return opponentName;
    }

    // The share listeners: which card, which text and title, which icons hide while it is captured.
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean shown) {
        selected = shown;
    }

    /**
     * Writes the same flag as setSelected.
     */
    public void setShareVisible(boolean shown) {
        selected = shown;
    }

    /**
     * Both this and prepareArguments set the filter-icon flag; nothing changes on screen until
     * hideOptions runs.
     */
    public void setDetailsVisible(boolean shown) {
        selectedFlag = shown;
    }

    public void prepareArguments(boolean shown) {
        selectedFlag = shown;
    }

    /**
     * showView, hideView and showIfFullyVisible all just store the card that the next share
     * captures.
     */
    public void showView(View view) {
        rootView = view;
    }

    public void hideView(View view) {
        rootView = view;
    }

    public void showIfFullyVisible(View view) {
        rootView = view;
    }

    public void setShareText(String text) {
        shareText = text;
    }

    public void setTitleText(String text) {
        title = text;
    }

    /**
     * Writes the same title as setTitleText.
     */
    public void setHeader(String text) {
        title = text;
    }

    /** Shows or hides the share icons (selected) and the filter icon (selectedFlag) of every card. */
    public void hideOptions() {
        View view = getView();
        if (view == null) return;
        for (int id : new int[]{R.id.ivShareStats, R.id.ivShareOut, R.id.ivShareOutBetween, R.id.ivShareWagonWheel}) {
            // The icons become INVISIBLE, not GONE, so they keep their space and the captured card
            // keeps its layout.
            view.findViewById(id).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        view.findViewById(R.id.ivFilterWagonWheel).setVisibility(selectedFlag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Like refresh, this only applies the current icon flags.
     */
    public void showWagonWheel() {
        hideOptions();
    }

    public void refresh() {
        hideOptions();
    }

    /** The negative button of the permission dialog: no share, the icons come back. */
    public boolean getShowRationale() {
        // True only while both icon groups are set to show.
        return selected && selectedFlag;
    }

    public void setShowRationale(boolean restore) {
        // False leaves the flags and the icons as they are.
        if (restore) restoreIcons();
    }

    private void restoreIcons() {
        // Both flags return to shown and are applied at once.
        selected = true;
        selectedFlag = true;
        hideOptions();
    }

    /**
     * Hides the icons and shares the chosen card once it is laid out without them; asks for the
     * storage permission first where it is needed (the answer comes back with request code 102).
     */
    public void shareFaceOff() {
        // The flags are applied first, so the icons are hidden even when the permission dialog
        // returns early below.
        hideOptions();
        if (sharePending || getView() == null) return;
        // The runtime check applies only on Android 6 to 9; on other versions the share goes ahead
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.showPermissionDialog(getActivity(), R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    new PermissionDialogClickListener(this));
            // The icons stay hidden until the permission dialog or the permission result restores
            // them.
            return;
        }
        sharePending = true;
        // The capture is posted instead of run now, so it happens after this call returns rather
        // than inside the click.
        getView().post(this::shareCard);
    }

    public void refreshFaceOff() {
        shareFaceOff();
    }

    public void refreshWagonWheel() {
        shareFaceOff();
    }

    private void shareCard() {
        // Cleared first, so a failed capture does not block later shares.
        sharePending = false;
        try {
            // A card with zero width or height is not laid out yet; createBitmap would reject that
            // size, so the capture is skipped.
            if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                // ARGB_8888 takes 4 bytes a pixel; a 1080 by 900 card needs about 3.9 MB.
                Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                rootView.draw(new Canvas(bitmap));
                AppUtils.shareImage(getActivity(), bitmap, shareText);
            }
        } catch (Exception e) {
            // A failure is only printed; the icons are still restored below.
            e.printStackTrace();
        }
        restoreIcons();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 belongs to this share flow; other codes are ignored.
        if (requestCode != 102) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // After a grant the share starts again; the permission check now passes and the stored
            // card is captured.
            shareFaceOff();
        } else {
            restoreIcons();
            // A denial brings the icons back and shows a message instead of sharing.
            AppUtils.showMessage(getActivity(), getString(R.string.permission_not_granted), 1, false);
        }
    }
}
