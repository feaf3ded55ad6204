/*
 * Wires GraphFragment to its inflated layout. The constructor looks up seventeen views into the
 * fragment's fields. It then finds fourteen tap targets, keeps each in a field of its own and
 * gives each a listener built from this binding and the fragment. unbind undoes both halves and
 * may run only once, because it clears target first and a second call throws. Every lookup is
 * required, so a layout that lacks any of these ids fails in the constructor instead of leaving a
 * field null.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.scorecard.listeners.GraphInfoClickListener;
import app.scorecard.listeners.GraphManhattanClickListener;
import app.scorecard.listeners.GraphRunsFilterListener;
import app.scorecard.listeners.GraphWagonWheelClickListener;
import app.scorecard.listeners.GraphWagonWheelFilterListener;
import app.scorecard.listeners.GraphWicketsFilterListener;
import app.scorecard.listeners.GraphWormFilterListener;
import app.scorecard.listeners.InfoWormClickListener;
import app.scorecard.listeners.ManhattanClickListener;
import app.scorecard.listeners.PartnershipClickListener;
import app.scorecard.listeners.PartnershipFilterClickListener;
import app.scorecard.listeners.RunRateClickListener;
import app.scorecard.listeners.RunRateFilterClickListener;
import app.scorecard.listeners.WicketsClickListener;

/**
 * Assigns the annotated views of GraphFragment and sends the annotated taps to its methods.
 */
