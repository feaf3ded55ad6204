/*
 * Connects the views of a match-official selection screen to fields of the activity and gives each
 * one a click listener, then reverses this in unbind. The constructor looks up each required view
 * by id inside the source view, stores it in both the target's field and a field of its own, and
 * attaches a listener built from this binding and the target. unbind clears the target's fields
 * first and then uses its own stored references to remove the listeners. It must follow
 * construction, and a second call throws IllegalStateException.
 */
package com.norvirex.norvirex.matches;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;

import app.match.ui.Umpire2ClickListener;
import app.match.ui.Umpire3ClickListener;
import app.match.ui.Umpire4ClickListener;
import app.match.ui.Scorer1ClickListener;
import app.match.ui.ScorerClickListener;
import app.match.ui.CommentatorClickListener;
import app.match.ui.MatchRefereeClickListener;
import app.match.ui.ViewGroundManClickListener;
import app.match.ui.ViewUmpire1ClickListener;
import app.match.ui.MatchOfficialDoneListener;

public class MatchOfficialSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks bindings that are already
   * cleared.
   */
  public MatchOfficialSelectionActivity target;

  /**
   * Each of these fields holds the view that received a listener, so unbind can still reach it
   * after the target's matching field is nulled.
   */
  public View umpire1View;

  public View doneButtonView;

  public View umpire2View;

  public View umpire3View;

  public View umpire4View;

  public View scorer1View;

  public View scorer2View;

  public View commentatorView;

  public View matchRefereeView;

  public View groundManView;

  public MatchOfficialSelectionActivity_ViewBinding(final MatchOfficialSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description string in its
    // message. A failure partway leaves the earlier views with listeners attached.
    view = Utils.findRequiredView(source, R.id.viewUmpire1, "field 'viewUmpire1' and method 'viewUmpire1'");
    target.viewUmpire1 = view;
    umpire1View = view;
    // The listener is given both this binding and the target, so the click can be routed to the
    // activity.
    view.setOnClickListener(new ViewUmpire1ClickListener(this, target));
    // The done button's id comes from the flavour's resource class
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnDone, "field 'btnDone' and method 'btnDone'");
    // castView checks that the view is the Button type the target field expects and fails with the
    // "field 'btnDone'" description otherwise.
    target.btnDone = Utils.castView(view, com.norvirex.fcl.R.id.btnDone, "field 'btnDone'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new MatchOfficialDoneListener(this, target));
    // The remaining views follow the same three steps: store in the target field, keep a reference
    // here, attach that view's own listener class.
    view = Utils.findRequiredView(source, R.id.viewUmpire2, "field 'viewUmpire2' and method 'viewUmpire2'");
    target.viewUmpire2 = view;
    umpire2View = view;
    view.setOnClickListener(new Umpire2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewUmpire3, "field 'viewUmpire3' and method 'viewUmpire3'");
    target.viewUmpire3 = view;
    umpire3View = view;
    view.setOnClickListener(new Umpire3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewUmpire4, "field 'viewUmpire4' and method 'viewUmpire4'");
    target.viewUmpire4 = view;
    umpire4View = view;
    view.setOnClickListener(new Umpire4ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewScorer1, "field 'viewScorer1' and method 'viewScorer1'");
    target.viewScorer1 = view;
    scorer1View = view;
    view.setOnClickListener(new Scorer1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewScorer2, "field 'viewScorer2' and method 'viewScorer2'");
    target.viewScorer2 = view;
    scorer2View = view;
    view.setOnClickListener(new ScorerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewCommentator, "field 'viewCommentator' and method 'viewCommentator'");
    target.viewCommentator = view;
    commentatorView = view;
    view.setOnClickListener(new CommentatorClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewMatchReferee, "field 'viewMatchReferee' and method 'viewMatchReferee'");
    target.viewMatchReferee = view;
    matchRefereeView = view;
    view.setOnClickListener(new MatchRefereeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.viewGroundMan, "field 'viewGroundMan' and method 'viewGroundMan'");
    target.viewGroundMan = view;
    groundManView = view;
    view.setOnClickListener(new ViewGroundManClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so a repeated call sees null and
    // hits the check below.
    MatchOfficialSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped here; the views themselves are still reachable
    // through this binding's fields.
    target.viewUmpire1 = null;
    target.btnDone = null;
    target.viewUmpire2 = null;
    target.viewUmpire3 = null;
    target.viewUmpire4 = null;
    target.viewScorer1 = null;
    target.viewScorer2 = null;
    target.viewCommentator = null;
    target.viewMatchReferee = null;
    target.viewGroundMan = null;

    // Removing each listener drops the view's hold on the listener, which refers to both this
    // binding and the activity.
    umpire1View.setOnClickListener(null);
    umpire1View = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    umpire2View.setOnClickListener(null);
    umpire2View = null;
    umpire3View.setOnClickListener(null);
    umpire3View = null;
    umpire4View.setOnClickListener(null);
    umpire4View = null;
    scorer1View.setOnClickListener(null);
    scorer1View = null;
    scorer2View.setOnClickListener(null);
    scorer2View = null;
    commentatorView.setOnClickListener(null);
    commentatorView = null;
    matchRefereeView.setOnClickListener(null);
    matchRefereeView = null;
    groundManView.setOnClickListener(null);
    groundManView = null;
  }
}
