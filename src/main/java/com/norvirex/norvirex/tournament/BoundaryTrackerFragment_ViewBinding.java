/*
 * Binds the views of BoundaryTrackerFragment's layout to its public fields; ButterKnife.bind
 * locates this class by the target's name plus the _ViewBinding suffix. The constructor looks up
 * each id in the inflated view and assigns it to the matching field. It fails with an exception
 * naming the field if a required view is absent or has the wrong type. unbind later nulls those
 * same fields and drops the target reference, and it may succeed only once per instance.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class BoundaryTrackerFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    public BoundaryTrackerFragment target;

    /**
     * source must be the inflated layout root, and each found view is written directly into a
     * field of target.
     */
    public BoundaryTrackerFragment_ViewBinding(BoundaryTrackerFragment target, View source) {
        this.target = target;

        // The first five ids come from the fcl R class and the rest from
        // com.norvirex.norvirex.R, matching the fragment's annotations. Each id must resolve
        // in the inflated layout.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // viewEmpty is declared as a plain View, so it is looked up without a type check.
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.spinnerFilter = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.spinnerFilter, "field 'spinnerFilter'", Spinner.class);
        // Each class passed here must match the view's class in the layout, or
        // findRequiredViewAsType fails for that field.
        target.tv4sDigit1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv4sDigit1, "field 'tv4sDigit1'", TextView.class);
        target.tv4sDigit2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv4sDigit2, "field 'tv4sDigit2'", TextView.class);
        target.tv4sDigit3 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv4sDigit3, "field 'tv4sDigit3'", TextView.class);
        target.tv4sDigit4 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv4sDigit4, "field 'tv4sDigit4'", TextView.class);
        target.tv4sDigit5 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv4sDigit5, "field 'tv4sDigit5'", TextView.class);
        target.layFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layFour, "field 'layFour'", LinearLayout.class);
        target.tv6sDigit1 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv6sDigit1, "field 'tv6sDigit1'", TextView.class);
        target.tv6sDigit2 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv6sDigit2, "field 'tv6sDigit2'", TextView.class);
        target.tv6sDigit3 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv6sDigit3, "field 'tv6sDigit3'", TextView.class);
        target.tv6sDigit4 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv6sDigit4, "field 'tv6sDigit4'", TextView.class);
        target.tv6sDigit5 = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tv6sDigit5, "field 'tv6sDigit5'", TextView.class);
        target.laySix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.laySix, "field 'laySix'", LinearLayout.class);
        target.layLastFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layLastFour, "field 'layLastFour'", LinearLayout.class);
        target.layLastSix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layLastSix, "field 'layLastSix'", LinearLayout.class);
        target.ivPlayerFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivPlayerFour, "field 'ivPlayerFour'", CircleImageView.class);
        target.ivPlayerSix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivPlayerSix, "field 'ivPlayerSix'", CircleImageView.class);
        target.tvPlayerNameFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvPlayerNameFour, "field 'tvPlayerNameFour'", TextView.class);
        target.tvPlayerNameSix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvPlayerNameSix, "field 'tvPlayerNameSix'", TextView.class);
        target.tvTeamNameSix = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvTeamNameSix, "field 'tvTeamNameSix'", TextView.class);
        target.tvTeamNameFour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvTeamNameFour, "field 'tvTeamNameFour'", TextView.class);
        target.recycle_4s = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycle_4s, "field 'recycle_4s'", RecyclerView.class);
        target.recycle_6s = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycle_6s, "field 'recycle_6s'", RecyclerView.class);
        target.recycle_teams = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycle_teams, "field 'recycle_teams'", RecyclerView.class);
        target.layData = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layData, "field 'layData'", LinearLayout.class);
        // The layout id is spelled nestedScroolView while the field is nestedScrollView, and the
        // error message uses the field name.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.nestedScroolView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    /**
     * Clears every field bound in the constructor, so the fragment no longer refers to the views.
     */
    @Override
    public void unbind() {
        BoundaryTrackerFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, which marks this binding as spent before the fields are reset.
        this.target = null;

        // Every field set in the constructor is set back to null here. A view added to or removed
        // from one list must be changed in the other too.
        target.progressBar = null;
        target.viewEmpty = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.ivImage = null;
        target.spinnerFilter = null;
        target.tv4sDigit1 = null;
        target.tv4sDigit2 = null;
        target.tv4sDigit3 = null;
        target.tv4sDigit4 = null;
        target.tv4sDigit5 = null;
        target.layFour = null;
        target.tv6sDigit1 = null;
        target.tv6sDigit2 = null;
        target.tv6sDigit3 = null;
        target.tv6sDigit4 = null;
        target.tv6sDigit5 = null;
        target.laySix = null;
        target.layLastFour = null;
        target.layLastSix = null;
        target.ivPlayerFour = null;
        target.ivPlayerSix = null;
        target.tvPlayerNameFour = null;
        target.tvPlayerNameSix = null;
        target.tvTeamNameSix = null;
        target.tvTeamNameFour = null;
        target.recycle_4s = null;
        target.recycle_6s = null;
        target.recycle_teams = null;
        target.layData = null;
        target.nestedScrollView = null;
    }
}
