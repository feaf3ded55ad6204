/*
 * Runs the OTP step. onCreate reads the number and flow flags from the intent, fills in the code
 * when the sign-in response already carried one, and starts the resend wait. Verify and
 * login-via-OTP first check that a code was typed, then enqueue the verify call under the
 * "verify_otp" tag with a callback chosen by flow; Resend enqueues under "resend_otp". onStop
 * cancels both tags. The listeners reach the activity through the static forms at the end, which
 * lead into startMetaDataServiceAndFinish and then finishSignIn.
 */
package com.norvirex.norvirex.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.GifView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.VerifyOtpRequest;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import java.util.Timer;

import app.award.listeners.ResendTimerTask;
import app.award.listeners.ResetPinOtpCallback;
import app.award.listeners.VerificationEditorActionListener;
import app.award.listeners.VerificationKeyboardLayoutListener;
import app.award.listeners.VerificationOtpRunnable;
import app.award.listeners.VerificationScrollRunnable;
import app.award.listeners.VerifyOtpCallback;
import app.award.listeners.ResendOtpCallback;

import io.fabric.sdk.android.Fabric;

/**
 * Checks the OTP sent to a phone number. In the sign-in flow the number comes from the sign-up
 * screen and a right code signs the user in; in the reset flow (extra_is_reset_flow) the number is
 * the signed-in user's and a right code opens ResetPinActivity. Resend stays off until the wait
 * is over.
 */
public class VerificationActivity extends BaseActivity {

    /**
     * Thirty seconds, used both for the timer that re-enables Resend and for the delayed runnable
     * that ends the waiting animation, so both run after the same delay.
     */
    private static final long RESEND_WAIT_MS = 30000;

