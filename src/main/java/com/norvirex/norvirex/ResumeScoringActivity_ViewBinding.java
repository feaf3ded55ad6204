/*
 * Assigns ResumeScoringActivity's no-internet layout from a required lookup by id, and clears it
 * on unbind. The lookup fails if the view is missing or is not a LinearLayout. A second unbind
 * throws.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumeScoringActivity_ViewBinding implements Unbinder {
  public ResumeScoringActivity target;

  public ResumeScoringActivity_ViewBinding(ResumeScoringActivity target, View source) {
    this.target = target;

    target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResumeScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoInternet = null;
  }
}
