/*
 * Connects PlayingSquadActivityNew to its layout. The constructor finds each view by id and stores
 * it in the activity's public fields. It also gives the skip and done buttons click listeners
 * built from this binding and the activity. unbind undoes both, clearing the fields and the two
 * listeners, and can run only once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.match.ui.PlayingSquadDoneListener;
import app.match.ui.PlayingSquadSkipListener;

public class PlayingSquadActivityNew_ViewBinding implements Unbinder {
    public PlayingSquadActivityNew target;

    /**
     * The skip and done views are kept here, apart from the activity fields, so that unbind can
     * remove their click listeners.
     */
    public View viewSkipPlayingSquad;
    public View viewDonePlayingSquad;

    public PlayingSquadActivityNew_ViewBinding(PlayingSquadActivityNew target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSelectedPlayerInPlayingSquad, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tvSquadSize = Utils.findRequiredViewAsType(source, R.id.tvSquadSize, "field 'tvSquadSize'", TextView.class);
        target.txtSelectAll = Utils.findRequiredViewAsType(source, R.id.txt_select_all, "field 'txtSelectAll'", TextView.class);
        // For each of the two buttons, the view is looked up once and reused for the field, the
        // listener and the stored reference. The description string names both the field and the
        // method it feeds.
        view = Utils.findRequiredView(source, R.id.btnSkipPlayingSquad, "field 'btnSkipPlayingSquad' and method 'btnSkipPlayingSquad'");
        target.btnSkipPlayingSquad = Utils.castView(view, R.id.btnSkipPlayingSquad, "field 'btnSkipPlayingSquad'", Button.class);
        viewSkipPlayingSquad = view;
        view.setOnClickListener(new PlayingSquadSkipListener(this, target));
        view = Utils.findRequiredView(source, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad' and method 'btnDonePlayingSquad'");
        target.btnDonePlayingSquad = Utils.castView(view, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad'", Button.class);
        viewDonePlayingSquad = view;
        view.setOnClickListener(new PlayingSquadDoneListener(this, target));
        target.edtSearch = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.edt_tool_search, "field 'edtSearch'", EditText.class);
        target.ivCross = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
        target.btnAddPlayer = Utils.findRequiredViewAsType(source, R.id.btnAddPlayer, "field 'btnAddPlayer'", Button.class);
    }

    @Override
    public void unbind() {
        PlayingSquadActivityNew target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.tvSquadSize = null;
        target.txtSelectAll = null;
        target.btnSkipPlayingSquad = null;
        target.btnDonePlayingSquad = null;
        target.edtSearch = null;
        target.ivCross = null;
        target.btnAddPlayer = null;

        // Listeners are detached after the fields are nulled, using the references kept in this
        // binding.
        viewSkipPlayingSquad.setOnClickListener(null);
        viewSkipPlayingSquad = null;
        viewDonePlayingSquad.setOnClickListener(null);
        viewDonePlayingSquad = null;
    }
}
