/*
 * Fills MatchMVPFragment's five public view fields from its inflated layout and clears them again.
 * Each lookup requires the id to be present with the expected type, and unbind nulls the fields
 * and drops the target so it can run only once.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class MatchMVPFragment_ViewBinding implements Unbinder {
     /**
      * Null after unbind, which marks the binding as already cleared.
      */
     public MatchMVPFragment target;

     public MatchMVPFragment_ViewBinding(MatchMVPFragment target, View source) {
          this.target = target;

          // Throws if the id is missing from the layout or the view has another type.
          target.tvMvpError = Utils.findRequiredViewAsType(source, R.id.tvMvpError, "field 'tvMvpError'", TextView.class);
          target.layMvpTitle = Utils.findRequiredViewAsType(source, R.id.layMvpTitle, "field 'layMvpTitle'", LinearLayout.class);
          target.tvMvpCalculation = Utils.findRequiredViewAsType(source, R.id.tvMvpCalculation, "field 'tvMvpCalculation'", TextView.class);
          // Only this id resolves through com.norvirex.fcl.R; the others use this package's R.
          target.layHeader = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layHeader, "field 'layHeader'", LinearLayout.class);
          target.recycleMVPPlayer = Utils.findRequiredViewAsType(source, R.id.recycle_MVPPlayer, "field 'recycleMVPPlayer'", RecyclerView.class);
     }

     @Override
     public void unbind() {
          MatchMVPFragment target = this.target;
          // A second unbind throws instead of doing nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          // Nulls each field bound in the constructor so the fragment releases its views.
          target.tvMvpError = null;
          target.layMvpTitle = null;
          target.tvMvpCalculation = null;
          target.layHeader = null;
          target.recycleMVPPlayer = null;
     }
}
