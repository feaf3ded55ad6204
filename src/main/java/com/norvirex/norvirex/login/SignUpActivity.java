package com.norvirex.norvirex.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;

import app.award.listeners.AccountKitLoginCallback;
import app.award.listeners.DialogDismissListener;
import app.award.listeners.KeyboardLayoutListener;
import app.award.listeners.MasterDataSyncCallback;
import app.award.listeners.PrivacyPolicySpan;
import app.award.listeners.ScrollDownRunnable;
import app.award.listeners.SignInCallback;
import app.award.listeners.SignUpApiCallback;
import app.award.listeners.SignUpClickListener;
import app.award.listeners.SignUpDialogClickListener;
import app.award.listeners.SignUpEditorActionListener;
import app.award.listeners.TermsOfServiceSpan;
import app.award.listeners.TrueCallbackListener;
import app.logging.Logger;

import io.fabric.sdk.android.Fabric;

/**
 * Signs in by phone number. The number and its country code go to the sign-in API, which sends an
 * OTP that VerificationActivity checks; a dialog also offers the PIN screen instead. A Truecaller
 * profile or an Account Kit token signs in without the OTP step. New users go on to ProfileActivity
 * once the master data is synced, everyone else to AssociationMainActivity.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must match the code SignUpClickListener starts AccountKitActivity with.
     */
    private static final int ACCOUNT_KIT_REQUEST_CODE = 99;
    private static final int PHONE_HINT_REQUEST_CODE = 100;

    public TextView tvCountryCode;
    public EditText etPhoneNumber;
    public TextInputLayout ilPhoneNumber;
    public ScrollView scrollView;
    public LinearLayout layoutNoInternet;
    public Button btnNext;
    public Button btnSkip;
    public TextView tvTermsPolicy;

    /**
     * Set from the sign-in response or the Account Kit account.
     */
    public String phoneNo;
    public String countryCode;
    public TrueProfile trueProfile;

    private ProgressDialog progressDialog;
    private boolean newUser;
    private boolean campaignStart;
    private boolean setPin;

    /**
     * Created at field initialisation, before onCreate runs, and holds a reference to this
     * activity.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_sign_up);

        tvCountryCode = findViewById(R.id.tvCountryCode);
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        ilPhoneNumber = findViewById(R.id.ilPhoneNumber);
        scrollView = findViewById(R.id.scrollView);
        layoutNoInternet = findViewById(R.id.layoutNoInternet);
        btnNext = findViewById(R.id.btnNext);
        btnSkip = findViewById(R.id.btnSkip);
        tvTermsPolicy = findViewById(R.id.tvTermsPolicy);

        layoutNoInternet.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetLayout(R.id.layoutNoInternet, R.id.layoutSignUp);
        }

        // Falls back to +91 when no user is stored, as the add-player screen does.
        String dialCode = "+91";
        if (NorviRex.getInstance().getCurrentUser() != null) {
            dialCode = NorviRex.getInstance().getCurrentUser().getCountryCode();
        }
        tvCountryCode.setText(dialCode);

        etPhoneNumber.setOnEditorActionListener(new SignUpEditorActionListener(this));
        btnNext.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        setTermsAndPolicyText();

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        new Handler().postDelayed(new ScrollDownRunnable(this), 1000);

        initTrueSdk();
    }

    @Override
    public void onDestroy() {
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The "sign_in" tag must match the one the sign-in calls are enqueued with.
        ApiCallManager.cancelCall("sign_in");
        super.onStop();
    }

    private void initTrueSdk() {
        TrueSDK.init(new TrueSdkScope.Builder(this, new TrueCallbackListener(this))
                .consentMode(4)
                .consentTitleOption(0)
                .footerType(2)
                .build());
        if (TrueSDK.getInstance().isUsable()) {
            TrueSDK.getInstance().getUserProfile(this);
        }
    }

    /**
     * Links the terms of service and privacy policy parts of the sign-up note.
     */
    private void setTermsAndPolicyText() {
        String terms = getString(R.string.terms_of_service);
        String policy = getString(R.string.privacy_policy);
        String note = getString(R.string.msg_sign_up_terms, terms, policy);
        SpannableString spannable = new SpannableString(note);
        int termsStart = note.indexOf(terms);
        int policyStart = note.indexOf(policy);
        spannable.setSpan(new TermsOfServiceSpan(this), termsStart, termsStart + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this), policyStart, policyStart + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsPolicy.setText(spannable);
        tvTermsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            AppUtils.hideKeyboard(this, etPhoneNumber);
            if (isPhoneNumberValid()) {
                showSignInOptions();
            }
        } else if (v.getId() == R.id.btnSkip) {
            skipSignIn();
        }
    }

    /**
     * Goes on without signing in; the city is asked for first when none is stored, and
     * CitySelectionFragment then calls goToAssociationMain.
     */
    public final void skipSignIn() {
        if (PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getInt("pref_city_id") == 0) {
            CitySelectionFragment citySelectionFragment = CitySelectionFragment.newInstance();
            citySelectionFragment.setStyle(1, 0);
            citySelectionFragment.show(getSupportFragmentManager(), "fragment_alert");
        } else {
            goToAssociationMain();
        }
    }

    /**
     * The number must not be blank; an Indian number must be ten digits starting with 3 to 9.
     */
    public final boolean isPhoneNumberValid() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ilPhoneNumber.setError(getString(R.string.error_please_enter_phone_number));
            etPhoneNumber.requestFocus();
            return false;
        }
        ilPhoneNumber.setErrorEnabled(false);
        if (tvCountryCode.getText().toString().equalsIgnoreCase("+91") && !phone.matches("^[3-9][0-9]{9}+")) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.error_please_enter_valid__phone_number)
                    .setPositiveButton(android.R.string.ok, new SignUpDialogClickListener(this))
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Asks how to sign in with the number: OTP (loginType 0) or PIN (loginType 1).
     */
    public final void showSignInOptions() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.raw_dialog_sign_in_options);
        TextView tvPhoneNumber = dialog.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(String.format("%s %s", tvCountryCode.getText(), etPhoneNumber.getText().toString().trim()));
        dialog.findViewById(R.id.btnSignInOtp).setOnClickListener(new SignUpClickListener(this, dialog, 0));
        dialog.findViewById(R.id.btnSignInPin).setOnClickListener(new SignUpClickListener(this, dialog, 1));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * With loginFlow the Truecaller profile signs in directly; otherwise the entered number asks
     * for an OTP. SignUpApiCallback takes it from there.
     */
    public final void callSignIn(boolean loginFlow, TrueProfile profile) {
        String phone = etPhoneNumber.getText().toString().trim();
        String dialCode = tvCountryCode.getText().toString();
        ProgressDialog dialog = AppUtils.showProgressDialog(this, getString(R.string.msg_verify_phone, String.format("%s %s", dialCode, phone)), false);
        if (loginFlow) {
            ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signinTruecaller(AppUtils.getDeviceId(this), profile),
                    new SignUpApiCallback(this, dialog, true, profile, phone, dialCode));
        } else {
            ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signin(AppUtils.getDeviceId(this), new SigninRequest(phone, dialCode)),
                    new SignUpApiCallback(this, dialog, false, profile, phone, dialCode));
        }
    }

    /**
     * Looks up the Account Kit account of the token; AccountKitLoginCallback then signs in.
     */
    public final void signInWithAccessToken(AccessToken accessToken) {
        AccountKit.getCurrentAccount(new AccountKitLoginCallback(this, accessToken));
    }

    public final void signInWithAccountKit(JsonObject params) {
        ProgressDialog dialog = AppUtils.showProgressDialog(this, getString(R.string.msg_verify_phone, String.format("%s %s", countryCode, phoneNo)), false);
        ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signinWithFBAccountKit(AppUtils.getDeviceId(this), params), new SignInCallback(this, dialog));
    }

    /**
     * Offers the phone numbers of the device, so the user need not type one.
     */
    public final void requestPhoneHint() {
        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        try {
            startIntentSenderForResult(Credentials.getClient(this).getHintPickerIntent(hintRequest).getIntentSender(),
                    PHONE_HINT_REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs one page of master data; MasterDataSyncCallback asks for the next page with the same
     * session, last sync time and filter, and completes the sign-in after the last one.
     */
    public final void fetchMetadata(String sessionId, Long nextPage, Long datetime, Long lastSyncTime, String filter) {
        // The dialog is shown once, never on a finishing activity. A failure to show it is ignored
        // so that the request still goes out.
        if (progressDialog == null && !isFinishing()) {
            try {
                progressDialog = AppUtils.showProgressDialog(this, getString(R.string.loadin_country_data), false);
            } catch (Exception ignore) {
            }
        }
        ApiCallManager.enqueue("get_metadata", NorviRex.apiClient.metadata(sessionId, nextPage, datetime, lastSyncTime, 2000, filter),
                new MasterDataSyncCallback(this, sessionId, lastSyncTime, filter));
    }

    /**
     * A returning user's lists are refreshed by the metadata service while the sign-in ends, as on
     * the PIN screen.
     */
    public final void startMetaDataService() {
        startService(new Intent(this, MetaDataIntentService.class));
        completeSignIn(progressDialog);
    }

    /**
     * New users go on to fill in their profile; the others to the home screen.
     */
    public final void completeSignIn(ProgressDialog dialog) {
        AppUtils.dismissProgressDialog(dialog);
        if (newUser) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("phone_no", phoneNo);
            intent.putExtra("country_code", countryCode);
            intent.putExtra("new_user", newUser);
            intent.putExtra("is_campaign_start", campaignStart);
            // Clearing the task keeps Back from returning to sign-up.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            goToAssociationMain();
        }
    }

    /**
     * Opens the home screen as the root of a new task.
     */
    public final void goToAssociationMain() {
        Intent intent = new Intent(this, AssociationMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_set_pin", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCOUNT_KIT_REQUEST_CODE && data != null) {
            AccountKitLoginResult loginResult = data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
            if (loginResult.getError() != null) {
                Logger.error("AccountKit " + loginResult.getError().toString());
            } else if (!loginResult.wasCancelled() && loginResult.getAccessToken() != null) {
                signInWithAccessToken(loginResult.getAccessToken());
            }
        } else if (requestCode == PHONE_HINT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            // The hint is the full international number; the field takes it without the code.
            String number = credential.getId();
            String dialCode = tvCountryCode.getText().toString();
            if (number.startsWith(dialCode)) {
                number = number.substring(dialCode.length());
            }
            etPhoneNumber.setText(number);
        }
    }

    // Static forms of the members above, in the form the listeners call them.

    public static void setNewUser(SignUpActivity activity, boolean newUser) {
        activity.newUser = newUser;
    }

    public static boolean isNewUser(SignUpActivity activity) {
        return activity.newUser;
    }

    public static void setCampaignStart(SignUpActivity activity, boolean campaignStart) {
        activity.campaignStart = campaignStart;
    }

    public static boolean isCampaignStart(SignUpActivity activity) {
        return activity.campaignStart;
    }

    public static void setSetPin(SignUpActivity activity, boolean setPin) {
        activity.setPin = setPin;
    }

    public static boolean isSetPin(SignUpActivity activity) {
        return activity.setPin;
    }

    public static ProgressDialog getProgressDialog(SignUpActivity activity) {
        return activity.progressDialog;
    }

    public static void callSignIn(SignUpActivity activity, boolean loginFlow, TrueProfile profile) {
        activity.callSignIn(loginFlow, profile);
    }

    public static void signInWithAccessTokenFor(SignUpActivity activity, AccessToken accessToken) {
        activity.signInWithAccessToken(accessToken);
    }

    public static void signInWithAccountKitJson(SignUpActivity activity, JsonObject params) {
        activity.signInWithAccountKit(params);
    }

    public static void requestPhoneHintStatic(SignUpActivity activity) {
        activity.requestPhoneHint();
    }

    public static void fetchMetadataFor(SignUpActivity activity, String sessionId, Long nextPage, Long datetime, Long lastSyncTime, String filter) {
        activity.fetchMetadata(sessionId, nextPage, datetime, lastSyncTime, filter);
    }

    public static void startMetaDataServiceFor(SignUpActivity activity) {
        activity.startMetaDataService();
    }

    public static void completeSignIn(SignUpActivity activity, ProgressDialog dialog) {
        activity.completeSignIn(dialog);
    }
}
