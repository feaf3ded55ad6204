/*
 * Shows a dialog for rating and reviewing an item, replying to a review, or editing an existing
 * rating. The arguments bundle picks the mode: is_reply hides the rating bar and requires text,
 * and is_tournament_edit prefills the fields and makes OK send an update instead of a new rating.
 * OK validates, then enqueues the tagged "giveRate" or "updateRating" call and hands a progress
 * dialog to its callback. Both tags are cancelled in onStop.
 */
package com.norvirex.norvirex.booking;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.GiveRating;
import com.norvirex.norvirex.model.RatingReviewModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.booking.ui.GiveRateCallback;
import app.booking.ui.ReviewRatingListener;
import app.booking.ui.UpdateRatingCallback;
import app.ui.handlers.ReviewSubmitListener;

public class WriteReviewFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.btnCancel)
    public Button btnCancel;

    @BindView(R.id.btnOk)
    public Button btnOk;

    @BindView(R.id.ratingBar)
    public AppCompatRatingBar ratingBar;

    @BindView(com.norvirex.norvirex.R.id.edtReviewMessage)
    public EditText edtReviewMessage;


    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(com.norvirex.norvirex.R.id.tvReviewTitle)
    public TextView tvReviewTitle;

    @BindView(R.id.tvNote)
    public TextView tvNote;

    public String ecosystemType = "";
    public int ecosystemId;
    public int ratingId;
    /**
     * Static, so newInstance writes one value shared by all instances, and the last call wins.
     */
    public static String title;
    public ReviewSubmitListener filterListener;
    public int dialogWidth;
    /**
     * Both flags start false and are set only from the arguments in onCreateDialog.
     */
    public boolean isEdit = false;
    public boolean isReply = false;
    public RatingReviewModel ratingReview;


    /**
     * Sets only the static title; the caller must still supply arguments, which onCreateDialog
     * reads without a null check.
     */
    public static WriteReviewFragment newInstance(String dialogTitle) {
        WriteReviewFragment popupFragment = new WriteReviewFragment();
        popupFragment.title = dialogTitle;
        return popupFragment;
    }

    /**
     * Api Request
     */
    public final void submitRating() {

        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // The rating is sent as a float and the comment is trimmed; ratingId is 0 unless the
        // arguments carried one.
        GiveRating giveRating = new GiveRating(ratingBar.getRating(), ecosystemType, ecosystemId, ratingId, edtReviewMessage.getText().toString().trim());
        ApiCallManager.enqueue("giveRate", NorviRex.apiClient.giveRate(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), giveRating), new GiveRateCallback(this, progressDialog));
    }
    public final void submitEdit() {

        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);

        JsonObject assets = new JsonObject();
        // Edits send only rating and comment in a JSON body, with the comment untrimmed; ratingId
        // and ecosystemType go as separate call arguments.
        assets.addProperty("rating", Float.valueOf(ratingBar.getRating()));
        assets.addProperty("comment", edtReviewMessage.getText().toString());

        ApiCallManager.enqueue("updateRating", NorviRex.apiClient.updateRating(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), ratingId, ecosystemType,assets), new UpdateRatingCallback(this, progressDialog));
    }

    public final boolean validateInput() {
        // A reply needs text only, and a review needs a rating above 0 with or without text. For
        // example, a reply with an empty bar passes if text is present, while a review with 0
        // stars fails.
        if(isReply && !AppUtils.isNotEmpty(edtReviewMessage)){
            AppUtils.showToast(getActivity(), "Please write comment", 1, true);
            return false;
        }else if (!isReply && ratingBar.getRating() <= 0) {
            AppUtils.showToast(getActivity(), "Please give rating", 1, true);
            return false;
        } else {
            return true;
        }
    }

    public WriteReviewFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onClick(View v) {

        if (getActivity() != null) {
            // The keyboard is hidden before either button is handled.
            AppUtils.hideKeyboard(getActivity(), edtReviewMessage);
        }

        switch (v.getId()) {
            case R.id.btnOk:
                if (validateInput()) {
                    // Edit mode updates the existing rating; otherwise a new one is submitted.
                    if(isEdit){
                        submitEdit();
                    }else{
                        submitRating();
                    }
                }
                break;
            case R.id.btnCancel:
                // Cancel dismisses without sending a request.
                getDialog().dismiss();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which makes onCreate the place for it.
        setStyle(STYLE_NO_TITLE, com.norvirex.norvirex.R.style.DialogStyle);

        // Attach the listener back to the parent activity
        try {
            // The listener is resolved in this order: target fragment, then parent fragment, then
            // activity. A host that does not implement ReviewSubmitListener makes onCreate throw.
            if (getTargetFragment() != null) {
                filterListener = (ReviewSubmitListener) getTargetFragment();
            } else if (getParentFragment() != null) {
                filterListener = (ReviewSubmitListener) getParentFragment();
            } else {
                filterListener = (ReviewSubmitListener) getActivity();
            }
        } catch (ClassCastException e) {
            // The calling Activity does not implement the correct listener
            throw new ClassCastException("Calling Fragment must implement InsightsFilter");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.raw_rate_review, null);
        ButterKnife.bind(this, view);

        // getArguments must be non-null here, because a missing bundle throws at the first read;
        // missing ecosystem keys default to 0 and "".
        Bundle extras = getArguments();
        ecosystemId = extras.getInt("ecosystemId", 0);
        ecosystemType = extras.getString("ecosystemType", "");

        tvTitle.setText(extras.getString("dialog_title"));
        tvReviewTitle.setText(extras.getString("categoryName"));

        if(extras.containsKey("is_reply")) {
             isReply = extras.getBoolean("is_reply", false);
        }
        // ratingId stays 0 when the key is absent; -1 is used only when the key is present but
        // holds no int.
        if(extras.containsKey("ratingId")) {
            ratingId = extras.getInt("ratingId", -1);
        }

        // Reply mode hides the category title, stars and note, and swaps the hint and button text.
        if(isReply){
            tvReviewTitle.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
            edtReviewMessage.setHint(com.norvirex.norvirex.R.string.write_your_reply);
            btnOk.setText(com.norvirex.norvirex.R.string.btn_submit_reply);
        }

        if(extras.getBoolean("is_tournament_edit", false)) {
            isEdit = true;
            try {
                ratingReview = extras.getParcelable("extra_popup_data");
                // The stored rating is truncated to an int, so 3.5 shows as 3; a missing parcel or
                // rating is caught and printed, leaving the fields empty.
                ratingBar.setRating(ratingReview.getRating().intValue());
                edtReviewMessage.setText(ratingReview.getComment());
                // Places the cursor after the prefilled text.
                edtReviewMessage.setSelection(edtReviewMessage.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // Integer percent of the screen width: 1080 px gives 1080 * 30 / 100 = 324.
        dialogWidth = width * 30 / 100;


        builder.setView(view);
        // The listener is attached after setRating above, so prefilling an edit does not trigger
        // it.
        ratingBar.setOnRatingBarChangeListener(new ReviewRatingListener(this));
        return builder.create();
    }

    @Override
    public void onStop() {
        // Both tags are cancelled whatever the mode.
        ApiCallManager.cancelCall("giveRate");
        ApiCallManager.cancelCall("updateRating");

        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commit();
    }

}
