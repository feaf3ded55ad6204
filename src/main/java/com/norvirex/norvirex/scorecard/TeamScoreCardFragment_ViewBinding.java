/*
 * Binds the views of the match scorecard layout into the public fields of a TeamScoreCardFragment,
 * the same fields its @BindView annotations name, and clears them on unbind. Ids come from the
 * imported R and from com.norvirex.norvirex.R, and each constant must be the one the inflated
 * layout uses. Every lookup is required, so a missing or wrongly typed view throws during binding,
 * and a second unbind throws because the target is already cleared.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class TeamScoreCardFragment_ViewBinding implements Unbinder {
  public TeamScoreCardFragment target;

  public TeamScoreCardFragment_ViewBinding(TeamScoreCardFragment target, View source) {
    this.target = target;

    // onCreateView registers the refresh listener on this swipe layout right after binding, so the
    // layout must contain it.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // viewEmpty is fetched as a plain View with no type check.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtMatchDetail = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_tournament, "field 'txtMatchDetail'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.txtMatchSummary = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtWinBy, "field 'txtMatchSummary'", TextView.class);
    target.btnKnowMore = Utils.findRequiredViewAsType(source, R.id.btnKnowMore, "field 'btnKnowMore'", Button.class);
    target.recyclerSponsors = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recyclerSponsors, "field 'recyclerSponsors'", RecyclerView.class);
    target.txtSponsorName = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtSponsorName, "field 'txtSponsorName'", TextView.class);
    target.layThankFull = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layThankFull, "field 'layThankFull'", RelativeLayout.class);
    target.btnViewInsights = Utils.findRequiredViewAsType(source, R.id.btnViewInsights, "field 'btnViewInsights'", Button.class);
  }

  @Override
  public void unbind() {
    TeamScoreCardFragment target = this.target;
    // Unbinding twice throws, because the first unbind already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment keeps no views once it is unbound.
    target.mSwipeRefreshLayout = null;
    target.progressBar = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.scrollView = null;
    target.txtMatchDetail = null;
    target.tvInfo = null;
    target.txtMatchSummary = null;
    target.btnKnowMore = null;
    target.recyclerSponsors = null;
    target.txtSponsorName = null;
    target.layThankFull = null;
    target.btnViewInsights = null;
  }
}
