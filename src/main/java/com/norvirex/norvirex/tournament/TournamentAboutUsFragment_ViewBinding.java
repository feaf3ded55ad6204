/*
 * Binds the about-us fragment's views for ButterKnife. The constructor looks up eleven views by id
 * in the inflated source and stores them in the fragment's fields. unbind, allowed only once,
 * clears the target and nulls the same eleven fields. No click listeners are set here, so unbind
 * has nothing else to release.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class TournamentAboutUsFragment_ViewBinding implements Unbinder {
  public TournamentAboutUsFragment target;

  public TournamentAboutUsFragment_ViewBinding(TournamentAboutUsFragment target, View source) {
    this.target = target;

    // The WebView field web comes from the view with id tvAboutUs. The empty-state views use ids
    // from the com.norvirex.fcl R class, and the layout sections use this package's R.
    target.web = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'web'", WebView.class);
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.layOrganizer = Utils.findRequiredViewAsType(source, R.id.layOrganizer, "field 'layOrganizer'", LinearLayout.class);
    target.layOrganizerDetail = Utils.findRequiredViewAsType(source, R.id.layOrganizerDetail, "field 'layOrganizerDetail'", LinearLayout.class);
    target.layTournament = Utils.findRequiredViewAsType(source, R.id.layTournament, "field 'layTournament'", LinearLayout.class);
    target.layTournamentDetail = Utils.findRequiredViewAsType(source, R.id.layTournamentDetail, "field 'layTournamentDetail'", LinearLayout.class);
    target.layAssociations = Utils.findRequiredViewAsType(source, R.id.layAssociations, "field 'layAssociations'", LinearLayout.class);
    target.cardAssociation = Utils.findRequiredViewAsType(source, R.id.cardAssociation, "field 'cardAssociation'", CardView.class);
  }

  @Override
  public void unbind() {
    TournamentAboutUsFragment target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.layOrganizer = null;
    target.layOrganizerDetail = null;
    target.layTournament = null;
    target.layTournamentDetail = null;
    target.layAssociations = null;
    target.cardAssociation = null;
  }
}
