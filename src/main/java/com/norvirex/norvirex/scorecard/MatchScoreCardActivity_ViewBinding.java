/*
 * Looks up every view the score-card screen uses and stores it in the matching field of
 * MatchScoreCardActivity, then clears those same fields on unbind. Binding with only the activity
 * searches the window's decor view, so it has to run after the activity has set its content view,
 * or the required lookups fail. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when an id is absent from the searched tree or its view is not of the stated class. The
 * binding keeps the activity in target until unbind, and unbind clears target first so that a
 * second call is rejected.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Assigns the annotated views of MatchScoreCardActivity.
 */
public class MatchScoreCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  public MatchScoreCardActivity target;

  /**
   * Uses the whole window as the search root. The decor view contains the content view, so every
   * id in the screen's layout is reachable from it.
   */
  public MatchScoreCardActivity_ViewBinding(MatchScoreCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds all the ids below. A layout change that drops
   * or retypes any one of them makes binding throw here instead of leaving a null field. The
   * quoted string is only the label used in that error message.
   */
  public MatchScoreCardActivity_ViewBinding(MatchScoreCardActivity target, View source) {
    this.target = target;
    // Field names do not always match id names: drawer uses drawer_layout_match_settings,
    // navigationView uses nav_view_match_setting, btnRecord uses btn_record and btnSetting uses
    // btn_setting. Renaming one of these ids in the layout means editing the lookup here.
    target.drawer = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.drawer_layout_match_settings, "field 'drawer'", androidx.drawerlayout.widget.DrawerLayout.class);
    target.btnZero = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnZero, "field 'btnZero'", com.norvirex.android.view.TextView.class);
    target.btnOne = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnOne, "field 'btnOne'", com.norvirex.android.view.TextView.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnTwo, "field 'btnTwo'", com.norvirex.android.view.TextView.class);
    target.btnThree = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnThree, "field 'btnThree'", com.norvirex.android.view.TextView.class);
    target.btnFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnFour, "field 'btnFour'", com.norvirex.android.view.TextView.class);
    target.btnFiveOrSeven = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnFiveOrSeven, "field 'btnFiveOrSeven'", com.norvirex.android.view.TextView.class);
    target.btnSix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnSix, "field 'btnSix'", com.norvirex.android.view.TextView.class);
    target.btnLB = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnLB, "field 'btnLB'", com.norvirex.android.view.TextView.class);
    target.btnWide = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnWide, "field 'btnWide'", com.norvirex.android.view.TextView.class);
    // This id is taken from com.norvirex.fcl.R, as are tvTitle, tvTarget, tvBowlerName and
    // btnShare. The rest come from com.norvirex.norvirex.R, so each lookup resolves against the R
    // class named on its own line.
    target.btnNoBall = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnNoBall, "field 'btnNoBall'", com.norvirex.android.view.TextView.class);
    target.btnOut = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnOut, "field 'btnOut'", com.norvirex.android.view.TextView.class);
    target.btnBYE = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnBYE, "field 'btnBYE'", com.norvirex.android.view.TextView.class);
    target.btnUndo = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnUndo, "field 'btnUndo'", com.norvirex.android.view.TextView.class);
    // Both highlight buttons must be CircleImageView instances, not TextView like the scoring
    // buttons above.
    target.btnHighlightStriker = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnHighlightStriker, "field 'btnHighlightStriker'", com.norvirex.android.view.CircleImageView.class);
    target.btnHighlightNonStriker = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnHighlightNonStriker, "field 'btnHighlightNonStriker'", com.norvirex.android.view.CircleImageView.class);
    target.layPlayerA = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layPlayerA, "field 'layPlayerA'", android.widget.RelativeLayout.class);
    target.layPlayerB = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layPlayerB, "field 'layPlayerB'", android.widget.RelativeLayout.class);
    target.lvItems = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lvItems, "field 'lvItems'", androidx.recyclerview.widget.RecyclerView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.nav_view_match_setting, "field 'navigationView'", com.google.android.material.navigation.NavigationView.class);
    target.tvTrivia = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvTrivia, "field 'tvTrivia'", com.norvirex.android.view.TextView.class);
    target.laySix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.laySix, "field 'laySix'", android.widget.LinearLayout.class);
    target.layFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layFour, "field 'layFour'", android.widget.LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", com.norvirex.android.view.TextView.class);
    target.tvOverStatics = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvOverStatics, "field 'tvOverStatics'", com.norvirex.android.view.TextView.class);
    target.tvRunStatics = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvRunStatics, "field 'tvRunStatics'", com.norvirex.android.view.TextView.class);
    target.tvStrikerName = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvStrikerName, "field 'tvStrikerName'", com.norvirex.android.view.TextView.class);
    target.tvStrikerRunAndBall = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvStrikerRunAndBall, "field 'tvStrikerRunAndBall'", com.norvirex.android.view.TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTarget, "field 'tvTarget'", com.norvirex.android.view.TextView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btn_record, "field 'btnRecord'", android.widget.ImageButton.class);
    target.tvNonStrikerRunAndBall = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvNonStrikerRunAndBall, "field 'tvNonStrikerRunAndBall'", com.norvirex.android.view.TextView.class);
    target.tvNonStrikerName = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvNonStrikerName, "field 'tvNonStrikerName'", com.norvirex.android.view.TextView.class);
    target.tvBowlerName = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvBowlerName, "field 'tvBowlerName'", com.norvirex.android.view.TextView.class);
    target.tvBowlerStat = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBowlerStat, "field 'tvBowlerStat'", com.norvirex.android.view.TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btn_setting, "field 'btnSetting'", android.widget.ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnShare, "field 'btnShare'", android.widget.ImageButton.class);
    target.progressBarSync = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.progressBarSync, "field 'progressBarSync'", android.widget.ProgressBar.class);
    target.ivLowBattery = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivLowBattery, "field 'ivLowBattery'", android.widget.ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the views are released, while the
    // activity is still reachable.
    MatchScoreCardActivity target = this.target;
    // A second unbind, or an unbind after one has already run, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled in the same order, so the activity stops
    // holding the view hierarchy. A field added to one list has to be added to the other as well.
    target.drawer = null;
    target.btnZero = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.btnFiveOrSeven = null;
    target.btnSix = null;
    target.btnLB = null;
    target.btnWide = null;
    target.btnNoBall = null;
    target.btnOut = null;
    target.btnBYE = null;
    target.btnUndo = null;
    target.btnHighlightStriker = null;
    target.btnHighlightNonStriker = null;
    target.layPlayerA = null;
    target.layPlayerB = null;
    target.lvItems = null;
    target.navigationView = null;
    target.tvTrivia = null;
    target.laySix = null;
    target.layFour = null;
    target.tvTitle = null;
    target.tvOverStatics = null;
    target.tvRunStatics = null;
    target.tvStrikerName = null;
    target.tvStrikerRunAndBall = null;
    target.tvTarget = null;
    target.btnRecord = null;
    target.tvNonStrikerRunAndBall = null;
    target.tvNonStrikerName = null;
    target.tvBowlerName = null;
    target.tvBowlerStat = null;
    target.btnSetting = null;
    target.btnShare = null;
    target.progressBarSync = null;
    target.ivLowBattery = null;
  }
}
