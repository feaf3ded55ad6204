/*
 * Dialog fragment for verifying a player's phone number, showing one of three views chosen by the
 * dialogtype argument: a send-code view with the number, an enter-code view, and an explanation
 * view. Arguments carry the country code, number, name, selected player and team, and newInstance
 * sets only the type. Button taps go to listener classes that hold this dialog, read its state
 * through the static getters and call resendOtp, verifyOtp or showVerifyOtpDialog. Both API calls
 * are queued under fixed tags, and both tags are cancelled in onStop.
 */
package app.match.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.VerifyOtpRequest;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.DialogFragment;
import com.norvirex.android.util.AppUtils;

public class VerificationCodeDialog extends DialogFragment {
    public final String tag = VerificationCodeDialog.class.getSimpleName();
    public Context context;
    public ImageButton closeButton;
    public TextInputLayout codeLayout;
    public EditText codeInput;
    /**
     * These fields are filled from the arguments in onCreateView. dialogType starts empty and is
     * overwritten there.
     */
    public String number, countryCode, dialogType = "", playerName = "";
    public TeamPlayers selectedPlayer;
    public Team team;
    public TextView mobileNumberView;
    public LinearLayout sendOtpLayout;
    public LinearLayout verifyOtpLayout;
    public TextView titleView;
    public TextView haveOtpLink;
    public TextView messageView;
    public Button actionButton;
    public Button changeNumberButton;
    public Button whyVerifyButton;
    public Button doneButton;
    public Button understoodButton;

    /**
     * The static accessors return whatever onCreateView stored, which is null before it runs or
     * when an argument is absent.
     */
    public static String getCountryCode(VerificationCodeDialog dialog) {
        return dialog.countryCode;
    }

    public static String getNumber(VerificationCodeDialog dialog) {
        return dialog.number;
    }

    public static TeamPlayers getSelectedPlayer(VerificationCodeDialog dialog) {
        return dialog.selectedPlayer;
    }

    public static Team getTeam(VerificationCodeDialog dialog) {
        return dialog.team;
    }

    public static void showVerifyOtp(VerificationCodeDialog dialog, boolean forUpdatePlayer) {
        dialog.showVerifyOtpDialog(forUpdatePlayer);
    }

