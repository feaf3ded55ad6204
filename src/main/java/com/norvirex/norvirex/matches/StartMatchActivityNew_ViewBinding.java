/*
 * Links StartMatchActivityNew to its views. The constructor looks up each required view by ID,
 * checks its type and stores it in the matching field of the activity. For twelve clickable views
 * it also attaches a listener built with this binding and the activity, and it keeps each of those
 * views in one of the twelve fields below. The team A and B circles and squad links come in two
 * sets, one plain and one suffixed 1, and each set has its own listener classes. unbind clears the
 * activity's fields, then detaches and drops the twelve kept views.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.Switch;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.google.android.material.textfield.TextInputLayout;

import app.match.ui.DateOrTimeClickListener;
import app.match.ui.MatchOfficialClickListener;
import app.match.ui.NextClickListener;
import app.match.ui.PlayingSquadTeamAClickListener;
import app.match.ui.PlayingSquadTeamADebounceListener;
import app.match.ui.PlayingSquadTeamBClickListener;
import app.match.ui.PlayingSquadTeamBDebounceListener;
import app.match.ui.SaveForLaterClickListener;
import app.match.ui.SelectTeamBClickListener;
import app.match.ui.TeamASelectClickListener;
import app.match.ui.TeamASelectListener;
import app.match.ui.TeamBSelectListener;

/**
 * Binds StartMatchActivityNew's fields and click handlers to its layout. findRequiredView throws if
 * an ID is absent from the layout, and the string argument names the field or method in that error.
 * The debounced click listeners live in app.match.ui and take this binding and the target.
 */
