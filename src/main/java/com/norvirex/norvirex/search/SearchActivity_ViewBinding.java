/*
 * Binds and unbinds the SearchActivity view fields for ButterKnife. The constructor finds each id
 * inside the given root view, and the lookups throw if a view is missing or of another class, so
 * that view must contain every id used. unbind() nulls all fourteen fields and clears target;
 * calling it twice throws.
 */
package com.norvirex.norvirex.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.dialogProgressBar = Utils.findRequiredViewAsType(source, R.id.dialogProgressBar, "field 'dialogProgressBar'", ProgressBar.class);
    target.layTabBar = Utils.findRequiredViewAsType(source, R.id.layTabBar, "field 'layTabBar'", LinearLayout.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.layNoData, "field 'layNoData'", RelativeLayout.class);
    // Names and ids cross over, as in the activity's @BindView annotations: field tvAddNew is the
    // txt_empty view and tvAddNewNoData is the tvAddNew view.
    target.tvAddNew = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'tvAddNew'", TextView.class);
    target.tvAddNewNoData = Utils.findRequiredViewAsType(source, R.id.tvAddNew, "field 'tvAddNewNoData'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNodata'", TextView.class);
    // Views looked up through com.norvirex.fcl.R and com.norvirex.norvirex.R must both be in
    // activity_search, or binding throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'recyclerView'", RecyclerView.class);
    target.ivback = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_back, "field 'ivback'", ImageView.class);
    target.ivCross = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.edt_tool_search, "field 'edtSearch'", EditText.class);
    // cardView is a plain View field, so findRequiredView checks only that the id exists, with no
    // cast.
    target.cardView = Utils.findRequiredView(source, R.id.card, "field 'cardView'");
    // btnDone is the library Button type, matching the field declared in SearchActivity; a view of
    // another class under this id makes binding fail.
    target.btnDone = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnDone, "field 'btnDone'", Button.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogProgressBar = null;
    target.layTabBar = null;
    target.layNoData = null;
    target.tvAddNew = null;
    target.tvAddNewNoData = null;
    target.tvNodata = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.ivback = null;
    target.ivCross = null;
    target.edtSearch = null;
    target.cardView = null;
    target.btnDone = null;
  }
}
