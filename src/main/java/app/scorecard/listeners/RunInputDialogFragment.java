/*
 * Dialog for entering a run count, set up per run type by the run_type argument: run_type_LBW,
 * run_type_BYE, run_type_NB, run_type_WIDE or run_type_FIVEORSEVEN. newInstance packs the run
 * type, keeper name and match id into arguments, which onCreate reads back. onCreateView inflates
 * one shared layout and configures it for the run type. The listener and watcher classes receive
 * this fragment and read or change its public views, so every view field must be bound in
 * onCreateView before any of them fires. show adds the fragment with a commit that tolerates state
 * loss.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class RunInputDialogFragment extends DialogFragment {

    /**
     * Set in onAttach. RunDialogCancelListener uses it to hide the keyboard, and the run_type_NB
     * branch uses it to read preferences.
     */
    public Context context;

    /**
     * view
     **/

    public TextView titleText;
    public TextView runText;
    public TextView runTypeText;
    public TextView fiveOrSevenMsgText;
    public TextView keeperNameText;
    /**
     * Shared run-count field. Several listeners parse its text with Integer.parseInt after testing
     * only for an empty string.
     */
    public EditText runEdit;
    public RadioButton byeRadio;
    public RadioButton legByeRadio;
    public RadioButton fromBatRadio;
    public RadioGroup byeGroup;
    public CheckBox boundaryCheck;

    public Button cancelButton;
    public Button doneButton;
    /**
     * Read from the match_id argument; it keys the per-match no-ball preference.
     */
    public int matchId;
    /**
     * variable
     **/

    public String runType;
    /**
     * Shown under the current-keeper message only in the run_type_BYE branch.
     */
    public String keeperName;

    public boolean enableRunValidation = false;
    public boolean isShown = false;

    /**
     * Puts the inputs in the argument bundle, which survives fragment recreation, whereas
     * constructor parameters would not.
     */
    public static RunInputDialogFragment newInstance(String runType, String keeperName, int matchId) {

        RunInputDialogFragment f = new RunInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("run_type", runType);
        bundle.putString("extra_keeper_name", keeperName);
        bundle.putInt("match_id", matchId);
        f.setArguments(bundle);

        return f;
    }

    public RunInputDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the DialogStyle theme with no title bar; setStyle must run before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Without arguments runType stays null, so onCreateView needs an instance built by
        // newInstance.
        if (getArguments() != null) {
            runType = getArguments().getString("run_type");
            keeperName = getArguments().getString("extra_keeper_name");
            matchId = getArguments().getInt("match_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.raw_dialog_fragment_common_outlike_legbye, container, false);
        titleText = v.findViewById(R.id.tvTitle);
        runTypeText = v.findViewById(R.id.tvRunType);
        runText = v.findViewById(R.id.tvRun);
        fiveOrSevenMsgText = v.findViewById(R.id.tvFiveOrSevenRunMsg);
        keeperNameText = v.findViewById(R.id.tvKeeperName);
        runEdit = v.findViewById(R.id.etRun);
        byeRadio = v.findViewById(R.id.cbBye);
        legByeRadio = v.findViewById(R.id.cbLegBye);
        fromBatRadio = v.findViewById(R.id.cbFromBat);
        byeGroup = v.findViewById(R.id.layBye);
        boundaryCheck = v.findViewById(R.id.cbBoundary);

        // Runs before the run-type setup. Any error while reaching the activity's root view is
        // swallowed inside watchKeyboardLayout.
        watchKeyboardLayout();

        // Matches are exact string comparisons, so the wide value must include its trailing space,
        // "run_type_WIDE ". A run type matching no branch keeps the layout's defaults plus the
        // shared listeners below.
        if (runType.equals("run_type_LBW")) {
            runTypeText.setText("");
            titleText.setText(getString(R.string.tv_leg_bye));
            // Starting at 1 with select-all on focus means the first typed digit replaces the
            // default.
            runEdit.setText("1");
            runEdit.setSelectAllOnFocus(true);
            runEdit.addTextChangedListener(new RunCountTextWatcher(this));
        } else if (runType.equals("run_type_BYE")) {

            runTypeText.setText("");
            titleText.setText(getString(R.string.btn_bye));
            runEdit.setText("1");
            fiveOrSevenMsgText.setVisibility(View.VISIBLE);
            fiveOrSevenMsgText.setText(R.string.current_keeper);
            keeperNameText.setVisibility(View.VISIBLE);
            keeperNameText.setText(keeperName);
            runEdit.setSelectAllOnFocus(true);
            runEdit.addTextChangedListener(new FourRunWatcher(this));
        } else if (runType.equals("run_type_NB")) {
            runTypeText.setText(getString(R.string.btn_nb) + " + ");
            titleText.setText(getString(R.string.title_nb));
            runEdit.setText("0");

            // The base no-ball run is 1, or 0 when the NO_BALL_ZERO_RUN preference for this match
            // is true, read under the match id as a string. Example: match 42 with key "42" set to
            // true shows " = 0 Run".
            int noBallRun = 1;
            if (PrefsHelper.getInstance(context, PrefKeys.NO_BALL_ZERO_RUN).getBoolean(matchId + "", false)) {
                noBallRun = 0;
            }
            runText.setText(" = " + noBallRun + " Run");
            // ExtraRunsWatcher gets the same base value that runText shows.
            runEdit.addTextChangedListener(new ExtraRunsWatcher(this, noBallRun));
        } else if (runType.equals("run_type_WIDE ")) {
            runTypeText.setText(getString(R.string.wd) + " + ");
            titleText.setText(getString(R.string.title_wide));
            // Hidden and unchecked here, so NoBallCheckedListener's toast, which needs the box
            // visible, cannot appear for this run type.
            boundaryCheck.setVisibility(View.GONE);
            boundaryCheck.setChecked(false);
            runEdit.setText("0");
            runText.setText(" = 1 Run");
            runEdit.addTextChangedListener(new OneRunWatcher(this));
        } else if (runType.equals("run_type_FIVEORSEVEN")) {
            runTypeText.setText("");
            titleText.setText(R.string.tv_fiveorseven_more);
            fiveOrSevenMsgText.setVisibility(View.VISIBLE);
            fiveOrSevenMsgText.setText(getString(R.string.five_seven_info_msg));
        }

        // Checked-change listeners are attached after the branch setup, so the setChecked(false)
        // call in the wide branch does not reach NoBallCheckedListener.
        byeRadio.setOnCheckedChangeListener(new ByeRunCheckListener(this));
        legByeRadio.setOnCheckedChangeListener(new ByeRunToggleListener(this));
        fromBatRadio.setOnCheckedChangeListener(new ByeRunCheckedListener(this));
        boundaryCheck.setOnCheckedChangeListener(new NoBallCheckedListener(this));
        cancelButton = v.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new RunDialogCancelListener(this));
        doneButton = v.findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new RunButtonClickListener(this));

        // Added last and after every setText above, so the default run values do not trigger it.
        // On later edits it runs after any branch watcher, because a TextView calls its watchers
        // in the order they were added.
        runEdit.addTextChangedListener(new RunTypeTextWatcher(this));

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Commits with commitAllowingStateLoss, so showing after onSaveInstanceState does not throw,
     * although the transaction can be lost if state is later restored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Requires the dialog to exist; getDialog returns null before the dialog is created or after
     * it is destroyed.
     */
    public void closeDialog() {
        getDialog().dismiss();
    }

    /**
     * Adds a KeyboardLayoutListener to the activity's content view, which is called on every
     * global layout change, such as the keyboard opening. Any exception, for example when no
     * activity is attached, is caught and ignored.
     */
    public void watchKeyboardLayout() {
        try {

            // get decor view frame layout (root of the view)
            final View activityRootView = (getActivity().getWindow().getDecorView().findViewById(android.R.id.content));

            // layout change listener
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activityRootView));


        } catch (Exception e) {
        }
    }

    /**
     * Static accessors let the listener classes reach this fragment's views. They return the
     * fields bound in onCreateView, which are null before it runs.
     */
    public static CheckBox getBoundaryCheck(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.boundaryCheck;
    }

    public static RadioGroup getByeGroup(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.byeGroup;
    }

    public static RadioButton getLegByeRadio(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.legByeRadio;
    }

    public static RadioButton getByeRadio(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.byeRadio;
    }

    public static RadioButton getFromBatRadio(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.fromBatRadio;
    }

    public static TextView getRunText(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.runText;
    }

    public static String getRunType(RunInputDialogFragment runInputDialogFragment) {
        return runInputDialogFragment.runType;
    }
}
