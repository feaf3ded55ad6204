/*
 * Draws the graphs of one match from data fetched through ApiCallManager and kept in this
 * fragment's lists: overs, partnerships, falls of wickets and wagon-wheel shots. Each request is
 * enqueued under a string tag with a callback object built from this fragment and a refreshing
 * flag. The static setters and draw methods take the fragment as a parameter, so code outside it
 * can fill the team ids, names and lists and then trigger drawing. Per-graph team filters redraw
 * the stored lists with no new request, except the wagon wheel and type-of-runs filters, which
 * fetch again. Views are bound by ButterKnife between onCreateView and onDestroyView.
 */
package com.norvirex.norvirex.scorecard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.WagonWheelImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.MatchGraphData;
import com.norvirex.norvirex.model.MatchGraphPartnership;
import com.norvirex.norvirex.model.MatchGraphWickets;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.WagonWheelData;
import com.norvirex.norvirex.model.WagonWheelDataItem;

import java.util.ArrayList;
import java.util.List;

import app.base.common.utils.ChartColors;
import app.insights.ui.ComparisonPageFragment;
import app.scorecard.listeners.GraphAxisValueFormatter;
import app.scorecard.listeners.GraphFragmentResponseCallback;
import app.scorecard.listeners.GraphRunsClickListener;
import app.scorecard.listeners.MatchOverSummaryGraphCallback;
import app.scorecard.listeners.PartnershipGraphCallback;
import app.scorecard.listeners.TeamASelectionListener;
import app.scorecard.listeners.TeamBSelectionListener;
import app.scorecard.listeners.MatchWagonWheelCallback;
import app.scorecard.listeners.SelectedPlayerWagonWheelCallback;

/**
 * The Graphs tab of a match's scoreboard: worm, run rate and Manhattan per over, partnerships,
 * falls of wickets, the wagon wheel (of a team or one batsman, filtered by the kind of run) and
 * the type-of-runs split. The match id comes from the host's intent ("match_id"). Loading runs
 * as a chain: over summary, then partnerships, then the falls of wickets and the wagon wheel.
 * Each graph's info button explains it; its filter button shows one team or both.
 */