    /**
     * Only the type is stored, as its toString form, which onCreateView compares against the
     * VerificationStep constants.
     */
    public static VerificationCodeDialog newInstance(VerificationStep dialogType) {
        VerificationCodeDialog fragment = new VerificationCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dialogtype", dialogType.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only blank text, after trimming, fails, and it moves focus to the field. Anything else
     * clears the layout's error. codeInput is bound only in the enter-code view.
     */
    public boolean validateCode() {
        if (codeInput.getText().toString().trim().isEmpty()) {
            codeInput.requestFocus();
            return false;
        }
        codeLayout.setErrorEnabled(false);
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present; newInstance and showVerifyOtpDialog both supply them.
        dialogType = getArguments().getString("dialogtype");
        View rootView = null;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        // Blocks cancelling the dialog itself with back or outside taps, so closing goes through
        // the view's own buttons.
        getDialog().setCancelable(false);

        countryCode = getArguments().getString("countryCode");
        number = getArguments().getString("number");
        playerName = getArguments().getString("name");
        selectedPlayer = getArguments().getParcelable("Selected Player");
        team = getArguments().getParcelable("team_name");

        rootView = inflater.inflate(R.layout.raw_dialog_fragment_verificationcode, container);
        rootView.setBackgroundResource(R.color.colordialog);
        // The send-code branch shows the send section of the shared layout and hides the verify
        // section. Views that only the verify section uses stay unbound.
        if (dialogType.equals(VerificationStep.SENDVERIFICATIONCODE.toString())) {


            rootView = inflater.inflate(R.layout.raw_dialog_fragment_verificationcode, container);


            actionButton = rootView.findViewById(R.id.btnSendVerification);
            changeNumberButton = rootView.findViewById(R.id.btnChangeNumber);
            haveOtpLink = rootView.findViewById(R.id.btnHaveOtp);
            titleView = rootView.findViewById(R.id.tvTitle);
            messageView = rootView.findViewById(R.id.tvMessage);
            mobileNumberView = rootView.findViewById(R.id.tvMobileNumber);
            sendOtpLayout = rootView.findViewById(R.id.lnrSendOtpView);
            verifyOtpLayout = rootView.findViewById(R.id.lnrVerifyOtpView);
            closeButton = rootView.findViewById(R.id.btnClose);

            sendOtpLayout.setVisibility(View.VISIBLE);
            verifyOtpLayout.setVisibility(View.GONE);


            messageView.setText(messageView.getText().toString());
            // The number is shown as the country code, a space, then the number.
            mobileNumberView.setText(countryCode + " " + number);
            titleView.setText(R.string.verify_player);

            actionButton.setOnClickListener(new ResendOtpClickListener(this));
            haveOtpLink.setOnClickListener(new SheetOpenClickListener(this));
            closeButton.setOnClickListener(new SheetDismissClickListener(this));
            changeNumberButton.setOnClickListener(new EditPlayerClickListener(this));


        } else if (dialogType.equals(VerificationStep.VERIFYOTP.toString())) {

            rootView = inflater.inflate(R.layout.raw_dialog_fragment_verificationcode, container);

            titleView = rootView.findViewById(R.id.tvTitle);
            messageView = rootView.findViewById(R.id.tvMessage);
            whyVerifyButton = rootView.findViewById(R.id.btnWhyVerify);
            doneButton = rootView.findViewById(R.id.btnDone);
            actionButton = rootView.findViewById(R.id.btnResend);
            codeLayout = rootView.findViewById(R.id.ilCode);
            codeInput = rootView.findViewById(R.id.etCode);
            closeButton = rootView.findViewById(R.id.btnClose);
            sendOtpLayout = rootView.findViewById(R.id.lnrSendOtpView);
            verifyOtpLayout = rootView.findViewById(R.id.lnrVerifyOtpView);

            sendOtpLayout.setVisibility(View.GONE);
            verifyOtpLayout.setVisibility(View.VISIBLE);
            titleView.setText(R.string.enter_otp);
            messageView.setText(AppUtils.formatSpannableMessage(getActivity(), getString(R.string.verify_player_otp_msg, countryCode + " " + number), countryCode + " " + number));

            doneButton.setOnClickListener(new ValidatedSubmitClickListener(this));
            actionButton.setOnClickListener(new SubmitClickListener(this));
            closeButton.setOnClickListener(new DismissClickListener(this));
            whyVerifyButton.setOnClickListener(new WhyVerifyClickListener(this));
            codeInput.setOnEditorActionListener(new OtpSubmitListener(this));
        } else {


            rootView = inflater.inflate(R.layout.raw_dialog_fragment_why_verify, container);
            understoodButton = rootView.findViewById(R.id.btnUnderstood);
            understoodButton.setOnClickListener(new VerificationUnderstoodClickListener(this));


        }
        return rootView;
    }


    @Override
    public void onStop() {
        // Both request tags are cancelled on every stop, whichever view is showing.
        ApiCallManager.cancelCall("resend_otp");
        ApiCallManager.cancelCall("verify_otp");
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }


    /**
     * Shows a non-cancelable progress dialog, then sends the number and country code with the
     * user's token. VerifyOtpCallback receives the progress dialog and isEdit for the reply.
     * ResendOtpRequest takes the number first, the reverse of VerifyOtpRequest.
     */
    public void resendOtp(String countryCode, String number, boolean isEdit) {
        ProgressDialog progressDialog = AppUtils.showProgressDialog(getActivity(), getString(R.string.please_wait), false);
        ResendOtpRequest resendOtpRequest = new ResendOtpRequest(number, countryCode);
        ApiCallManager.enqueue("resend_otp", NorviRex.apiClient.resendOtp(AppUtils.getToken(getActivity()), resendOtpRequest), new VerifyOtpCallback(this, progressDialog, isEdit));
    }

    /**
     * Uses the same pattern under the verify_otp tag, sending the code together with the number.
     * The reply goes to VerifyOtpDismissCallback with the progress dialog.
     */
    public void verifyOtp(String countryCode, String phoneNumber, String otp) {
        ProgressDialog progressDialog = AppUtils.showProgressDialog(getActivity(), getString(R.string.verifying_otp), false);
        VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(countryCode, phoneNumber, otp);
        ApiCallManager.enqueue("verify_otp", NorviRex.apiClient.verifyOtp(AppUtils.getToken(getActivity()), verifyOtpRequest), new VerifyOtpDismissCallback(this, progressDialog));
    }

    /**
     * Opens a new dialog in enter-code mode using this dialog's own argument bundle, so the
     * number, name, player and team carry over. The bundle is shared, so dialogtype changes for
     * this fragment as well.
     */
    public final void showVerifyOtpDialog(boolean forUpdatePlayer) {
        VerificationCodeDialog verificationCodeDialog = VerificationCodeDialog.newInstance(VerificationStep.VERIFYOTP);
        Bundle bundle = getArguments();
        bundle.putString("dialogtype", VerificationStep.VERIFYOTP.toString());
        verificationCodeDialog.setArguments(bundle);
        verificationCodeDialog.setCancelable(true);
        verificationCodeDialog.show(getActivity().getSupportFragmentManager(), "Dialog Fragment");
        // With forUpdatePlayer the current dialog closes after the new one is shown; otherwise
        // both stay open.
        if (forUpdatePlayer)
            dismiss();
    }

}
