/*
 * Links StartInningsActivity to its views. The constructor finds each required view by ID, checks
 * its type and stores it in the activity's field. For the two buttons it also attaches a listener
 * that is given both this binding and the activity, and it keeps those views in fields of its own.
 * unbind undoes the work: it clears the activity's fields and then detaches the kept listeners.
 * The constructor runs before unbind, and unbind may run only once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import android.widget.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.match.ui.ForfeitClickListener;
import app.match.ui.StartInningsClickListener;

/**
 * Binds StartInningsActivity's fields and click handlers to its layout. findRequiredView throws if
 * an ID is absent from the layout, and the string argument names the field or method in that error.
 */
public class StartInningsActivity_ViewBinding implements Unbinder {
    public StartInningsActivity target;

    /**
     * These are kept apart from the activity's fields so that unbind can still reach the views to
     * detach their listeners after it has nulled those fields.
     */
    public View viewBtnForfeit;
    public View viewBtnStartInnings;

    public StartInningsActivity_ViewBinding(StartInningsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnForfeit, "field 'btnForfeit' and method 'btnForfeit'");
        // castView throws if the found view is not the imported Button class, so a wrong layout
        // fails here rather than when the field is used.
        target.btnForfeit = Utils.castView(view, R.id.btnForfeit, "field 'btnForfeit'", Button.class);
        viewBtnForfeit = view;
        view.setOnClickListener(new ForfeitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btnStartInnings, "field 'btnStartInnings' and method 'btnStartInnings'");
        target.btnStartInnings = Utils.castView(view, R.id.btnStartInnings, "field 'btnStartInnings'", Button.class);
        viewBtnStartInnings = view;
        view.setOnClickListener(new StartInningsClickListener(this, target));
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that get no listener.
        target.fabCamera = Utils.findRequiredViewAsType(source, R.id.fabCamera, "field 'fabCamera'", FloatingActionButton.class);
        target.tvBatingTeam = Utils.findRequiredViewAsType(source, R.id.tvBattingTeam, "field 'tvBatingTeam'", TextView.class);
        target.tvBowlingTeam = Utils.findRequiredViewAsType(source, R.id.tvBowlingTeam, "field 'tvBowlingTeam'", TextView.class);
        // These three are stored as plain View, so they go through no cast.
        target.viewBatsman1 = Utils.findRequiredView(source, R.id.viewBatsman1, "field 'viewBatsman1'");
        target.viewBatsman2 = Utils.findRequiredView(source, R.id.viewBatsman2, "field 'viewBatsman2'");
        target.viewFielder1 = Utils.findRequiredView(source, R.id.viewFielder1, "field 'viewFielder1'");
    }

    @Override
    public void unbind() {
        StartInningsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields read null, so code in the activity that runs after
        // unbind finds no views there.
        target.btnForfeit = null;
        target.btnStartInnings = null;
        target.fabCamera = null;
        target.tvBatingTeam = null;
        target.tvBowlingTeam = null;
        target.viewBatsman1 = null;
        target.viewBatsman2 = null;
        target.viewFielder1 = null;

        // Listeners are removed so that the views stop holding references to the activity.
        viewBtnForfeit.setOnClickListener(null);
        viewBtnForfeit = null;
        viewBtnStartInnings.setOnClickListener(null);
        viewBtnStartInnings = null;
    }
}
