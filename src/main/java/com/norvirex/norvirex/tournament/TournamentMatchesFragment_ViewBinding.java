package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.tournament.ui.AddMatchClickListener;

public class TournamentMatchesFragment_ViewBinding implements Unbinder {
    public TournamentMatchesFragment target;
    public View viewAddMatch;

    public TournamentMatchesFragment_ViewBinding(TournamentMatchesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAddTeam' and method 'addMatch'");
        target.btnAddTeam = Utils.castView(view, R.id.btnAction, "field 'btnAddTeam'", Button.class);
        viewAddMatch = view;
        view.setOnClickListener(new AddMatchClickListener(this, target));
        target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TournamentMatchesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.btnAddTeam = null;
        viewAddMatch.setOnClickListener(null);
        viewAddMatch = null;
        target.viewEmpty = null;
        target.ivImage = null;
        target.tvTitle = null;
    }
}
