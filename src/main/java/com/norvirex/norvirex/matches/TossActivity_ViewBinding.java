/*
 * Connects the toss layout to the activity: the constructor finds each required view by id, stores
 * it in the activity's field, and puts click listeners on the team, bat, bowl and play views that
 * forward to the matching activity methods. The clickable views are also kept here so that unbind
 * can remove their listeners after clearing every bound field on the activity. unbind may run only
 * once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TossActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    public TossActivity target;

    /**
     * Kept only so unbind can detach the listeners placed on these views.
     */
    public View viewRelTeamA;
    public View viewRelTeamB;
    public View viewRelChildBat;
    public View viewRelChildBowl;
    public View viewBtnPlay;

    public TossActivity_ViewBinding(final TossActivity target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout makes the lookup fail, with the quoted text
        // naming the field involved.
        target.ivTeamA = Utils.findRequiredViewAsType(source, R.id.ivTeamA, "field 'ivTeamA'", CircleImageView.class);
        target.ivTeamB = Utils.findRequiredViewAsType(source, R.id.ivTeamB, "field 'ivTeamB'", CircleImageView.class);
        target.tvSelectedTeamA = Utils.findRequiredViewAsType(source, R.id.tvSelectedTeamA, "field 'tvSelectedTeamA'", TextView.class);
        target.tvSelectedTeamB = Utils.findRequiredViewAsType(source, R.id.tvSelectedTeamB, "field 'tvSelectedTeamB'", TextView.class);
        target.tvBat = Utils.findRequiredViewAsType(source, R.id.tvBat, "field 'tvBat'", TextView.class);
        target.tvBall = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvBall, "field 'tvBall'", TextView.class);
        target.LayoutForOptSelection = Utils.findRequiredViewAsType(source, R.id.layoutOptSelection, "field 'LayoutForOptSelection'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.rel_teamA, "field 'relTeamA' and method 'rel_teamA'");
        target.relTeamA = Utils.castView(view, R.id.rel_teamA, "field 'relTeamA'", LinearLayout.class);
        viewRelTeamA = view;
        // The debouncing listener ignores rapid repeat taps before calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_teamA(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_teamB, "field 'rel_ivTeamB' and method 'rel_teamB'");
        target.rel_ivTeamB = Utils.castView(view, R.id.rel_teamB, "field 'rel_ivTeamB'", LinearLayout.class);
        viewRelTeamB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_teamB(p0);
            }
        });
        target.relBat = Utils.findRequiredViewAsType(source, R.id.rel_bat, "field 'relBat'", LinearLayout.class);
        target.relBall = Utils.findRequiredViewAsType(source, R.id.rel_ball, "field 'relBall'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_child_bat, "field 'rel_child_bat' and method 'rel_child_bat'");
        target.rel_child_bat = Utils.castView(view, R.id.rel_child_bat, "field 'rel_child_bat'", RelativeLayout.class);
        viewRelChildBat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_child_bat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_child_bowl, "field 'rel_child_bowl' and method 'rel_child_bowl'");
        target.rel_child_bowl = Utils.castView(view, R.id.rel_child_bowl, "field 'rel_child_bowl'", RelativeLayout.class);
        viewRelChildBowl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rel_child_bowl(p0);
            }
        });
        target.fabCamera = Utils.findRequiredViewAsType(source, R.id.fabCamera, "field 'fabCamera'", FloatingActionButton.class);
        // The play button has no field on the activity; this binding is the only place it is kept.
        view = Utils.findRequiredView(source, R.id.btnPlay, "method 'btnPlay'");
        viewBtnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPlay(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TossActivity target = this.target;
        // The target is cleared first, so a second call throws instead of touching fields that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity so it stops referencing the layout after
        // unbinding.
        target.ivTeamA = null;
        target.ivTeamB = null;
        target.tvSelectedTeamA = null;
        target.tvSelectedTeamB = null;
        target.tvBat = null;
        target.tvBall = null;
        target.LayoutForOptSelection = null;
        target.relTeamA = null;
        target.rel_ivTeamB = null;
        target.relBat = null;
        target.relBall = null;
        target.rel_child_bat = null;
        target.rel_child_bowl = null;
        target.fabCamera = null;

        // Listeners are removed so that a late tap cannot reach an activity that has already been
        // unbound.
        viewRelTeamA.setOnClickListener(null);
        viewRelTeamA = null;
        viewRelTeamB.setOnClickListener(null);
        viewRelTeamB = null;
        viewRelChildBat.setOnClickListener(null);
        viewRelChildBat = null;
        viewRelChildBowl.setOnClickListener(null);
        viewRelChildBowl = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
    }
}
