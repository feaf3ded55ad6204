/*
 * Finds each view of the player or team selection screen inside the given root view, stores it in
 * the activity's fields, and wires the Done button and the clear icon to the activity's
 * playerSelected and clearText. Every lookup runs in the constructor, so each id must exist with
 * the stated type. unbind clears the fields, removes both click listeners and may be called only
 * once.
 */
package com.norvirex.norvirex.insights;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class SelectPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public SelectPlayerActivity target;

  /**
   * Kept so unbind can detach the click listener that the constructor set on this view.
   */
  public View btnDoneView;

  public View ivCrossView;

  public SelectPlayerActivity_ViewBinding(final SelectPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTeamData = Utils.findRequiredViewAsType(source, R.id.layoutTeamData, "field 'layoutTeamData'", RelativeLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The view is looked up once, cast for the field and then reused for the listener, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'playerSelected'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playerSelected();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvTeams, "field 'mRecyclerView'", RecyclerView.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.img_tool_back, "field 'ivback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_tool_cross, "field 'ivCross' and method 'clearText'");
    target.ivCross = Utils.castView(view, R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
    ivCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'edtSearch'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.card, "field 'cardView'", CardView.class);
    target.laySearch = Utils.findRequiredView(source, R.id.laySearch, "field 'laySearch'");
    target.lnrDivider = Utils.findRequiredView(source, R.id.lnrDivider, "field 'lnrDivider'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvSelectTeamNote = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSelectTeamNote, "field 'tvSelectTeamNote'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectPlayerActivity target = this.target;
    // The field is nulled before clearing, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field filled in the constructor is reset here, so a view added to one list needs adding
    // to the other as well.
    target.layoutTeamData = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnDone = null;
    target.swipeLayout = null;
    target.mRecyclerView = null;
    target.ivback = null;
    target.ivCross = null;
    target.edtSearch = null;
    target.cardView = null;
    target.laySearch = null;
    target.lnrDivider = null;
    target.tvNote = null;
    target.tvSelectTeamNote = null;
    target.progressBar = null;

    // The anonymous listeners hold the activity through the captured target, so removing them
    // drops that reference from the views.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
  }
}
