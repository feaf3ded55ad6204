/*
 * Shows a rating dialog with scores 1 to 6 in one grid and 7 to 10 in another, takes an optional
 * message, and sends the chosen score to the server under the call tag "set_rating".
 * onCreateDialog binds the views and builds both adapters. validateSelection and submitRating read
 * the adapters' selected positions, so they only work after the dialog has been created. onStop
 * cancels a pending "set_rating" call. The follow-up rate-us and pro dialogs hide this dialog
 * rather than dismiss it, and static wrappers expose them and matchCount to code that holds only a
 * fragment reference.
 */
package com.norvirex.norvirex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.api.ApiCallManager;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.LowRatingItemClickListener;
import app.ui.handlers.RatingItemClickListener;
import app.ui.handlers.RatingApiCallback;
import app.ui.handlers.RateDialogClickListener;
import app.ui.handlers.RateGoProClickListener;
import app.ui.handlers.RateSelectAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class RateNorvirexFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.recycleRatting1)
    public RecyclerView recycleRatting1;

    @BindView(R.id.recycleRatting2)
    public RecyclerView recycleRatting2;
    @BindView(com.norvirex.fcl.R.id.btnNegative)
    public Button btnCancel;
    @BindView(com.norvirex.fcl.R.id.btnPositive)
    public Button btnOk;
    @BindView(R.id.edtMsg)
    public EditText edtMsg;
    /**
     * Static, so one value is shared by every instance; each newInstance call overwrites it.
     */
    public static String title = null;
    /**
     * Index-aligned with lowRatingAdapter positions: position 0 holds rating 1 and position 5
     * holds rating 6.
     */
    public ArrayList<Integer> lowRatings;
    public ArrayList<Integer> highRatings;
    public RateSelectAdapter lowRatingAdapter;
    public RateSelectAdapter highRatingAdapter;
    /**
     * Read from the "match" argument in onCreateView. It is 0 if that key is absent.
     */
    public int matchCount;

    /**
     * Returns a fresh fragment with no arguments bundle, so the caller must set arguments holding
     * the "match" int before the view is created.
     */
    public static RateNorvirexFragment newInstance(String titleValue) {
        title = titleValue;
        return new RateNorvirexFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing the dialog after the host has saved its
        // state does not throw. The addition may then be lost if the host is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an arguments bundle. getArguments() returns null when none was set, and this line
        // would then throw.
        matchCount = getArguments().getInt("match");
        Logger.d("matchCount " + matchCount);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

    }

    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null root because the AlertDialog, not a parent view, hosts the layout.
        View dialogView = inflater.inflate(R.layout.raw_rate_norvirex_fragmant, null);
        // Binding has to come before the listener and grid setup below, because until then the
        // view fields are null.
        ButterKnife.bind(this, dialogView);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The spans match the item counts, 6 and 4, so each grid lays out as a single row.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 6);
        GridLayoutManager lLayout2 = new GridLayoutManager(getActivity(), 4);
        recycleRatting1.setLayoutManager(lLayout);
        recycleRatting2.setLayoutManager(lLayout2);
        // Ratings 1 to 6 go in the first grid
        lowRatings = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            lowRatings.add(i);
        }


        // Ratings 7 to 10 go in the second grid
        highRatings = new ArrayList<>();
        for (int i = 7; i <= 10; i++) {
            highRatings.add(i);
        }

        lowRatingAdapter = new RateSelectAdapter(getActivity(), R.layout.raw_rate_options_buttons, lowRatings);
        recycleRatting1.setAdapter(lowRatingAdapter);
        // The two grids get different touch listener types, one for low ratings and one for high
        // ratings.
        recycleRatting1.addOnItemTouchListener(new LowRatingItemClickListener(this));

        highRatingAdapter = new RateSelectAdapter(getActivity(), R.layout.raw_rate_options_buttons, highRatings);
        recycleRatting2.setAdapter(highRatingAdapter);
        recycleRatting2.addOnItemTouchListener(new RatingItemClickListener(this));
        alertDialogBuilder.setView(dialogView);

        return alertDialogBuilder.create();


    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("set_rating");
        super.onStop();

    }


    /**
     * Assumes validateSelection passed, so at least one grid has a selection. If the low grid
     * reports one, it wins; otherwise the high grid is used. Example: high position 1 gives
     * highRatings.get(1) = 8.
     */
    public final void submitRating() {
        int ratingSelected;

        if (lowRatingAdapter.getSelectedPosition() == -1) {
            ratingSelected = highRatings.get(highRatingAdapter.getSelectedPosition());
        } else {
            ratingSelected = lowRatings.get(lowRatingAdapter.getSelectedPosition());
        }
        // An empty message is sent as "-". Any other text is sent untrimmed.
        String msg = AppUtils.isStringEmpty(edtMsg.getText().toString()) ? "-" : edtMsg.getText().toString();
        // Sent under the same tag that onStop cancels. The callback receives the fragment and the
        // submitted score.
        ApiCallManager.enqueue("set_rating",
                NorviRex.apiClient.setUserRattingForApp(AppUtils.getAccessToken(getActivity()), NorviRex.getInstance().getAuthToken(),
                        String.valueOf(ratingSelected), msg),
                new RatingApiCallback(this, ratingSelected));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.norvirex.fcl.R.id.btnNegative: {
                // Cancelling saves the current time and clears the show flag in the same
                // preferences file before closing.
                PrefsHelper.getPreferences(getActivity(), PrefKeys.prefsName).putLong(PrefKeys.ratingDialogTime, System.currentTimeMillis());
                PrefsHelper.getPreferences(getActivity(), PrefKeys.prefsName).putBoolean(PrefKeys.showRatingDialog, false);

                getDialog().dismiss();
            }
            break;

            case com.norvirex.fcl.R.id.btnPositive: {
                // OK does not dismiss here. Closing or switching dialogs is left to what follows
                // the submission.
                if (validateSelection()) {
                    submitRating();
                }
            }
            break;
        }
    }

    public final boolean validateSelection() {
        // Fails when neither grid has a selection.
        if (lowRatingAdapter.getSelectedPosition() == -1 && highRatingAdapter.getSelectedPosition() == -1) {
            AppUtils.showMessage(getActivity(), getString(R.string.error_select_ratting), Toast.LENGTH_LONG, true);
            return false;
        } else if (highRatingAdapter.getSelectedPosition() == -1 && AppUtils.isStringEmpty(edtMsg.getText().toString().trim())) {
            // A low rating needs a message
            AppUtils.showMessage(getActivity(), getString(R.string.error_ratting_msg), Toast.LENGTH_LONG, true);
            return false;

        }
        return true;
    }

    public final void showRateUsDialog() {
        // Guard needed because getActivity() and getString() need the fragment to be attached.
        if (!isAdded()) {
            return;
        }

        RateDialogClickListener listener = new RateDialogClickListener(this);
        // Hidden, not dismissed, so the fragment and its selections stay in place while the
        // rate-us dialog shows.
        getDialog().hide();
        AppUtils.showDialog(getActivity(), R.drawable.rate_us_graphic, getString(R.string.rateus_title),
                getString(R.string.rate_us_msg), getString(R.string.sure),
                getString(R.string.btn_later), true, listener);
    }

    public final void showProDialog() {
        if (!isAdded()) {
            return;
        }

        RateGoProClickListener listener = new RateGoProClickListener(this);
        ArrayList<String> bolds = new ArrayList<>();
        bolds.add(getString(R.string.norvirex_pro));
        // The bolds list holds the localized product name plus the literal "Pro", and both are
        // emphasised in the detail message.
        bolds.add("Pro");
        SpannableString spannable = AppUtils.buildSpannable(getActivity(), getString(R.string.buy_pro_detail_msg), bolds);
        getDialog().hide();
        AppUtils.showDialog(getActivity(), R.drawable.pro_graphic_nps, getString(R.string.awesome_thanks),
                spannable, getString(R.string.sure),
                getString(R.string.btn_later), false, listener);
    }

    public static int getMatchCount(RateNorvirexFragment rateNorvirexFragment) {
        return rateNorvirexFragment.matchCount;
    }

    public static void showRateUsDialog(RateNorvirexFragment rateNorvirexFragment) {
        rateNorvirexFragment.showRateUsDialog();
    }

    public static void showProDialog(RateNorvirexFragment rateNorvirexFragment) {
        rateNorvirexFragment.showProDialog();
    }
}
