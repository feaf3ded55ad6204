/*
 * Binds seven views of the list layout into TournamentListFragment's fields when constructed, and
 * sets all of them back to null in unbind. The target reference is the only state and shows
 * whether the binding is still live.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * Assigns the @BindView fields of TournamentListFragment (ButterKnife finds this class by name).
 */
public class TournamentListFragment_ViewBinding implements Unbinder {
    private TournamentListFragment target;

    /**
     * Each lookup throws if the view is absent or, for the typed ones, of another class; the
     * quoted text names the field in that error. mRecycleView's id is read from a fully qualified
     * R class, and the rest come from the imported R.
     */
    public TournamentListFragment_ViewBinding(TournamentListFragment target, View source) {
        this.target = target;

        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycle_tournament, "field 'mRecycleView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // vHide is bound as a plain View, with no type check.
        target.vHide = Utils.findRequiredView(source, R.id.layoutNoInternet, "field 'vHide'");
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.mainRel = Utils.findRequiredViewAsType(source, R.id.mainLayoutForTab, "field 'mainRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TournamentListFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so afterwards the binding holds no
        // fragment. Every field bound above is nulled below.
        this.target = null;

        target.btnRetry = null;
        target.mRecycleView = null;
        target.progressBar = null;
        target.mSwipeRefreshLayout = null;
        target.vHide = null;
        target.txt_error = null;
        target.mainRel = null;
    }
}
