/*
 * Shows a scorer-note dialog where the user picks one of four option cards (new ball, old ball,
 * last hour, other), can refine the choice, and records a JSON note for the current innings
 * through the app manager. onCreateDialog inflates the layout, binds the views, reads the batting
 * score, bowling score and match from the fragment arguments, and sizes the cards. The card click
 * handlers keep one card highlighted, set the matching selection flag, and show or hide the
 * old-ball radio group and the note text box. On OK the code checks whether the radio group is
 * visible: if it is, submitOldBallNote maps the checked button to an old-ball note type; otherwise
 * submitSelectedNote uses the flags. Both paths end by dismissing the dialog.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.fcl.R;

import app.logging.Logger;
import app.scorecard.listeners.EmptyCheckedChangeListener;
import app.scorecard.listeners.ScrollHintListener;
import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchNotesDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it, and each newInstance call replaces it.
     */
    public static String dialogKey;
    /**
     * Filled from the arguments in onCreateDialog; it supplies the overs played for every note and
     * is passed to addScorerNote.
     */
    public MatchScore battingScore;
    /**
     * Read only when building the new-ball note, where it helps derive the fielding team name.
     */
    public MatchScore bowlingScore;
    public Match match;

    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.radioGroupOldBall)
    public RadioGroup radioGroupOldBall;
    @BindView(com.norvirex.norvirex.R.id.rbNewBallChange)
    public RadioButton rbNewBallChange;
    @BindView(com.norvirex.norvirex.R.id.rbOldBallChange)
    public RadioButton rbOldBallChange;
    @BindView(com.norvirex.norvirex.R.id.rbLastHour)
    public RadioButton rbLastHour;
    @BindView(com.norvirex.norvirex.R.id.rbOther)
    public RadioButton rbOther;
    @BindView(com.norvirex.norvirex.R.id.rbLostBall)
    public RadioButton rbLostBall;
    @BindView(com.norvirex.norvirex.R.id.rbDShaped)
    public RadioButton rbDShaped;
    @BindView(com.norvirex.norvirex.R.id.rbDamagedCondition)
    public RadioButton rbDamagedCondition;
    @BindView(com.norvirex.norvirex.R.id.rbWetCondition)
    public RadioButton rbWetCondition;
    @BindView(R.id.tvTitle)
    public TextView tvMatchDialogTitle;
    @BindView(com.norvirex.norvirex.R.id.edtMatchNote)
    public EditText edtMatchNote;
    @BindView(com.norvirex.norvirex.R.id.viewNewBall)
    public View viewNewBall;
    @BindView(com.norvirex.norvirex.R.id.viewOldBall)
    public View viewOldBall;
    @BindView(com.norvirex.norvirex.R.id.viewLatHour)
    public View viewLatHour;
    @BindView(com.norvirex.norvirex.R.id.viewOther)
    public View viewOther;
    @BindView(com.norvirex.norvirex.R.id.tvHint)
    public TextView tvHint;
    @BindView(com.norvirex.fcl.R.id.scrollView)
    public HorizontalScrollView scrollView;

    /**
     * Selection flags set by the card click handlers; each handler sets one to true and the other
     * three to false, and all start false until a card is tapped.
     */
    public boolean isNewBallSelected;
    public boolean isOldBallSelected;
    public boolean isLastHourSelected;
    public boolean isOtherSelected;

    /**
     * Width in pixels for each option card; onCreateDialog computes it before setupOptionViews
     * reads it.
     */
    public int itemWidth;

    /**
     * The key goes into the static dialogKey, not into the fragment's arguments, so the caller
     * still has to attach the Bundle that onCreateDialog reads.
     */
    public static MatchNotesDialogFragment newInstance(String key) {
        MatchNotesDialogFragment dialogFragment = new MatchNotesDialogFragment();
        dialogKey = key;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so the dialog theme and the no-title flag are already in
        // place when the AlertDialog is built.
        setStyle(STYLE_NO_TITLE, com.norvirex.norvirex.R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.raw_scorer_note, null);
        // Must run before any bound field is touched; until then every @BindView field is null.
        ButterKnife.bind(this, rootView);

        // Expects the keys bat_match_detail, bowl_match_detail and match; getParcelable returns
        // null for a missing key, and a note built later then fails on the null score.
        Bundle args = getArguments();
        battingScore = args.getParcelable("bat_match_detail");
        bowlingScore = args.getParcelable("bowl_match_detail");
        match = args.getParcelable("match");

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Each option card takes 30% of the screen width
        Resources resources = getActivity().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        // Example: a 1080 px wide screen gives 1080 * 30 / 100 = 324 px; multiplying before
        // dividing keeps integer division from turning 30 / 100 into 0.
        itemWidth = (width * 30) / 100;

        /*Set on scroll listener*/
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollHintListener(this));
        }

        // Depends on itemWidth from the step above, and runs before the dialog is shown.
        setupOptionViews();

        radioGroupOldBall.setOnCheckedChangeListener(new EmptyCheckedChangeListener(this));

        builder.setView(rootView);

        return builder.create();
    }

    /**
     * The four cards share one item layout, so imgPlayer and tvPlayerName are looked up inside
     * each card and not from the root. Changing getLayoutParams().width in place takes effect
     * without requestLayout only because this runs before the first layout pass.
     */
    public final void setupOptionViews() {
        viewNewBall.getLayoutParams().width = itemWidth;
        viewOldBall.getLayoutParams().width = itemWidth;
        viewLatHour.getLayoutParams().width = itemWidth;
        viewOther.getLayoutParams().width = itemWidth;

        ImageView imgNewBallPlayer = viewNewBall.findViewById(R.id.imgPlayer);
        ImageView imgOldBallPlayer = viewOldBall.findViewById(R.id.imgPlayer);
        ImageView imgLastHourPlayer = viewLatHour.findViewById(R.id.imgPlayer);
        ImageView imgOtherPlayer = viewOther.findViewById(R.id.imgPlayer);

        TextView tvNewBallName = viewNewBall.findViewById(R.id.tvPlayerName);
        TextView tvOldBallName = viewOldBall.findViewById(R.id.tvPlayerName);
        TextView tvLastHourName = viewLatHour.findViewById(R.id.tvPlayerName);
        TextView tvOtherName = viewOther.findViewById(R.id.tvPlayerName);

        tvNewBallName.setText(getString(com.norvirex.norvirex.R.string.opt_new_ball_change));
        tvOldBallName.setText(getString(com.norvirex.norvirex.R.string.opt_old_ball_change));
        tvLastHourName.setText(getString(com.norvirex.norvirex.R.string.opt_last_hour));
        tvOtherName.setText(getString(com.norvirex.norvirex.R.string.opt_other_note));

        imgNewBallPlayer.setImageResource(com.norvirex.norvirex.R.drawable.new_ball);
        imgOldBallPlayer.setImageResource(com.norvirex.norvirex.R.drawable.old_ball);
        imgLastHourPlayer.setImageResource(com.norvirex.norvirex.R.drawable.last_hour);
        imgOtherPlayer.setImageResource(com.norvirex.norvirex.R.drawable.other_notes);
    }

    /**
     * Highlights the tapped card, clears the other three and sets only the new-ball flag; it hides
     * both the radio group and the note field, so OK goes through submitSelectedNote.
     */
    @OnClick(com.norvirex.norvirex.R.id.viewNewBall)
    public void viewNewBall(View v) {
        selectCard(v);
        deselectCard(viewOldBall);
        deselectCard(viewLatHour);
        deselectCard(viewOther);

        isNewBallSelected = true;
        isOldBallSelected = false;
        isLastHourSelected = false;
        isOtherSelected = false;

        radioGroupOldBall.setVisibility(View.GONE);
        edtMatchNote.setVisibility(View.GONE);
    }

    /**
     * The only handler here that makes radioGroupOldBall visible, which is what sends OK to
     * submitOldBallNote; onClick never checks isOldBallSelected.
     */
    @OnClick(com.norvirex.norvirex.R.id.viewOldBall)
    public void viewOldBall(View v) {
        selectCard(v);
        deselectCard(viewNewBall);
        deselectCard(viewLatHour);
        deselectCard(viewOther);

        radioGroupOldBall.setVisibility(View.VISIBLE);
        edtMatchNote.setVisibility(View.GONE);

        isNewBallSelected = false;
        isOldBallSelected = true;
        isLastHourSelected = false;
        isOtherSelected = false;
    }

    /**
     * Same pattern as viewNewBall, but it marks the last-hour option.
     */
    @OnClick(com.norvirex.norvirex.R.id.viewLatHour)
    public void viewLatHour(View v) {
        selectCard(v);
        deselectCard(viewOldBall);
        deselectCard(viewNewBall);
        deselectCard(viewOther);

        isNewBallSelected = false;
        isOldBallSelected = false;
        isLastHourSelected = true;
        isOtherSelected = false;

        radioGroupOldBall.setVisibility(View.GONE);
        edtMatchNote.setVisibility(View.GONE);
    }

    /**
     * Shows edtMatchNote so its text goes into the other note, and hides the radio group so OK
     * takes the submitSelectedNote path.
     */
    @OnClick(com.norvirex.norvirex.R.id.viewOther)
    public void viewOther(View v) {
        selectCard(v);
        deselectCard(viewNewBall);
        deselectCard(viewLatHour);
        deselectCard(viewOldBall);

        edtMatchNote.setVisibility(View.VISIBLE);

        isNewBallSelected = false;
        isOldBallSelected = false;
        isLastHourSelected = false;
        isOtherSelected = true;

        radioGroupOldBall.setVisibility(View.GONE);
    }

    /**
     * Casts to CardView and expects the card layout to contain imgSelected and
     * cvSelectedBackground; any other view fails on the cast or on a null lookup. The elevation of
     * 10, against 4 in deselectCard, lifts the chosen card.
     */
    public final void selectCard(View view) {
        CardView crdView = (CardView) view;
        crdView.setCardBackgroundColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.green_background_color));
        view.findViewById(com.norvirex.norvirex.R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        crdView.setCardElevation(10f);
    }

    /**
     * Reverses selectCard: default background colour, both selection markers gone, elevation back
     * to 4.
     */
    public final void deselectCard(View view) {
        CardView crdView = (CardView) view;
        crdView.setCardBackgroundColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));
        view.findViewById(com.norvirex.norvirex.R.id.imgSelected).setVisibility(View.GONE);
        view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground).setVisibility(View.GONE);
        crdView.setCardElevation(4f);
    }

    @Override
    public void onClick(View v) {
        // OK branches on the radio group's visibility, so the old-ball path follows a tap on
        // viewOldBall, the only handler that shows the group. Cancel dismisses without recording
        // anything.
        switch (v.getId()) {
            case R.id.btnOk:
                if (radioGroupOldBall.getVisibility() == View.VISIBLE) {
                    // Returns -1 when no button is checked; submitOldBallNote then matches no
                    // case, records nothing and still dismisses.
                    int radioButtonID = radioGroupOldBall.getCheckedRadioButtonId();
                    submitOldBallNote(radioButtonID);
                } else
                    submitSelectedNote();
                break;
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Builds a JSON payload whose keys depend on the chosen option, then passes it as a string,
     * with the type looked up by name, to addScorerNote. If no card is selected, no branch runs
     * and the dialog just closes. A JSONException is printed, and the note is still saved with
     * whatever keys were added before the failure.
     */
    public final void submitSelectedNote() {
        if (isNewBallSelected) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The over comes from the batting side, while the fielding team name is derived
                // from the match together with the bowling score.
                jsonObject.put("over", battingScore.getOversPlayed());
                jsonObject.put("fieldingTeamName", AppUtils.getFieldingTeamName(match, bowlingScore));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("NEWBALL"));

        } else if (isLastHourSelected) {
            /*Last-Hour*/
            Logger.log("last-hour");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("over", battingScore.getOversPlayed());
                // Stamps the time at which OK was pressed, not the time the card was tapped.
                jsonObject.put("time", AppUtils.getCurrentTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("LAST_HOUR"));
        } else if (isOtherSelected) {
            Logger.log("other");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("over", battingScore.getOversPlayed());
                // Example: typing rain stores "other": "other: rain"; an empty box still stores
                // the bare prefix "other: ".
                jsonObject.put("other", "other: " + edtMatchNote.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("OTHER"));
        }
        getDialog().dismiss();
    }

    /**
     * Every old-ball note carries only the over; the note type alone tells lost, D-shaped, damaged
     * and wet apart.
     */
    public final void submitOldBallNote(int radioButtonID) {
        Logger.log("lost");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("over", battingScore.getOversPlayed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The checked radio id selects the note type; any other id, including -1 for nothing
        // checked, falls through and saves no note.
        switch (radioButtonID) {
            case com.norvirex.norvirex.R.id.rbLostBall:
                NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("OLDBALL-LOST"));
                break;

            case com.norvirex.norvirex.R.id.rbDShaped:
                Logger.log("d-shaped");
                NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("OLDBALL-DSHAPED"));
                break;

            case com.norvirex.norvirex.R.id.rbDamagedCondition:
                Logger.log("damaged");
                NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("OLDBALL-DAMAGED"));
                break;

            case com.norvirex.norvirex.R.id.rbWetCondition:
                Logger.log("wet");
                NorviRex.getInstance().appManager.addScorerNote(match, battingScore, jsonObject.toString(), NorviRex.getInstance().appManager.getScorerNoteType("OLDBALL-WET"));
                break;
        }
        // Dismisses in every case, even when no note type matched.
        getDialog().dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

}
