package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.tournament.ui.AddTeamsClickListener;

/**
 * Assigns the @BindView fields of TournamentTeamFragment and hands btnAction's clicks to addTeams
 * (its @OnClick) through AddTeamsClickListener. ButterKnife finds this class by name.
 */
public class TournamentTeamFragment_ViewBinding implements Unbinder {
    private TournamentTeamFragment target;
    private View btnActionView;

    public TournamentTeamFragment_ViewBinding(TournamentTeamFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'addTeams'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        btnActionView = view;
        view.setOnClickListener(new AddTeamsClickListener(this, target));
        target.recyclerView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rvTournamentTeams, "field 'recyclerView'", RecyclerView.class);
        target.viewSharePin = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewSharePin, "field 'viewSharePin'");
        target.switchSharePin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.switchSharePin, "field 'switchSharePin'", SwitchCompat.class);
        target.btnSharePin = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnSharePin, "field 'btnSharePin'", Button.class);
        target.tvSwitchStatus = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSwitchStatus, "field 'tvSwitchStatus'", TextView.class);
        target.tvSharePinNote = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSharePinNote, "field 'tvSharePinNote'", TextView.class);
        target.lnrMessageView = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lnrMessageView, "field 'lnrMessageView'", LinearLayout.class);
        target.tvSharePinMsg = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSharePinMsg, "field 'tvSharePinMsg'", TextView.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    }

    @Override
    public void unbind() {
        TournamentTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.viewEmpty = null;
        target.ivImage = null;
        target.tvDetail = null;
        target.tvTitle = null;
        target.btnAction = null;
        target.recyclerView = null;
        target.viewSharePin = null;
        target.switchSharePin = null;
        target.btnSharePin = null;
        target.tvSwitchStatus = null;
        target.tvSharePinNote = null;
        target.lnrMessageView = null;
        target.tvSharePinMsg = null;
        target.btnDone = null;

        btnActionView.setOnClickListener(null);
        btnActionView = null;
    }
}
