/*
 * Does ButterKnife's view binding for MatchYoutubeVideosActivity. It finds each annotated view in
 * the given root and assigns it to the activity's field, and unbind sets them all back to null.
 * The recycler id comes from the app's own R, while the other ids come from the fcl library's R.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class MatchYoutubeVideosActivity_ViewBinding implements Unbinder {
    public MatchYoutubeVideosActivity target;

    /**
     * Each typed lookup throws if the id is missing or the view has another type, and the error
     * names the field.
     */
    public MatchYoutubeVideosActivity_ViewBinding(MatchYoutubeVideosActivity target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_tournament, "field 'mRecycleView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
        target.mainRel = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'mainRel'", RelativeLayout.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnRetry, "field 'btnRetry'", Button.class);
        // Looked up as a plain View, so no type is checked for this field.
        target.vHide = Utils.findRequiredView(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'vHide'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MatchYoutubeVideosActivity target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.progressBar = null;
        target.txt_error = null;
        target.mainRel = null;
        target.btnRetry = null;
        target.vHide = null;
        target.mSwipeRefreshLayout = null;
    }
}