    @BindView(R.id.ilCode)
    public TextInputLayout ilayoutEnterCode;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.tvPhoneNumber)
    public TextView tvPhoneNumber;
    @BindView(R.id.tvSmsAcknoledge)
    public TextView tvSmsAcknoledge;
    @BindView(R.id.tvActivationCode)
    public TextView tvActivationCode;
    @BindView(R.id.tvDontReceiveCode)
    public TextView tvDontReceiveCode;
    @BindView(R.id.btnVerifyOtp)
    public Button btnVerifyOtp;
    @BindView(R.id.btnResend)
    public Button btnResend;
    @BindView(R.id.btnLoginViaOTP)
    public Button btnLoginViaOTP;
    @BindView(R.id.btnLater)
    public Button btnLater;
    @BindView(R.id.layOr)
    public LinearLayout layOr;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.GifImageView)
    public GifView gifImageView;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Set once in onCreate, from the current user in the reset flow or from the intent otherwise;
     * the shown number, every request and the ProfileActivity extras reuse them.
     */
    public String phoneNumber;
    public String countryCode;

    /**
     * Copied from intent extras in onCreate, each false when its extra is missing; setPin is read
     * back only through isSetPin.
     */
    private boolean newUser;
    private boolean campaignStart;
    private boolean setPin;
    /**
     * Chooses the callback of the Verify button and decides which of the later and login-via-OTP
     * options are shown.
     */
    private boolean resetFlow;
    /**
     * resendTimer holds the pending task so that startTimer and onDestroy can cancel it.
     */
    private boolean timerFinished;
    private Timer resendTimer;
    private ProgressDialog progressDialog;

    /**
     * Created at field initialisation with a reference to this activity; onCreate adds it and
     * onDestroy removes it, and the removal works only with this same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new VerificationKeyboardLayoutListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_verification);
        // ButterKnife fills the @BindView fields here, so no view field may be used before this
        // line.
        ButterKnife.bind(this);

        layoutNoInternet.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            // When offline, the no-internet layout is shown, but setup below still runs.
            initOfflineLayout(R.id.layoutNoInternet, R.id.layoutVerification);
        }

        Intent intent = getIntent();
        resetFlow = intent.getBooleanExtra("extra_is_reset_flow", false);
        if (resetFlow) {
            // The PIN is reset for the signed-in user, so the code went to that user's number.
            User user = NorviRex.getInstance().getCurrentUser();
            phoneNumber = user.getMobile();
            countryCode = user.getCountryCode();
        } else {
            phoneNumber = intent.getStringExtra("phone_no");
            countryCode = intent.getStringExtra("country_code");
        }
        // Missing extras read as false, so a plain start is treated as a returning user outside
        // any campaign.
        newUser = intent.getBooleanExtra("new_user", false);
        campaignStart = intent.getBooleanExtra("is_campaign_start", false);
        setPin = intent.getBooleanExtra("is_set_pin", false);

        tvPhoneNumber.setText(String.format("%s %s", countryCode, phoneNumber));
        // The sign-in response may carry the code itself; it is filled in so it need not be typed.
        if (intent.hasExtra("otp_from_api_response")) {
            etCode.setText(intent.getStringExtra("otp_from_api_response"));
        }
        etCode.setOnEditorActionListener(new VerificationEditorActionListener(this));

        // Signing in can be left for later; resetting the PIN can give way to a plain sign-in.
        layOr.setVisibility(resetFlow ? View.GONE : View.VISIBLE);
        btnLater.setVisibility(resetFlow ? View.GONE : View.VISIBLE);
        btnLoginViaOTP.setVisibility(resetFlow ? View.VISIBLE : View.GONE);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Handler() is built on the main thread here, so the scroll runnable runs there one second
        // later.
        new Handler().postDelayed(new VerificationScrollRunnable(this), 1000);
        // The wait starts at once, so Resend is off when the screen opens.
        startTimer();
    }

    @Override
    public void onStop() {
        // Tags must match those used by the enqueue calls in verifyOtp and btnResend.
        ApiCallManager.cancelCall("verify_otp");
        ApiCallManager.cancelCall("resend_otp");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (resendTimer != null) {
            // Timer.cancel discards the scheduled ResendTimerTask, so it does not run after the
            // activity is gone.
            resendTimer.cancel();
        }
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroy();
    }

    public void btnVerifyOtp(View view) {
        AppUtils.hideKeyboard(this, etCode);
        if (isCodeEntered()) {
            // Passes resetFlow, so the same button either resets the PIN or signs in, depending on
            // how the screen was opened.
            verifyOtp(resetFlow);
        }
    }

    public void btnLoginViaOTP(View view) {
        AppUtils.hideKeyboard(this, etCode);
        if (isCodeEntered()) {
            // Always false, so this button signs in with the typed code even in the reset flow,
            // which is the only flow where onCreate shows it.
            verifyOtp(false);
        }
    }

    public void btnResend(View view) {
        // Disabled first so that a second tap cannot enqueue another resend while this one is
        // pending.
        setResendEnabled(false);
        // The message shows code and number separated by a space; "+91" and "9123456789" give "+91
        // 9123456789".
        ProgressDialog dialog = AppUtils.showProgressDialog(this, getString(R.string.msg_verify_phone, String.format("%s %s", countryCode, phoneNumber)), false);
        ApiCallManager.enqueue("resend_otp", NorviRex.apiClient.resendOtp(AppUtils.getDeviceId(this), new ResendOtpRequest(phoneNumber, countryCode)),
                new ResendOtpCallback(this, dialog, btnVerifyOtp));
    }

    /**
     * Goes on without signing in; the city is asked for first when none is stored.
     */
    public void btnLater(View view) {
        // A stored city id of 0 counts as no city, so the picker is shown instead of going home.
        if (PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getInt("pref_city_id") == 0) {
            CitySelectionFragment citySelectionFragment = CitySelectionFragment.newInstance();
            citySelectionFragment.setStyle(1, 0);
            citySelectionFragment.show(getSupportFragmentManager(), "fragment_alert");
        } else {
            // With a city already stored, it goes to the home screen straight away.
            onCitySelected();
        }
    }

    public void ivBack(View view) {
        finish();
    }

    public final boolean isCodeEntered() {
        // Only emptiness is checked here; whether the code is right is left to the verify call.
        if (etCode.getText().toString().trim().isEmpty()) {
            ilayoutEnterCode.setError(getString(R.string.enter_otp));
            etCode.requestFocus();
            return false;
        }
        // Clears any error left from an earlier empty attempt.
        ilayoutEnterCode.setErrorEnabled(false);
        return true;
    }

    /**
     * With reset the right code opens ResetPinActivity, otherwise it signs the user in.
     */
    public final void verifyOtp(boolean reset) {
        // The dialog is passed to the chosen callback rather than kept in a field.
        ProgressDialog dialog = AppUtils.showProgressDialog(this, getString(R.string.verifying_otp), false);
        // The code is trimmed so stray spaces around it are not sent.
        VerifyOtpRequest request = new VerifyOtpRequest(countryCode, phoneNumber, etCode.getText().toString().trim());
        ApiCallManager.enqueue("verify_otp", NorviRex.apiClient.verifyOtp(AppUtils.getDeviceId(this), request),
                reset ? new ResetPinOtpCallback(this, dialog) : new VerifyOtpCallback(this, dialog));
    }

    /**
     * Resend comes back on with ResendTimerTask; the waiting animation stops with
     * VerificationOtpRunnable.
     */
    public final void startTimer() {
        // Puts the screen back into its waiting state, so a restart looks the same as on entry.
        setResendEnabled(false);
        setTimerFinished(false);
        if (resendTimer != null) {
            // Cancelling an earlier timer stops an older task from re-enabling Resend before the
            // new wait ends.
            resendTimer.cancel();
        }
        resendTimer = new Timer();
        // java.util.Timer runs ResendTimerTask on its own background thread, while the Handler
        // runnable below runs on the main thread.
        resendTimer.schedule(new ResendTimerTask(this), RESEND_WAIT_MS);
        new Handler().postDelayed(new VerificationOtpRunnable(this), RESEND_WAIT_MS);
    }

    public final void setResendEnabled(boolean enabled) {
        btnResend.setEnabled(enabled);
    }

    public final void setTimerFinished(boolean finished) {
        timerFinished = finished;
        // The animation shows while waiting; the "didn't receive" text shows only once the wait is
        // over.
        gifImageView.setVisibility(finished ? View.GONE : View.VISIBLE);
        tvDontReceiveCode.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    /**
     * The metadata service syncs the master lists for the stored user, from the first page for a
     * new one; then the sign-in ends.
     */
    public final void startMetaDataServiceAndFinish() {
        startService(new Intent(this, MetaDataIntentService.class));
        finishSignIn();
    }

    /**
     * New users go on to fill in their profile, the others to the home screen.
     */
    public final void finishSignIn() {
        AppUtils.dismissProgressDialog(progressDialog);
        if (newUser) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("phone_no", phoneNumber);
            intent.putExtra("country_code", countryCode);
            intent.putExtra("new_user", newUser);
            intent.putExtra("is_campaign_start", campaignStart);
            // Clearing the task keeps Back from returning to verification or sign-up.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Returning users reach the home screen by the same path as the later option.
            onCitySelected();
        }
    }

    /**
     * Opens the home screen as the root of a new task.
     */
    public final void onCitySelected() {
        Intent intent = new Intent(this, AssociationMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting the home screen before finish leaves no verification screen behind in the new
        // task.
        startActivity(intent);
        finish();
    }

    // Static forms of the members above, in the form the listeners call them.

    public static void setResendEnabled(VerificationActivity activity, boolean enabled) {
        activity.setResendEnabled(enabled);
    }

    public static void setTimerFinished(VerificationActivity activity, boolean finished) {
        activity.setTimerFinished(finished);
    }

    public static void startTimer(VerificationActivity activity) {
        activity.startTimer();
    }

    public static boolean isNewUser(VerificationActivity activity) {
        return activity.newUser;
    }

    public static boolean isSetPin(VerificationActivity activity) {
        return activity.setPin;
    }

    /**
     * MetaDataIntentService pages through the same metadata call with these values, read from the
     * stored user.
     */
    public static void fetchMetadataFor(VerificationActivity activity, String sessionId, Long nextPage, Long datetime, Long lastSyncTime, String filter) {
        activity.startMetaDataServiceAndFinish();
    }

    public static void startMiniProfile(VerificationActivity activity) {
        activity.startMetaDataServiceAndFinish();
    }
}
