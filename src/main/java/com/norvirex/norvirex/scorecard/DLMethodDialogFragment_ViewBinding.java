/*
 * Fills DLMethodDialogFragment's annotated view fields from its layout and attaches a click
 * listener to each of the four tappable views, each listener holding this binding and the
 * fragment. unbind, which the fragment calls from onDestroyView, clears the fields and detaches
 * the listeners, and a second call throws.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.scorecard.listeners.DLMethodContinueClickListener;
import app.scorecard.listeners.DLMethodEndClickListener;
import app.scorecard.listeners.DLMethodTeam1ClickListener;
import app.scorecard.listeners.DLMethodTeam2ClickListener;

/**
 * Assigns the annotated views of DLMethodDialogFragment and sends the annotated taps to its methods.
 */
public class DLMethodDialogFragment_ViewBinding implements Unbinder {
  public DLMethodDialogFragment target;
  /**
   * Tapped views kept for unbind. viewTeam1 and viewTeam2 are the same views as the fragment's
   * fields of those names, fetched again by id.
   */
  public View viewViewTeam1;
  public View viewViewTeam2;
  public View viewViewContinue;
  public View viewViewEnd;

  public DLMethodDialogFragment_ViewBinding(DLMethodDialogFragment target, View source) {
    this.target = target;
    View view;
    // Missing ids, or views of another class, throw here with the quoted text in the message, so
    // the layout must hold every one of these views.
    target.viewTeam1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewTeam1, "field 'viewTeam1'", com.norvirex.android.view.TextView.class);
    target.viewTeam2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.viewTeam2, "field 'viewTeam2'", com.norvirex.android.view.TextView.class);
    target.edtRunsWin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtRunsWin, "field 'edtRunsWin'", com.norvirex.android.view.EditText.class);
    target.layTeams = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layTeams, "field 'layTeams'", android.widget.LinearLayout.class);
    target.layWinRun = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layWinRun, "field 'layWinRun'", android.widget.LinearLayout.class);
    target.cbNoResult = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.cbNoResult, "field 'cbNoResult'", android.widget.CheckBox.class);
    // The click lookups name the target method in their text only for the error message. The field
    // with the same id was already filled above.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewTeam1, "method 'viewTeam1'");
    viewViewTeam1 = view;
    view.setOnClickListener(new DLMethodTeam1ClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewTeam2, "method 'viewTeam2'");
    viewViewTeam2 = view;
    view.setOnClickListener(new DLMethodTeam2ClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewContinue, "method 'viewContinue'");
    viewViewContinue = view;
    view.setOnClickListener(new DLMethodContinueClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewEnd, "method 'viewEnd'");
    viewViewEnd = view;
    view.setOnClickListener(new DLMethodEndClickListener(this, target));
  }

  @Override
  public void unbind() {
    DLMethodDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind fail at the check just above.
    this.target = null;

    target.viewTeam1 = null;
    target.viewTeam2 = null;
    target.edtRunsWin = null;
    target.layTeams = null;
    target.layWinRun = null;
    target.cbNoResult = null;
    // Detaching the listeners releases the views' hold on this binding and the fragment.
    viewViewTeam1.setOnClickListener(null);
    viewViewTeam1 = null;
    viewViewTeam2.setOnClickListener(null);
    viewViewTeam2 = null;
    viewViewContinue.setOnClickListener(null);
    viewViewContinue = null;
    viewViewEnd.setOnClickListener(null);
    viewViewEnd = null;
  }
}