public class GraphFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  public GraphFragment target;
  /**
   * Tap targets are kept so unbind can detach their listeners. The seven viewShowInfo fields hold
   * the ivInfo icons and the seven viewFilter fields hold the ivFilter icons, by the ids they are
   * found with.
   */
  public View viewShowInfoWorm;
  public View viewShowInfoRunRate;
  public View viewShowInfoManHattan;
  public View viewShowInfoPartnership;
  public View viewShowInfoWickets;
  public View viewShowInfoWagonWheel;
  public View viewShowInfoTypeOfRuns;
  public View viewFilterWorm;
  public View viewFilterRunRate;
  public View viewFilterManhattan;
  public View viewFilterPartnership;
  public View viewFilterWickets;
  public View viewFilterWagonWheel;
  public View viewFilterTypeOfRuns;

  /**
   * source is the root of the inflated fragment view, and every id below must be found inside it.
   */
  public GraphFragment_ViewBinding(GraphFragment target, View source) {
    // target is stored before any lookup so unbind can clear it later; the lookups write straight
    // into the fragment's fields.
    this.target = target;
    View view;
    // findRequiredViewAsType both finds and casts. Its description string, such as "field
    // 'progressBar'", names the member in the IllegalStateException thrown when the id is missing
    // or the view has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.progressBar, "field 'progressBar'", android.widget.ProgressBar.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.swipeLayout, "field 'swipeLayout'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
    // layGraphs, carWagon and layWagonData use plain findRequiredView, so these fields accept any
    // View with no cast check.
    target.layGraphs = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.layGraphs, "field 'layGraphs'");
    target.layRunRate = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layRunRate, "field 'layRunRate'", android.widget.LinearLayout.class);
    target.layManhattan = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layManhattan, "field 'layManhattan'", android.widget.LinearLayout.class);
    target.carWagon = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.carWagon, "field 'carWagon'");
    target.layWagonData = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.layWagonData, "field 'layWagonData'");
    target.layRunTypes = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layRunTypes, "field 'layRunTypes'", android.widget.LinearLayout.class);
    // MPAndroidChart types: LineChart for the worm, run rate and wickets charts, BarChart for
    // manhattan and partnership, and PieChart for types of runs.
    target.chartWorm = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartWorm, "field 'chartWorm'", com.github.mikephil.charting.charts.LineChart.class);
    target.chartRunRate = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartRunRate, "field 'chartRunRate'", com.github.mikephil.charting.charts.LineChart.class);
    target.chartManhattan = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartManhattan, "field 'chartManhattan'", com.github.mikephil.charting.charts.BarChart.class);
    target.chartPartnership = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartPartnership, "field 'chartPartnership'", com.github.mikephil.charting.charts.BarChart.class);
    target.chartWickets = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartWickets, "field 'chartWickets'", com.github.mikephil.charting.charts.LineChart.class);
    target.chartTypeOfRuns = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.chartTypeOfRuns, "field 'chartTypeOfRuns'", com.github.mikephil.charting.charts.PieChart.class);
    // The wagon wheel is the app's own WagonWheelImageView, so the layout must declare exactly
    // that class for the cast to succeed.
    target.ivWagonWheel = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivWagonWheel, "field 'ivWagonWheel'", com.norvirex.android.view.WagonWheelImageView.class);
    // Both team spinners are bound as plain Spinner fields, and no selection listener is set on
    // them here.
    target.spinnerTeamA = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.spinnerTeamA, "field 'spinnerTeamA'", android.widget.Spinner.class);
    target.spinnerTeamB = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.spinnerTeamB, "field 'spinnerTeamB'", android.widget.Spinner.class);
    // Each tap target takes three steps: find the required view, whose "method" description names
    // the fragment method the tap is meant for; store it in its field; then set a new listener
    // that receives both this binding and the fragment.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoWorm, "method 'showInfoWorm'");
    viewShowInfoWorm = view;
    view.setOnClickListener(new InfoWormClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoRunRate, "method 'showInfoRunRate'");
    viewShowInfoRunRate = view;
    view.setOnClickListener(new RunRateClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoManhattan, "method 'showInfoManHattan'");
    viewShowInfoManHattan = view;
    view.setOnClickListener(new GraphManhattanClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoPartnership, "method 'showInfoPartnership'");
    viewShowInfoPartnership = view;
    view.setOnClickListener(new PartnershipClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoWickets, "method 'showInfoWickets'");
    viewShowInfoWickets = view;
    view.setOnClickListener(new WicketsClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoWagonWheel, "method 'showInfoWagonWheel'");
    viewShowInfoWagonWheel = view;
    view.setOnClickListener(new GraphWagonWheelClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivInfoTypeOfRuns, "method 'showInfoTypeOfRuns'");
    viewShowInfoTypeOfRuns = view;
    view.setOnClickListener(new GraphInfoClickListener(this, target));
    // The filter icons are wired the same way, with one listener class per chart.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterWorm, "method 'filterWorm'");
    viewFilterWorm = view;
    view.setOnClickListener(new GraphWormFilterListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterRunRate, "method 'filterRunRate'");
    viewFilterRunRate = view;
    view.setOnClickListener(new RunRateFilterClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterManhattan, "method 'filterManhattan'");
    viewFilterManhattan = view;
    view.setOnClickListener(new ManhattanClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterPartnership, "method 'filterPartnership'");
    viewFilterPartnership = view;
    view.setOnClickListener(new PartnershipFilterClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterWickets, "method 'filterWickets'");
    viewFilterWickets = view;
    view.setOnClickListener(new GraphWicketsFilterListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterWagonWheel, "method 'filterWagonWheel'");
    viewFilterWagonWheel = view;
    view.setOnClickListener(new GraphWagonWheelFilterListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.ivFilterTypeOfRuns, "method 'filterTypeOfRuns'");
    viewFilterTypeOfRuns = view;
    view.setOnClickListener(new GraphRunsFilterListener(this, target));
  }

  /**
   * Call this at most once. Because target is cleared before anything else, a second call throws
   * IllegalStateException instead of touching fields that are already null.
   */
  @Override
  public void unbind() {
    GraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields leaves it holding no views from this layout after unbind.
    target.progressBar = null;
    target.swipeLayout = null;
    target.layGraphs = null;
    target.layRunRate = null;
    target.layManhattan = null;
    target.carWagon = null;
    target.layWagonData = null;
    target.layRunTypes = null;
    target.chartWorm = null;
    target.chartRunRate = null;
    target.chartManhattan = null;
    target.chartPartnership = null;
    target.chartWickets = null;
    target.chartTypeOfRuns = null;
    target.ivWagonWheel = null;
    target.spinnerTeamA = null;
    target.spinnerTeamB = null;
    // Each stored tap target loses its listener before its field is cleared, so the views stop
    // holding listeners that reference this binding and the fragment.
    viewShowInfoWorm.setOnClickListener(null);
    viewShowInfoWorm = null;
    viewShowInfoRunRate.setOnClickListener(null);
    viewShowInfoRunRate = null;
    viewShowInfoManHattan.setOnClickListener(null);
    viewShowInfoManHattan = null;
    viewShowInfoPartnership.setOnClickListener(null);
    viewShowInfoPartnership = null;
    viewShowInfoWickets.setOnClickListener(null);
    viewShowInfoWickets = null;
    viewShowInfoWagonWheel.setOnClickListener(null);
    viewShowInfoWagonWheel = null;
    viewShowInfoTypeOfRuns.setOnClickListener(null);
    viewShowInfoTypeOfRuns = null;
    viewFilterWorm.setOnClickListener(null);
    viewFilterWorm = null;
    viewFilterRunRate.setOnClickListener(null);
    viewFilterRunRate = null;
    viewFilterManhattan.setOnClickListener(null);
    viewFilterManhattan = null;
    viewFilterPartnership.setOnClickListener(null);
    viewFilterPartnership = null;
    viewFilterWickets.setOnClickListener(null);
    viewFilterWickets = null;
    viewFilterWagonWheel.setOnClickListener(null);
    viewFilterWagonWheel = null;
    viewFilterTypeOfRuns.setOnClickListener(null);
    viewFilterTypeOfRuns = null;
  }
}
