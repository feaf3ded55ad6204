/*
 * ButterKnife binding for the selection activity: the constructor finds each required view in the
 * source view and stores it in the activity's public fields, and unbind clears those fields once.
 * ButterKnife.bind in onCreate runs the constructor, so views are ready before initViews.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class StartMatchSelectionActivity_ViewBinding implements Unbinder {
  public StartMatchSelectionActivity target;

  /**
   * Each lookup checks that the view exists and has the given type, and uses the quoted field name
   * in its error message.
   */
  public StartMatchSelectionActivity_ViewBinding(StartMatchSelectionActivity target, View source) {
    this.target = target;

    target.cardTournament = Utils.findRequiredViewAsType(source, R.id.cardTournament, "field 'cardTournament'", CardView.class);
    target.cardIndividual = Utils.findRequiredViewAsType(source, R.id.cardIndividual, "field 'cardIndividual'", CardView.class);
    target.ivIndividual = Utils.findRequiredViewAsType(source, R.id.ivIndividual, "field 'ivIndividual'", CircleImageView.class);
    target.ivTournament = Utils.findRequiredViewAsType(source, R.id.ivTournament, "field 'ivTournament'", CircleImageView.class);
    target.recyclerViewTournament = Utils.findRequiredViewAsType(source, R.id.recycle_tournament, "field 'recyclerViewTournament'", RecyclerView.class);
    target.recyclerViewRound = Utils.findRequiredViewAsType(source, R.id.recycle_round, "field 'recyclerViewRound'", RecyclerView.class);
    target.relRound = Utils.findRequiredViewAsType(source, R.id.rel_round, "field 'relRound'", RelativeLayout.class);
    target.relTour = Utils.findRequiredViewAsType(source, R.id.rel_tour, "field 'relTour'", RelativeLayout.class);
    target.txt_round_error = Utils.findRequiredViewAsType(source, R.id.txt_round_error, "field 'txt_round_error'", TextView.class);
    target.txt_condition = Utils.findRequiredViewAsType(source, R.id.txt_condition, "field 'txt_condition'", TextView.class);
    target.txt_tournament_error = Utils.findRequiredViewAsType(source, R.id.txt_tournament_error, "field 'txt_tournament_error'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    StartMatchSelectionActivity target = this.target;
    // A second call finds target already null and throws, so bindings can only be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTournament = null;
    target.cardIndividual = null;
    target.ivIndividual = null;
    target.ivTournament = null;
    target.recyclerViewTournament = null;
    target.recyclerViewRound = null;
    target.relRound = null;
    target.relTour = null;
    target.txt_round_error = null;
    target.txt_condition = null;
    target.txt_tournament_error = null;
    target.btn_next = null;
  }
}
