/*
 * Binds the views of the innings scorecard layout into the fields of a TeamFullScoreFragment, and
 * clears them again. The constructor looks up each view once in the inflated source view and
 * writes it straight into a public field of the target. unbind nulls those same fields and drops
 * the target reference. Both methods must list the same fields so that no view outlives the
 * binding, and a binding can be released only once.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class TeamFullScoreFragment_ViewBinding implements Unbinder {
  public TeamFullScoreFragment target;

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * named class, Utils throws at once. A layout change that drops or retypes one of these views
   * therefore fails here rather than later inside the fragment.
   */
  public TeamFullScoreFragment_ViewBinding(TeamFullScoreFragment target, View source) {
    this.target = target;

    target.recyclerBatting = Utils.findRequiredViewAsType(source, R.id.recycle_batting, "field 'recyclerBatting'", RecyclerView.class);
    target.recyclerBowling = Utils.findRequiredViewAsType(source, R.id.recycle_bowling, "field 'recyclerBowling'", RecyclerView.class);
    target.recyclerWkt = Utils.findRequiredViewAsType(source, R.id.recycle_wkt, "field 'recyclerWkt'", RecyclerView.class);
    target.txtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_score_name, "field 'txtTeamName'", TextView.class);
    target.txtExtras = Utils.findRequiredViewAsType(source, R.id.txt_extras, "field 'txtExtras'", TextView.class);
    target.rltExtras = Utils.findRequiredViewAsType(source, R.id.rltExtras, "field 'rltExtras'", RelativeLayout.class);
    target.rltTotal = Utils.findRequiredViewAsType(source, R.id.rltTotal, "field 'rltTotal'", RelativeLayout.class);
    // These ids come from com.norvirex.norvirex.R rather than the imported R. The constant
    // must be the one the inflated layout uses, or the required lookup throws.
    target.txtRunRate = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_runRate, "field 'txtRunRate'", TextView.class);
    target.txtPenaltyRun = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_penalty_run, "field 'txtPenaltyRun'", TextView.class);
    target.txtToBat = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_to_bat, "field 'txtToBat'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.tvInningName = Utils.findRequiredViewAsType(source, R.id.tvInningName, "field 'tvInningName'", TextView.class);
    target.txt_team_rr = Utils.findRequiredViewAsType(source, R.id.txt_team_rr, "field 'txt_team_rr'", TextView.class);
    target.lnrWkt = Utils.findRequiredViewAsType(source, R.id.lnr_wkt, "field 'lnrWkt'", LinearLayout.class);
    // The view with id rel_to_bat is cast to LinearLayout, so it must be a LinearLayout in the
    // layout even though its id and the field name differ.
    target.lnrToBat = Utils.findRequiredViewAsType(source, R.id.rel_to_bat, "field 'lnrToBat'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // viewEmpty is fetched as a plain View with no type check, so any view class carrying that id
    // is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.imgScoreLand = Utils.findRequiredViewAsType(source, R.id.img_score_land, "field 'imgScoreLand'", ImageView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_score_name, "field 'relTop'", RelativeLayout.class);
    target.layData = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layData, "field 'layData'", RelativeLayout.class);
    target.layExpand = Utils.findRequiredViewAsType(source, R.id.layExpand, "field 'layExpand'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.cardBowl = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card_bowl, "field 'cardBowl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first so the field can be cleared before the fragment's
    // fields are nulled through the local.
    TeamFullScoreFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to these views even while the
    // fragment object itself lives on.
    target.recyclerBatting = null;
    target.recyclerBowling = null;
    target.recyclerWkt = null;
    target.txtTeamName = null;
    target.txtExtras = null;
    target.rltExtras = null;
    target.rltTotal = null;
    target.txtRunRate = null;
    target.txtPenaltyRun = null;
    target.txtToBat = null;
    target.txtScore = null;
    target.tvInningName = null;
    target.txt_team_rr = null;
    target.lnrWkt = null;
    target.lnrToBat = null;
    target.progressBar = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.imgScoreLand = null;
    target.relTop = null;
    target.layData = null;
    target.layExpand = null;
    target.ivArrow = null;
    target.cardBowl = null;
  }
}