public class StartMatchActivityNew_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until the first unbind.
     */
    public StartMatchActivityNew target;

    /**
     * There is one field for each view that gets a click listener, twelve in all. unbind uses them
     * to reach those views after the activity's own fields are nulled. The 1-suffixed fields
     * belong to the second set of team views.
     */
    public View viewBtnNext;
    public View viewEtDateOrTime;
    public View viewTvTeamASquad;
    public View viewTvTeamBSquad;
    public View viewCvTeamA;
    public View viewCvTeamB;
    public View viewTvTeamASquad1;
    public View viewTvTeamBSquad1;
    public View viewCvTeamA1;
    public View viewCvTeamB1;
    public View viewBtnMatchOfficial;
    public View viewBtnSaveForLater;

    /**
     * Lookups run in order. A missing view or a wrong class throws part-way through, and any
     * fields assigned before that point remain set on the activity.
     */
    public StartMatchActivityNew_ViewBinding(StartMatchActivityNew target, View source) {
        this.target = target;

        View view;
        // A view with a click handler takes three steps: find it without a type, cast it into the
        // activity's field, then keep the uncast view here and attach a listener that is given
        // both this binding and the activity.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new NextClickListener(this, target));
        // The layout ID etDateOrTime fills the field etDateTime. The description names both, so an
        // error for this view mentions the field etDateTime and the method etDateOrTime.
        view = Utils.findRequiredView(source, R.id.etDateOrTime, "field 'etDateTime' and method 'etDateOrTime'");
        target.etDateTime = Utils.castView(view, R.id.etDateOrTime, "field 'etDateTime'", EditText.class);
        viewEtDateOrTime = view;
        view.setOnClickListener(new DateOrTimeClickListener(this, target));
        // Here too the field name differs from the layout ID: atCityTown fills acCityOrTown, just
        // as atGround later fills acGround.
        target.acCityOrTown = Utils.findRequiredViewAsType(source, R.id.atCityTown, "field 'acCityOrTown'", AutoCompleteTextView.class);
        target.etOvers = Utils.findRequiredViewAsType(source, R.id.etOvers, "field 'etOvers'", EditText.class);
        target.ilOvers = Utils.findRequiredViewAsType(source, R.id.ilOvers, "field 'ilOvers'", TextInputLayout.class);
        // The two innings buttons and the three ball-type buttons are stored as separate
        // RadioButton fields; the binding sets no checked state.
        target.rbOneInning = Utils.findRequiredViewAsType(source, R.id.rbOneInning, "field 'rbOneInning'", RadioButton.class);
        target.rbTwoInning = Utils.findRequiredViewAsType(source, R.id.rbTwoInning, "field 'rbTwoInning'", RadioButton.class);
        target.rbTennis = Utils.findRequiredViewAsType(source, R.id.rbTennis, "field 'rbTennis'", RadioButton.class);
        target.rbLeather = Utils.findRequiredViewAsType(source, R.id.rbLeather, "field 'rbLeather'", RadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
        // The description names btnPlayingSquadForTeamA, the same method named for tvTeamASquad1
        // below. The two views still get different listener classes:
        // PlayingSquadTeamAClickListener here and PlayingSquadTeamADebounceListener there.
        view = Utils.findRequiredView(source, R.id.tvTeamASquad, "field 'tvTeamASquad' and method 'btnPlayingSquadForTeamA'");
        target.tvTeamASquad = Utils.castView(view, R.id.tvTeamASquad, "field 'tvTeamASquad'", TextView.class);
        viewTvTeamASquad = view;
        view.setOnClickListener(new PlayingSquadTeamAClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvTeamBSquad, "field 'tvTeamBSquad' and method 'btnPlayingSquadForTeamB'");
        target.tvTeamBSquad = Utils.castView(view, R.id.tvTeamBSquad, "field 'tvTeamBSquad'", TextView.class);
        viewTvTeamBSquad = view;
        view.setOnClickListener(new PlayingSquadTeamBClickListener(this, target));
        // The circles name selectTeamAClick and selectTeamBClick. Their listeners here are
        // TeamASelectClickListener and SelectTeamBClickListener; the 1-suffixed circles below use
        // TeamASelectListener and TeamBSelectListener.
        view = Utils.findRequiredView(source, R.id.cvTeamA, "field 'cvTeamA' and method 'selectTeamAClick'");
        target.cvTeamA = Utils.castView(view, R.id.cvTeamA, "field 'cvTeamA'", CircleImageView.class);
        viewCvTeamA = view;
        view.setOnClickListener(new TeamASelectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cvTeamB, "field 'cvTeamB' and method 'selectTeamBClick'");
        target.cvTeamB = Utils.castView(view, R.id.cvTeamB, "field 'cvTeamB'", CircleImageView.class);
        viewCvTeamB = view;
        view.setOnClickListener(new SelectTeamBClickListener(this, target));
        // From here to the second set of squad links, views are only looked up and type-checked.
        // They get no listener, so they need no kept field for unbind.
        target.imgTeamA = Utils.findRequiredViewAsType(source, R.id.imgTeamA, "field 'imgTeamA'", CircleImageView.class);
        target.imgCaptainTeamB = Utils.findRequiredViewAsType(source, R.id.imgCaptainTeamB, "field 'imgCaptainTeamB'", CircleImageView.class);
        target.imgPlusB = Utils.findRequiredViewAsType(source, R.id.imgPlusB, "field 'imgPlusB'", ImageView.class);
        target.imgPlusA = Utils.findRequiredViewAsType(source, R.id.imgPlusA, "field 'imgPlusA'", ImageView.class);
        target.imgTeamB = Utils.findRequiredViewAsType(source, R.id.imgTeamB, "field 'imgTeamB'", CircleImageView.class);
        target.tvTeamA = Utils.findRequiredViewAsType(source, R.id.tvTeamA, "field 'tvTeamA'", TextView.class);
        target.tvTeamB = Utils.findRequiredViewAsType(source, R.id.tvTeamB, "field 'tvTeamB'", TextView.class);
        target.viewVS = Utils.findRequiredViewAsType(source, R.id.viewVS, "field 'viewVS'", RelativeLayout.class);
        target.viewVS2 = Utils.findRequiredViewAsType(source, R.id.viewVS2, "field 'viewVS2'", RelativeLayout.class);
        target.tvTeamA1 = Utils.findRequiredViewAsType(source, R.id.tvTeamA1, "field 'tvTeamA1'", TextView.class);
        target.tvTeamB1 = Utils.findRequiredViewAsType(source, R.id.tvTeamB1, "field 'tvTeamB1'", TextView.class);
        // The second set repeats the team A and B links under 1-suffixed IDs and fields. Each is a
        // separate view with its own listener and kept field, so the layout must contain both
        // sets.
        view = Utils.findRequiredView(source, R.id.tvTeamASquad1, "field 'tvTeamASquad1' and method 'btnPlayingSquadForTeamA'");
        target.tvTeamASquad1 = Utils.castView(view, R.id.tvTeamASquad1, "field 'tvTeamASquad1'", TextView.class);
        viewTvTeamASquad1 = view;
        view.setOnClickListener(new PlayingSquadTeamADebounceListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvTeamBSquad1, "field 'tvTeamBSquad1' and method 'btnPlayingSquadForTeamB'");
        target.tvTeamBSquad1 = Utils.castView(view, R.id.tvTeamBSquad1, "field 'tvTeamBSquad1'", TextView.class);
        viewTvTeamBSquad1 = view;
        view.setOnClickListener(new PlayingSquadTeamBDebounceListener(this, target));
        view = Utils.findRequiredView(source, R.id.cvTeamA1, "field 'cvTeamA1' and method 'selectTeamAClick'");
        target.cvTeamA1 = Utils.castView(view, R.id.cvTeamA1, "field 'cvTeamA1'", CircleImageView.class);
        viewCvTeamA1 = view;
        view.setOnClickListener(new TeamASelectListener(this, target));
        view = Utils.findRequiredView(source, R.id.cvTeamB1, "field 'cvTeamB1' and method 'selectTeamBClick'");
        target.cvTeamB1 = Utils.castView(view, R.id.cvTeamB1, "field 'cvTeamB1'", CircleImageView.class);
        viewCvTeamB1 = view;
        view.setOnClickListener(new TeamBSelectListener(this, target));
        target.imgTeamA1 = Utils.findRequiredViewAsType(source, R.id.imgTeamA1, "field 'imgTeamA1'", CircleImageView.class);
        target.imgCaptainTeamB1 = Utils.findRequiredViewAsType(source, R.id.imgCaptainTeamB1, "field 'imgCaptainTeamB1'", CircleImageView.class);
        target.imgPlusB1 = Utils.findRequiredViewAsType(source, R.id.imgPlusB1, "field 'imgPlusB1'", ImageView.class);
        target.imgPlusA1 = Utils.findRequiredViewAsType(source, R.id.imgPlusA1, "field 'imgPlusA1'", ImageView.class);
        target.imgTeamB1 = Utils.findRequiredViewAsType(source, R.id.imgTeamB1, "field 'imgTeamB1'", CircleImageView.class);
        target.imgCaptainTeamA = Utils.findRequiredViewAsType(source, R.id.imgCaptainTeamA, "field 'imgCaptainTeamA'", CircleImageView.class);
        target.imgCaptainTeamA1 = Utils.findRequiredViewAsType(source, R.id.imgCaptainTeamA1, "field 'imgCaptainTeamA1'", CircleImageView.class);
        // layTeamA1, layTeamA2, layTeamB1 and layTeamB2 are cast to FrameLayout, and the
        // layTeamName views to LinearLayout. A layout that declares them as another class fails
        // the cast.
        target.layTeamA2 = Utils.findRequiredViewAsType(source, R.id.layTeamA2, "field 'layTeamA2'", FrameLayout.class);
        target.layTeamB2 = Utils.findRequiredViewAsType(source, R.id.layTeamB2, "field 'layTeamB2'", FrameLayout.class);
        target.layTeamA1 = Utils.findRequiredViewAsType(source, R.id.layTeamA1, "field 'layTeamA1'", FrameLayout.class);
        target.layTeamB1 = Utils.findRequiredViewAsType(source, R.id.layTeamB1, "field 'layTeamB1'", FrameLayout.class);
        target.layTeamNameA1 = Utils.findRequiredViewAsType(source, R.id.layTeamNameA1, "field 'layTeamNameA1'", LinearLayout.class);
        target.layTeamNameA2 = Utils.findRequiredViewAsType(source, R.id.layTeamNameA2, "field 'layTeamNameA2'", LinearLayout.class);
        target.layTeamNameB1 = Utils.findRequiredViewAsType(source, R.id.layTeamNameB1, "field 'layTeamNameB1'", LinearLayout.class);
        target.layTeamNameB2 = Utils.findRequiredViewAsType(source, R.id.layTeamNameB2, "field 'layTeamNameB2'", LinearLayout.class);
        target.layoutMatchData = Utils.findRequiredViewAsType(source, R.id.layoutMatchData, "field 'layoutMatchData'", LinearLayout.class);
        target.acGround = Utils.findRequiredViewAsType(source, R.id.atGround, "field 'acGround'", AutoCompleteTextView.class);
        target.layoutButtonSaveOrNext = Utils.findRequiredViewAsType(source, R.id.layoutButtonSaveOrNext, "field 'layoutButtonSaveOrNext'", LinearLayout.class);
        // The last two clickable buttons follow the same find, cast, keep and listen steps as
        // btnNext.
        view = Utils.findRequiredView(source, R.id.btnMatchOfficial, "field 'btnMatchOfficial' and method 'btnMatchOfficial'");
        target.btnMatchOfficial = Utils.castView(view, R.id.btnMatchOfficial, "field 'btnMatchOfficial'", Button.class);
        viewBtnMatchOfficial = view;
        view.setOnClickListener(new MatchOfficialClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btnSaveForLater, "field 'btnSaveForLater' and method 'btnSaveForLater'");
        target.btnSaveForLater = Utils.castView(view, R.id.btnSaveForLater, "field 'btnSaveForLater'", Button.class);
        viewBtnSaveForLater = view;
        view.setOnClickListener(new SaveForLaterClickListener(this, target));
        // Both switches are cast to the imported Switch class rather than the platform one, so
        // each view in the layout must be that class or a subclass of it.
        target.switchWagon = Utils.findRequiredViewAsType(source, R.id.switchWagon, "field 'switchWagon'", Switch.class);
        target.switchNoBallRunCount = Utils.findRequiredViewAsType(source, R.id.switchNoBallRunCount, "field 'switchNoBallRunCount'", Switch.class);
    }

    /**
     * Runs in two phases. It first nulls every field the constructor set on the activity, then
     * removes each kept view's listener and drops the view.
     */
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below, even though the
        // field is nulled right after the guard.
        StartMatchActivityNew target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order the constructor assigns them. A field added in the
        // constructor needs a matching null here, or the activity keeps pointing at the old view.
        target.btnNext = null;
        target.etDateTime = null;
        target.acCityOrTown = null;
        target.etOvers = null;
        target.ilOvers = null;
        target.rbOneInning = null;
        target.rbTwoInning = null;
        target.rbTennis = null;
        target.rbLeather = null;
        target.rbOther = null;
        target.tvTeamASquad = null;
        target.tvTeamBSquad = null;
        target.cvTeamA = null;
        target.cvTeamB = null;
        target.imgTeamA = null;
        target.imgCaptainTeamB = null;
        target.imgPlusB = null;
        target.imgPlusA = null;
        target.imgTeamB = null;
        target.tvTeamA = null;
        target.tvTeamB = null;
        target.viewVS = null;
        target.viewVS2 = null;
        target.tvTeamA1 = null;
        target.tvTeamB1 = null;
        target.tvTeamASquad1 = null;
        target.tvTeamBSquad1 = null;
        target.cvTeamA1 = null;
        target.cvTeamB1 = null;
        target.imgTeamA1 = null;
        target.imgCaptainTeamB1 = null;
        target.imgPlusB1 = null;
        target.imgPlusA1 = null;
        target.imgTeamB1 = null;
        target.imgCaptainTeamA = null;
        target.imgCaptainTeamA1 = null;
        target.layTeamA2 = null;
        target.layTeamB2 = null;
        target.layTeamA1 = null;
        target.layTeamB1 = null;
        target.layTeamNameA1 = null;
        target.layTeamNameA2 = null;
        target.layTeamNameB1 = null;
        target.layTeamNameB2 = null;
        target.layoutMatchData = null;
        target.acGround = null;
        target.layoutButtonSaveOrNext = null;
        target.btnMatchOfficial = null;
        target.btnSaveForLater = null;
        target.switchWagon = null;
        target.switchNoBallRunCount = null;

        // Listeners are removed so that the views stop holding references to the activity.
        viewBtnNext.setOnClickListener(null);
        // Dropping the kept reference as well means the binding, if anything still holds it, no
        // longer keeps the view alive.
        viewBtnNext = null;
        viewEtDateOrTime.setOnClickListener(null);
        viewEtDateOrTime = null;
        viewTvTeamASquad.setOnClickListener(null);
        viewTvTeamASquad = null;
        viewTvTeamBSquad.setOnClickListener(null);
        viewTvTeamBSquad = null;
        viewCvTeamA.setOnClickListener(null);
        viewCvTeamA = null;
        viewCvTeamB.setOnClickListener(null);
        viewCvTeamB = null;
        viewTvTeamASquad1.setOnClickListener(null);
        viewTvTeamASquad1 = null;
        viewTvTeamBSquad1.setOnClickListener(null);
        viewTvTeamBSquad1 = null;
        viewCvTeamA1.setOnClickListener(null);
        viewCvTeamA1 = null;
        viewCvTeamB1.setOnClickListener(null);
        viewCvTeamB1 = null;
        viewBtnMatchOfficial.setOnClickListener(null);
        viewBtnMatchOfficial = null;
        viewBtnSaveForLater.setOnClickListener(null);
        viewBtnSaveForLater = null;
    }
}
