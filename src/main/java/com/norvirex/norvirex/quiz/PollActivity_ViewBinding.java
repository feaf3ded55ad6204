/*
 * Assigns PollActivity's public view fields from the inflated layout and attaches click listeners
 * to the vote and share buttons, keeping those two views so unbind can detach them. The
 * constructor runs inside ButterKnife.bind; unbind reverses it once, nulling each field it set.
 */
package com.norvirex.norvirex.quiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.lanvodex.PollShareClickListener;
import app.lanvodex.PollVoteClickListener;

/**
 * Binds the poll screen's views and routes its vote and share buttons.
 */
public class PollActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then rejects any second call.
   */
  public PollActivity target;

  /**
   * Kept apart from target.btnVote so unbind can still detach the listener after nulling the
   * activity's fields.
   */
  public View viewBtnVote;

  public View viewBtnShare;

  public PollActivity_ViewBinding(final PollActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the layout lacks the id or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layMain = Utils.findRequiredViewAsType(source, R.id.layMain, "field 'layMain'", RelativeLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.layShare, "field 'layShare'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvVotes = Utils.findRequiredViewAsType(source, R.id.tvVotes, "field 'tvVotes'", TextView.class);
    target.tvLeftTIme = Utils.findRequiredViewAsType(source, R.id.tvLeftTIme, "field 'tvLeftTIme'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.layAnswer = Utils.findRequiredViewAsType(source, R.id.layAnswer, "field 'layAnswer'", LinearLayout.class);
    target.recycleAnswers = Utils.findRequiredViewAsType(source, R.id.recycleAnswers, "field 'recycleAnswers'", RecyclerView.class);
    target.layResult = Utils.findRequiredViewAsType(source, R.id.layResult, "field 'layResult'", LinearLayout.class);
    target.recycleAnswersResult = Utils.findRequiredViewAsType(source, R.id.recycleAnswersResult, "field 'recycleAnswersResult'", RecyclerView.class);
    // Needed only as a plain View, so no cast is made.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View, then cast for the field, so the same object gets the
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnVote, "field 'btnVote' and method 'btnVote'");
    target.btnVote = Utils.castView(view, R.id.btnVote, "field 'btnVote'", Button.class);
    viewBtnVote = view;
    // The listener is given both this binding and the activity.
    view.setOnClickListener(new PollVoteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'btnShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new PollShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    PollActivity target = this.target;
    // A second unbind throws instead of touching an activity already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.layMain = null;
    target.layShare = null;
    target.tvQuestion = null;
    target.tvVotes = null;
    target.tvLeftTIme = null;
    target.tvInfo = null;
    target.layAnswer = null;
    target.recycleAnswers = null;
    target.layResult = null;
    target.recycleAnswersResult = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.btnVote = null;
    target.btnShare = null;

    // Works after the fields are nulled because the binding holds its own references to both
    // buttons.
    viewBtnVote.setOnClickListener(null);
    viewBtnVote = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