public class GraphFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Value 0 serves three purposes: it is the filter value meaning both teams, it is the item id
     * of that choice in chooseTeam's menu, and it is sent as a null team to the wagon-wheel
     * request.
     */
    public static final int BOTH_TEAMS = 0;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layGraphs)
    public View layGraphs;
    @BindView(R.id.layRunRate)
    public LinearLayout layRunRate;
    @BindView(R.id.layManhattan)
    public LinearLayout layManhattan;
    @BindView(R.id.carWagon)
    public View carWagon;
    @BindView(R.id.layWagonData)
    public View layWagonData;
    @BindView(R.id.layRunTypes)
    public LinearLayout layRunTypes;
    @BindView(R.id.chartWorm)
    public LineChart chartWorm;
    @BindView(R.id.chartRunRate)
    public LineChart chartRunRate;
    @BindView(R.id.chartManhattan)
    public BarChart chartManhattan;
    @BindView(R.id.chartPartnership)
    public BarChart chartPartnership;
    @BindView(R.id.chartWickets)
    public LineChart chartWickets;
    @BindView(R.id.chartTypeOfRuns)
    public PieChart chartTypeOfRuns;
    @BindView(R.id.ivWagonWheel)
    public WagonWheelImageView ivWagonWheel;
    @BindView(R.id.spinnerTeamA)
    public Spinner spinnerTeamA;
    @BindView(R.id.spinnerTeamB)
    public Spinner spinnerTeamB;

    /**
     * Released in onDestroyView, after which the bound view fields are null.
     */
    public Unbinder unbinder;
    /**
     * Set to 0 when there is no activity or the intent carries no "match_id".
     */
    public int matchId;
    public String team_a_name = "";
    public String team_b_name = "";
    /**
     * Every per-team split, filter and colour compares against these two ids, so they need to be
     * set before any graph is drawn.
     */
    public int team_a_id;
    public int team_b_id;
    public int current_inning;
    /**
     * Holds one item per team per over. The over number is 1-based, since the charts place it at
     * over - 1.
     */
    public ArrayList<MatchGraphData> graphBallDataArrayList = new ArrayList<>();
    public ArrayList<MatchGraphPartnership> matchGraphPartnerships = new ArrayList<>();
    public ArrayList<MatchGraphWickets> graphWickets = new ArrayList<>();
    public WagonWheelData wagonWheelData;
    /**
     * bindWagonWheelData replaces this list and never leaves it null.
     */
    public List<WagonWheelDataItem> wagonItems = new ArrayList<>();
    /** Team shown by each graph's filter (BOTH_TEAMS or a team id), keyed by the filter's view id. */
    public int wormTeam, runRateTeam, manhattanTeam, partnershipTeam, wicketsTeam, wagonTeam;
    /**
     * Holds -1 for every kind of run, or one of runTypeOf's values to show only that kind.
     */
    public int runTypeFilter = -1;
    /**
     * Both flags are cleared whenever fillPlayerSpinners swaps the adapters, and the static
     * accessors below read and set them.
     */
    public boolean teamASelectionEnabled;
    public boolean teamBSelectionEnabled;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        unbinder = ButterKnife.bind(this, view);
        matchId = getActivity() == null ? 0 : getActivity().getIntent().getIntExtra("match_id", 0);
        swipeLayout.setOnRefreshListener(this);
        // each kind of run in the colour of its lines (the row lists them in R.array.wagon_colors' order)
        android.content.res.TypedArray kindColors = getResources().obtainTypedArray(R.array.wagon_colors);
        // Child i gets colour i of the array. A child beyond the array's length falls back to
        // gray.
        for (int i = 0; i < layRunTypes.getChildCount(); i++) {
            layRunTypes.getChildAt(i).setOnClickListener(new GraphRunsClickListener(this));
            layRunTypes.getChildAt(i).setBackgroundColor(kindColors.getColor(i, Color.GRAY));
        }
        // A TypedArray must be recycled once read.
        kindColors.recycle();
        spinnerTeamA.setOnItemSelectedListener(new TeamASelectionListener(this));
        spinnerTeamB.setOnItemSelectedListener(new TeamBSelectionListener(this));
        // These three charts label overs through the shared formatter. The partnership chart gets
        // its own labels in setPartnershipGraphData.
        chartWorm.getXAxis().setValueFormatter(new GraphAxisValueFormatter(this));
        chartRunRate.getXAxis().setValueFormatter(new GraphAxisValueFormatter(this));
        chartManhattan.getXAxis().setValueFormatter(new GraphAxisValueFormatter(this));
        // overs (and partnerships) go in whole steps, each named once
        for (Chart<?> chart : new Chart<?>[]{chartWorm, chartRunRate, chartManhattan, chartPartnership})
            chart.getXAxis().setGranularity(1f);
        // Each chart's card holds its title; the library's description would read "Description Label".
        for (Chart<?> chart : new Chart<?>[]{chartWorm, chartRunRate, chartManhattan, chartPartnership, chartWickets, chartTypeOfRuns})
            chart.getDescription().setEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every tag this fragment enqueues under, so no request started here outlives the
        // stop.
        ApiCallManager.cancelCall("get_match_over_summary_graph");
        ApiCallManager.cancelCall("get_match_partnership_graph");
        ApiCallManager.cancelCall("get_match_fall_of_wickets_graph");
        ApiCallManager.cancelCall("get_match_wagon_wheel");
    }

    /** First load when the tab is opened. */
    public void refreshGraph() {
        // The progress bar is shown only on this first load, since a pull-to-refresh already shows
        // the swipe spinner.
        progressBar.setVisibility(View.VISIBLE);
        loadOverSummary(false);
    }

    @Override
    public void onRefresh() {
        loadOverSummary(true);
    }

    public final void loadOverSummary(boolean refreshing) {
        // The refreshing flag travels with the callback, which can tell a pull-to-refresh from the
        // first load.
        ApiCallManager.enqueue("get_match_over_summary_graph", NorviRex.apiClient.getMatchOverSummaryGraph(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId), new MatchOverSummaryGraphCallback(this, refreshing));
    }

    public void refreshPartnerShipData(boolean refreshing) {
        ApiCallManager.enqueue("get_match_partnership_graph", NorviRex.apiClient.getMatchPartnershipGraph(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId, null), new PartnershipGraphCallback(this, refreshing));
    }

    /** The falls of wickets, drawn over the per-over runs. */
    public void refreshManhattanData(boolean refreshing) {
        ApiCallManager.enqueue("get_match_fall_of_wickets_graph", NorviRex.apiClient.getMatchFallOfWicketsGraph(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId), new GraphFragmentResponseCallback(this, refreshing));
    }

    /** The shots of the whole match (or the team the wagon wheel filter shows). */
    public void refreshOverSummary(boolean refreshing) {
        // Team BOTH_TEAMS is sent as null and any other filter value as that team's id. No player
        // is sent, so the answer covers every batsman.
        ApiCallManager.enqueue("get_match_wagon_wheel", NorviRex.apiClient.getMatchWagonWheel(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId, wagonTeam == BOTH_TEAMS ? null : wagonTeam, null), new MatchWagonWheelCallback(this, refreshing));
    }

    public void showGraphViews() {
        // Reveals the whole graphs layout at once.
        layGraphs.setVisibility(View.VISIBLE);
    }

    /** Worm: each team's total at the end of every over. */
    public void setBatsmanRunRateData() {
        // true selects the running total rather than the run rate.
        chartWorm.setData(new LineData(lines(wormTeam, true)));
        chartWorm.invalidate();
    }

    /** Run rate after every over. */
    public void setBallRunRateData() {
        chartRunRate.setData(new LineData(lines(runRateTeam, false)));
        chartRunRate.invalidate();
    }

    /**
     * Builds at most two line sets, team A first, from graphBallDataArrayList.
     */
    public final List<ILineDataSet> lines(int teamFilter, boolean totals) {
        List<ILineDataSet> sets = new ArrayList<>();
        int[] teams = {team_a_id, team_b_id};
        String[] names = {team_a_name, team_b_name};
        for (int t = 0; t < 2; t++) {
            // A team is skipped unless the filter is BOTH_TEAMS or that team's id.
            if (teamFilter != BOTH_TEAMS && teamFilter != teams[t]) {
                continue;
            }
            List<Entry> entries = new ArrayList<>();
            for (MatchGraphData over : graphBallDataArrayList) {
                if (over.getTeamId() == teams[t]) {
                    // Over 1 sits at x = 0, so the first point starts at the axis origin. The y
                    // value is the team's total so far for the worm, or the run rate for the
                    // run-rate chart.
                    entries.add(new Entry(over.getOver() - 1, totals ? over.getTotalRun() : over.getRunRate()));
                }
            }
            // A team with no overs yet adds no set, which keeps an empty entry out of the legend.
            if (!entries.isEmpty()) {
                LineDataSet set = new LineDataSet(entries, names[t]);
                set.setColor(teamColor(teams[t]));
                sets.add(set);
            }
        }
        return sets;
    }

    /** Team A's colour, else team B's, in every chart of the tab. */
    public final int teamColor(int teamId) {
        // Any id other than team A's, including 0, gets the second colour.
        return teamId == team_a_id ? Color.rgb(0, 150, 136) : Color.rgb(233, 30, 99);
    }

    /** Manhattan: runs of every over, the teams' bars of an over side by side in one group. */
    public void setManhattanData() {
        // Bars are split per team in the same way as lines(). Each entry carries its
        // MatchGraphData.
        List<IBarDataSet> sets = new ArrayList<>();
        int[] teams = {team_a_id, team_b_id};
        String[] names = {team_a_name, team_b_name};
        for (int t = 0; t < 2; t++) {
            if (manhattanTeam != BOTH_TEAMS && manhattanTeam != teams[t]) {
                continue;
            }
            List<BarEntry> entries = new ArrayList<>();
            for (MatchGraphData over : graphBallDataArrayList) {
                if (over.getTeamId() == teams[t]) {
                    entries.add(new BarEntry(over.getOver() - 1, over.getRun(), over));
                }
            }
            if (!entries.isEmpty()) {
                BarDataSet set = new BarDataSet(entries, names[t]);
                set.setColor(teamColor(teams[t]));
                sets.add(set);
            }
        }
        BarData data = new BarData(sets);
        // Grouping applies only when both teams have bars. A single team keeps x = over - 1.
        if (sets.size() == 2) {
            // groups one over wide, centred on the over's x
            data.setBarWidth(0.4f);
            // The group width is (0.4 + 0.05) * 2 + 0.1 = 1.0 over, starting at -0.5. The
            // library's groupBars positions bars by their place in each set, so the i-th over of
            // each team lands in group i, with the bars at i - 0.225 and i + 0.225.
            data.groupBars(-0.5f, 0.1f, 0.05f);
        }
        // from half an over before the first over to half an over after the last, whichever team's bar ends it
        chartManhattan.getXAxis().setAxisMinimum(Math.round(data.getXMin()) - 0.5f);
        chartManhattan.getXAxis().setAxisMaximum(Math.round(data.getXMax()) + 0.5f);
        chartManhattan.setData(data);
        chartManhattan.invalidate();
    }

    /** Partnerships: one bar each, labelled with the two batsmen. */
    public void setPartnershipGraphData() {
        // Each partnership that passes partnershipTeam adds one name, one bar and one colour, all
        // at the same index.
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (MatchGraphPartnership partnership : matchGraphPartnerships) {
            if (partnershipTeam == BOTH_TEAMS || partnershipTeam == partnership.getTeamId()) {
                names.add(partnership.getBatsmanA() + " & " + partnership.getBatsmanB());
                // The name was just added, so names holds one more item than entries. For the
                // third shown partnership, entries.size() is 2, so x = 2 and the label is
                // names.get(2).
                entries.add(new BarEntry(entries.size(), partnership.getRun(), names.get(entries.size())));
                colors.add(teamColor(partnership.getTeamId()));
            }
        }
        BarDataSet set = new BarDataSet(entries, getString(R.string.graph_partnership));
        // The colours are set only when something passed the filter, which leaves an empty set
        // with the library's default colour.
        if (!colors.isEmpty()) {
            set.setColors(colors);
        }
        // Bar x values are indexes into names, so the formatter turns each index back into its
        // pair of batsmen.
        chartPartnership.getXAxis().setValueFormatter(new ComparisonPageFragment.LabelFormatter(names));
        // every bar named, the names standing upright under their bars (their runs are over them)
        chartPartnership.getXAxis().setLabelCount(names.size());
        chartPartnership.getXAxis().setLabelRotationAngle(-90f);
        chartPartnership.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartPartnership.setData(new BarData(set));
        chartPartnership.invalidate();
        // The spinners are rebuilt after every partnership draw, including a change of the
        // partnership filter.
        fillPlayerSpinners();
    }

    /** The batsmen of each team's partnerships, after "All players". */
    public final void fillPlayerSpinners() {
        // The flags are cleared before the adapters are swapped. Swapping an adapter resets each
        // spinner to its first item, "All players".
        teamASelectionEnabled = false;
        teamBSelectionEnabled = false;
        spinnerTeamA.setAdapter(playerAdapter(team_a_id));
        spinnerTeamB.setAdapter(playerAdapter(team_b_id));
    }

    public final ArrayAdapter<Player> playerAdapter(int teamId) {
        ArrayList<Player> players = new ArrayList<>();
        // "All players" takes id 0, which onPlayerSelected turns into a whole-match request.
        players.add(new Player(0, getString(R.string.graph_all_players)));
        ArrayList<Integer> ids = new ArrayList<>();
        for (MatchGraphPartnership partnership : matchGraphPartnerships) {
            if (partnership.getTeamId() != teamId) {
                continue;
            }
            // Batsmen are added once each, by id, in the order they first appear. A team with no
            // partnerships gets only "All players".
            if (!ids.contains(partnership.getBatsmanAId())) {
                ids.add(partnership.getBatsmanAId());
                players.add(new Player(partnership.getBatsmanAId(), partnership.getBatsmanA()));
            }
            if (!ids.contains(partnership.getBatsmanBId())) {
                ids.add(partnership.getBatsmanBId());
                players.add(new Player(partnership.getBatsmanBId(), partnership.getBatsmanB()));
            }
        }
        return new ArrayAdapter<Player>(requireContext(), android.R.layout.simple_spinner_dropdown_item, players) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                // Shows the player's name instead of the item's toString(), which ArrayAdapter
                // would otherwise display. getDropDownView does the same for the open list.
                view.setText(getItem(position).getName());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getDropDownView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };
    }

    public static void setTeamAName(GraphFragment fragment, String name) {
        fragment.team_a_name = name;
    }

    public static void setTeamBName(GraphFragment fragment, String name) {
        fragment.team_b_name = name;
    }

    public static void setTeamAId(GraphFragment fragment, int id) {
        fragment.team_a_id = id;
    }

    public static void setTeamBId(GraphFragment fragment, int id) {
        fragment.team_b_id = id;
    }

    public static void setGraphWickets(GraphFragment fragment, ArrayList<MatchGraphWickets> wickets) {
        fragment.graphWickets = wickets;
    }

    public static ArrayList<MatchGraphWickets> getGraphWickets(GraphFragment fragment) {
        return fragment.graphWickets;
    }

    /** Falls of wickets: the team total at each wicket, against the over it fell in. */
    public static void drawWicketsGraph(GraphFragment fragment) {
        List<ILineDataSet> sets = new ArrayList<>();
        int[] teams = {fragment.team_a_id, fragment.team_b_id};
        String[] names = {fragment.team_a_name, fragment.team_b_name};
        for (int t = 0; t < 2; t++) {
            if (fragment.wicketsTeam != BOTH_TEAMS && fragment.wicketsTeam != teams[t]) {
                continue;
            }
            List<Entry> entries = new ArrayList<>();
            for (MatchGraphWickets wicket : fragment.graphWickets) {
                if (wicket.getTeamId() == teams[t]) {
                    // Unlike the per-over charts, the over is used as it is, with no - 1. Each
                    // point carries the dismissed batsman's name.
                    entries.add(new Entry(wicket.getOver(), wicket.getTotalRun(), wicket.getPlayerName()));
                }
            }
            if (!entries.isEmpty()) {
                LineDataSet set = new LineDataSet(entries, names[t]);
                set.setColor(fragment.teamColor(teams[t]));
                // The circles take the team colour too, so each wicket point matches its line.
                set.setCircleColor(fragment.teamColor(teams[t]));
                sets.add(set);
            }
        }
        fragment.chartWickets.setData(new LineData(sets));
        fragment.chartWickets.invalidate();
    }

    /** The falls of wickets arrived (or failed): the pull-to-refresh spinner stops. */
    public static void onWicketsLoaded(GraphFragment fragment, boolean refreshing) {
        // The null check covers an answer that arrives after onDestroyView has unbound the views.
        if (refreshing && fragment.swipeLayout != null) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }

    public static void initWagonWheel(GraphFragment fragment) {
        fragment.ivWagonWheel.initialize();
    }

    public static void bindWagonWheelData(GraphFragment fragment) {
        // A missing answer, or one with no shots, becomes an empty list. In that case the
        // type-of-runs pie is drawn with no slices.
        fragment.wagonItems = fragment.wagonWheelData == null || fragment.wagonWheelData.getWagonWheelData() == null
                ? new ArrayList<WagonWheelDataItem>() : fragment.wagonWheelData.getWagonWheelData();
        // Only the pie is drawn here. The wheel is drawn by updateWagonWheel.
        fragment.drawTypeOfRuns();
    }

    /** Draws the shots of one kind of run (see runTypeOf), or all with -1. */
    public static void updateWagonWheel(GraphFragment fragment, int runType) {
        fragment.runTypeFilter = runType;
        List<WagonWheelDataItem> shown = new ArrayList<>();
        for (WagonWheelDataItem item : fragment.wagonItems) {
            // runTypeOf is compared with the requested kind, so runType must be one of its values
            // or -1.
            if (runType == -1 || runTypeOf(item) == runType) {
                shown.add(item);
            }
        }
        fragment.ivWagonWheel.setDrawDataAll(shown);
    }

    public static void filterByRunType(GraphFragment fragment, int runType) {
        // Tapping the kind already shown clears the filter. For example, filter 4 then tap 4 gives
        // -1 (all kinds), while filter 4 then tap 6 gives 6.
        updateWagonWheel(fragment, fragment.runTypeFilter == runType ? -1 : runType);
    }

    /** 7 out, 0 dot, 1 single, 2 two or three, 4 four, 6 six: the kind the wagon wheel draws the shot as. */
    public static int runTypeOf(WagonWheelDataItem item) {
        // shotType's result indexes this table, so it must fall between 0 and 5. Index 3 maps to 4
        // and index 5 to 7, and any other index outside that range throws
        // ArrayIndexOutOfBoundsException.
        return new int[]{0, 1, 2, 4, 6, 7}[WagonWheelImageView.shotType(item)];
    }

    /** The shots of a player chosen in the team spinners (a player's own answer). */
    public void showWagonWheel() {
        // The wheel is reset first, then the stored answer is bound, then the current
        // runTypeFilter is reapplied, so a chosen kind survives a new answer.
        initWagonWheel(this);
        bindWagonWheelData(this);
        updateWagonWheel(this, runTypeFilter);
        carWagon.setVisibility(View.VISIBLE);
    }

    public final void drawTypeOfRuns() {
        // Sized 8 so runTypeOf's values 0 to 7 index it directly. The slots for 3 and 5 stay
        // unused.
        int[] counts = new int[8];
        for (WagonWheelDataItem item : wagonItems) {
            counts[runTypeOf(item)]++;
        }
        String[] labels = {"Dots", "Singles", "2's and 3's", "Fours", "Sixes", "Out"};
        // labels[i] names types[i].
        int[] types = {0, 1, 2, 4, 6, 7};
        int[] palette = ChartColors.getColors(getActivity());
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            if (counts[types[i]] > 0) {
                entries.add(new PieEntry(counts[types[i]], labels[i]));
                // A slice's colour follows its place among the six kinds, not its place among the
                // drawn slices. With only singles and sixes, the slices take palette[1] and
                // palette[4].
                colors.add(palette[i]);
            }
        }
        PieDataSet set = new PieDataSet(entries, getString(R.string.graph_type_of_runs));
        if (!colors.isEmpty()) {
            set.setColors(colors);
        }
        // the slices' names in black like their counts, which reads on every slice colour
        chartTypeOfRuns.setEntryLabelColor(Color.BLACK);
        chartTypeOfRuns.setData(new PieData(set));
        chartTypeOfRuns.invalidate();
    }

    public static boolean isTeamASelectionEnabled(GraphFragment fragment) {
        return fragment.teamASelectionEnabled;
    }

    public static void setTeamASelectionEnabled(GraphFragment fragment, boolean enabled) {
        fragment.teamASelectionEnabled = enabled;
    }

    public static boolean isTeamBSelectionEnabled(GraphFragment fragment) {
        return fragment.teamBSelectionEnabled;
    }

    public static void setTeamBSelectionEnabled(GraphFragment fragment, boolean enabled) {
        fragment.teamBSelectionEnabled = enabled;
    }

    /**
     * A batsman chosen in either spinner: his shots replace the team's ("All players", id 0,
     * shows the whole match again). The run-type filter is kept when keepFilter is set.
     */
    public static void onPlayerSelected(GraphFragment fragment, Player player, boolean refreshing, boolean keepFilter, boolean showProgress, boolean fromUser) {
        // Without keepFilter, the filter is reset before the request, so the answer shows every
        // kind of run.
        if (!keepFilter) {
            fragment.runTypeFilter = -1;
        }
        if (showProgress) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        // A null player or id 0 sends no player, so the request covers the whole match. The team
        // is always sent as null here, whatever wagonTeam holds.
        Integer playerId = player == null || player.getPkPlayerId() == 0 ? null : player.getPkPlayerId();
        // Shares the "get_match_wagon_wheel" tag with refreshOverSummary, and onStop cancels it.
        ApiCallManager.enqueue("get_match_wagon_wheel", NorviRex.apiClient.getMatchWagonWheel(AppUtils.getDeviceId(fragment.getActivity()),
                NorviRex.getInstance().getAuthToken(), fragment.matchId, null, playerId), new SelectedPlayerWagonWheelCallback(fragment, refreshing));
    }

    public final void showInfo(int textId) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(requireContext()).setMessage(textId).setPositiveButton(android.R.string.ok, null).show();
    }

    @OnClick(R.id.ivInfoWorm)
    public void showInfoWorm(View view) {
        showInfo(R.string.graph_info_worm);
    }

    @OnClick(R.id.ivInfoRunRate)
    public void showInfoRunRate(View view) {
        showInfo(R.string.graph_info_run_rate);
    }

    @OnClick(R.id.ivInfoManhattan)
    public void showInfoManHattan(View view) {
        showInfo(R.string.graph_info_manhattan);
    }

    @OnClick(R.id.ivInfoPartnership)
    public void showInfoPartnership(View view) {
        showInfo(R.string.graph_info_partnership);
    }

    @OnClick(R.id.ivInfoWickets)
    public void showInfoWickets(View view) {
        showInfo(R.string.graph_info_wickets);
    }

    @OnClick(R.id.ivInfoWagonWheel)
    public void showInfoWagonWheel(View view) {
        showInfo(R.string.graph_info_wagon_wheel);
    }

    @OnClick(R.id.ivInfoTypeOfRuns)
    public void showInfoTypeOfRuns(View view) {
        showInfo(R.string.graph_info_type_of_runs);
    }

    /** Both teams, or one of them: the chosen team id goes to the given graph. */
    public final void chooseTeam(View anchor, final TeamChoice choice) {
        // Each menu item's id is the team id it stands for: BOTH_TEAMS, team A's id, then team
        // B's. The tapped item's id goes straight to choice.
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.getMenu().add(Menu.NONE, BOTH_TEAMS, 0, getString(R.string.graph_all_players));
        menu.getMenu().add(Menu.NONE, team_a_id, 1, team_a_name);
        menu.getMenu().add(Menu.NONE, team_b_id, 2, team_b_name);
        menu.setOnMenuItemClickListener(item -> {
            choice.chosen(item.getItemId());
            return true;
        });
        menu.show();
    }

    public interface TeamChoice {
        void chosen(int teamId);
    }

    @OnClick(R.id.ivFilterWorm)
    public void filterWorm(View view) {
        // The worm keeps its own team in wormTeam and redraws from the stored overs, with no
        // request.
        chooseTeam(view, teamId -> {
            wormTeam = teamId;
            setBatsmanRunRateData();
        });
    }

    @OnClick(R.id.ivFilterRunRate)
    public void filterRunRate(View view) {
        chooseTeam(view, teamId -> {
            runRateTeam = teamId;
            setBallRunRateData();
        });
    }

    @OnClick(R.id.ivFilterManhattan)
    public void filterManhattan(View view) {
        chooseTeam(view, teamId -> {
            manhattanTeam = teamId;
            setManhattanData();
        });
    }

    @OnClick(R.id.ivFilterPartnership)
    public void filterPartnership(View view) {
        chooseTeam(view, teamId -> {
            partnershipTeam = teamId;
            setPartnershipGraphData();
        });
    }

    @OnClick(R.id.ivFilterWickets)
    public void filterWickets(View view) {
        chooseTeam(view, teamId -> {
            wicketsTeam = teamId;
            // The wickets redraw from graphWickets, which is already loaded.
            drawWicketsGraph(this);
        });
    }

    @OnClick(R.id.ivFilterWagonWheel)
    public void filterWagonWheel(View view) {
        chooseTeam(view, teamId -> {
            // The wheel's team decides which shots the server returns, so changing it needs a new
            // wagon-wheel request.
            wagonTeam = teamId;
            progressBar.setVisibility(View.VISIBLE);
            refreshOverSummary(false);
        });
    }

    @OnClick(R.id.ivFilterTypeOfRuns)
    public void filterTypeOfRuns(View view) {
        chooseTeam(view, teamId -> {
            // The pie counts the wagon wheel's own shots, so this filter shares wagonTeam with the
            // wheel and reloads the same request.
            wagonTeam = teamId;
            progressBar.setVisibility(View.VISIBLE);
            refreshOverSummary(false);
        });
    }
}
