/*
 * Binds the view fields of GlobalSearchActivity to views found by id in a source view, then clears
 * them again when unbind is called. The constructor fills 25 fields in one pass, and unbind sets
 * the same 25 fields to null. The target activity is held in a field between the two calls. Its
 * null state marks the bindings as cleared, so the constructor runs once and unbind may be called
 * at most once after it.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.chipcloud.ChipCloud;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.google.android.material.tabs.TabLayout;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the fields have
   * already been cleared.
   */
  public GlobalSearchActivity target;

  /**
   * Each lookup is required. A missing id, or a view of another class, throws here, and the quoted
   * field name appears in the message. Ids come from both the app's R and com.norvirex.fcl.R, so
   * the source view's layout must contain all of them.
   */
  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutPlayer, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivback = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_back, "field 'ivback'", ImageView.class);
    target.ivCross = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.edt_tool_search, "field 'edtSearch'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    target.relTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'relTab'", RelativeLayout.class);
    target.tvScanCode = Utils.findRequiredViewAsType(source, R.id.tvScanCode, "field 'tvScanCode'", TextView.class);
    target.laySearchSuggestion = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.laySearchSuggestion, "field 'laySearchSuggestion'", LinearLayout.class);
    // Unlike the other lookups, this one passes no class argument, so any View with this id is
    // accepted and no type check can fail here.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.lnrScanCode = Utils.findRequiredViewAsType(source, R.id.lnrScanCode, "field 'lnrScanCode'", LinearLayout.class);
    target.lnrSearchFor = Utils.findRequiredViewAsType(source, R.id.lnrSearchFor, "field 'lnrSearchFor'", LinearLayout.class);
    target.rtlCategories = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rtlCategories, "field 'rtlCategories'", RelativeLayout.class);
    target.rtlRecentSearch = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rtlRecentSearch, "field 'rtlRecentSearch'", RelativeLayout.class);
    target.rvRecentSearch = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rvRecentSearch, "field 'rvRecentSearch'", RecyclerView.class);
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
    target.lnrPlayerSearch = Utils.findRequiredViewAsType(source, R.id.lnrPlayerSearch, "field 'lnrPlayerSearch'", LinearLayout.class);
    target.lnrMatchSearch = Utils.findRequiredViewAsType(source, R.id.lnrMatchSearch, "field 'lnrMatchSearch'", LinearLayout.class);
    target.lnrTournamentSearch = Utils.findRequiredViewAsType(source, R.id.lnrTournamentSearch, "field 'lnrTournamentSearch'", LinearLayout.class);
    target.lnrTeamSearch = Utils.findRequiredViewAsType(source, R.id.lnrTeamSearch, "field 'lnrTeamSearch'", LinearLayout.class);
    target.tvClearRecentSearches = Utils.findRequiredViewAsType(source, R.id.tvClearRecentSearches, "field 'tvClearRecentSearches'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the fields can still be cleared after
    // this.target is set to null below.
    GlobalSearchActivity target = this.target;
    // A second unbind, or one after the target was otherwise cleared, fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first puts the binding into its cleared state, so a repeat call takes
    // the throw above.
    this.target = null;

    // Nulling each field releases the activity's references to the bound views. Any code that
    // reads these fields after unbind gets null. This list mirrors the constructor, so a field
    // bound there must also be cleared here.
    target.viewPager = null;
    target.tabLayout = null;
    target.progressBar = null;
    target.ivback = null;
    target.ivCross = null;
    target.edtSearch = null;
    target.txt_error = null;
    target.relTab = null;
    target.tvScanCode = null;
    target.laySearchSuggestion = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.lnrScanCode = null;
    target.lnrSearchFor = null;
    target.rtlCategories = null;
    target.rtlRecentSearch = null;
    target.rvRecentSearch = null;
    target.chipCloud = null;
    target.lnrPlayerSearch = null;
    target.lnrMatchSearch = null;
    target.lnrTournamentSearch = null;
    target.lnrTeamSearch = null;
    target.tvClearRecentSearches = null;
  }
}
