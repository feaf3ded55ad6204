/*
 * Binds TournamentHeroesFragment's view fields by looking up each id in the given source view and
 * assigning it, then clears them again in unbind(). Each id comes from the same R class as the
 * matching @BindView in the fragment. A required view that is absent makes construction fail.
 * unbind() may be called once, and a second call throws.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class TournamentHeroesFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind() has run, which is how a repeated call is detected.
     */
    public TournamentHeroesFragment target;

    public TournamentHeroesFragment_ViewBinding(TournamentHeroesFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvTournamentHeroes, "field 'recyclerView'", RecyclerView.class);
        target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", RelativeLayout.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
        // viewEmpty is looked up without a type because the field is a plain View.
        target.viewEmpty =  Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
        target.tvTitle =  Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDetail =  Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.ivImage =  Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.btnAction =  Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
        target.btnChangeHeroes = Utils.findRequiredViewAsType(source, R.id.btnChangeHeroes, "field 'btnChangeHeroes'", Button.class);
    }

    @Override
    public void unbind() {
        TournamentHeroesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() call throw.
        this.target = null;

        // Releases every bound view so the fragment holds no references into the old layout.
        target.recyclerView = null;
        target.rel_progress = null;
        target.rlLayout = null;
        target.viewEmpty = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.ivImage = null;
        target.btnAction = null;
        target.btnChangeHeroes = null;

    }
}
