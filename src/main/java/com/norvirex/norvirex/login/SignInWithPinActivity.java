/*
 * Sign-in screen where a user enters a four-character PIN for the phone number and country code
 * passed in the intent extras "phone_no" and "country_code". onCreate sets up analytics and
 * Crashlytics, binds the views, wires the four buttons to onClick and runs the PinEntryActivity
 * setup. Done validates the PIN, and submitPin then enqueues a sign-in request under the tag
 * "sign_in", shown with a progress dialog and answered by a SignInWithPinApiCallback. finishSignIn
 * uses isNewUser to send a new user to ProfileActivity and an existing one to the association
 * screen, each in a fresh task.
 */
package com.norvirex.norvirex.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.PinEntryActivity;
import app.award.listeners.SignInPinEditorActionListener;
import app.award.listeners.SignInScrollRunnable;
import app.award.listeners.SignInKeyboardLayoutListener;
import app.award.listeners.SignInWithPinApiCallback;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

public class SignInWithPinActivity extends PinEntryActivity implements View.OnClickListener {

    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(com.norvirex.norvirex.R.id.btnShowPin)
    public Button btnShowPin;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.btnForgot)
    public Button btnForgot;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(com.norvirex.norvirex.R.id.ivBack)
    public ImageView ivBack;
    @BindView(com.norvirex.fcl.R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Each stays null when its extra is absent. Both are sent in the sign-in request and forwarded
     * to ProfileActivity.
     */
    public String countryCode;
    public String phoneNumber;
    /**
     * Decides the destination in finishSignIn. It is false unless something sets it after the
     * activity is created.
     */
    public boolean isNewUser;
    /**
     * The dialog that startMetaDataServiceAndFinish passes to finishSignIn. submitPin keeps its
     * own dialog in a local variable and hands it to the callback instead.
     */
    public ProgressDialog progressDialog;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new SignInKeyboardLayoutListener(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getInstance(this);

        Fabric.with(this, new Crashlytics());
        setContentView(com.norvirex.norvirex.R.layout.activity_sign_in_pin);
        ButterKnife.bind(this);
        layoutNoInternet.setVisibility(View.GONE);
        btnDone.setOnClickListener(this);
        btnShowPin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnForgot.setOnClickListener(this);

        // hasExtra returned true, so getExtras is non-null here.
        if (getIntent() != null && getIntent().hasExtra("phone_no")) {
            phoneNumber = getIntent().getExtras().getString("phone_no");
        }
        if (getIntent() != null && getIntent().hasExtra("country_code")) {
            countryCode = getIntent().getExtras().getString("country_code");
        }
        bindViews();
        setListeners();
        setMaskEnabled(false);
        hiddenPinField.setOnEditorActionListener(new SignInPinEditorActionListener(this));
        if (!AppUtils.isNetworkAvailable(this)) {
            initOfflineLayout(R.id.layoutNoInternet, com.norvirex.norvirex.R.id.layoutSignUp); //Call this once in your activity where you want to show offline layout
        }

        ivBack.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new SignInScrollRunnable(this), 1000);
    }

    @Override
    public void onStop() {
        // Cancels a pending request under the same "sign_in" tag that submitPin uses, whenever the
        // screen stops.
        ApiCallManager.cancelCall("sign_in");
        super.onStop();
    }

    @OnClick(com.norvirex.norvirex.R.id.ivBack)
    public void ivBack(View v) {
        finish();
    }

    /**
     * open association main activity with required activity flags.
     */
    public final void openAssociationMain() {
        Intent intent = new Intent(this, AssociationMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Start meta data service and finish sign in.
     */
    public final void startMetaDataServiceAndFinish() {
        Intent metaDataIntentService = new Intent(this, MetaDataIntentService.class);
        startService(metaDataIntentService);
        // The metadata service is started before routing, and finishSignIn then dismisses the
        // dialog held in the progressDialog field.
        finishSignIn(progressDialog);
    }

    /**
     * Proceed with open regular main activity or profile activity based on the new user flow
     *
     * @param progressDialog
     */
    public final void finishSignIn(ProgressDialog progressDialog) {

        // dismiss progress
        AppUtils.dismissProgressDialog(progressDialog);

        // finish signin based on user is new or exists
        if (isNewUser) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("phone_no", phoneNumber);
            intent.putExtra("country_code", countryCode);
            intent.putExtra("new_user", isNewUser);
            // Unlike openAssociationMain, this branch does not call finish(). CLEAR_TASK still
            // removes this activity from the task when ProfileActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            openAssociationMain();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        if (hiddenPinField.getText().toString().length() > 0) {
            btnShowPin.setVisibility(View.VISIBLE);
        } else {
            btnShowPin.setVisibility(View.GONE);
        }
    }

    public final boolean isPinValid() {
        return !AppUtils.isEmptyString(hiddenPinField.getText().toString()) && hiddenPinField.getText().toString().length() == 4;
    }

    @Override
    public void onPinComplete(String pin) {
        super.onPinComplete(pin);
        Logger.d("PIN entered");
    }

    public final void submitPin(String pin) {
        // The message shows country code, a space, then the phone number: "+1" and "5550100" give
        // "+1 5550100". A missing extra is formatted as "null".
        ProgressDialog dialog = AppUtils.showProgressDialog(this, getString(com.norvirex.norvirex.R.string.msg_verify_phone, String.format("%s %s", countryCode, phoneNumber)), false);
        SigninPinRequest signinPinRequest = new SigninPinRequest(phoneNumber, countryCode, pin);
        ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signinWithPin(AppUtils.getDeviceId(this), signinPinRequest), new SignInWithPinApiCallback(this, dialog));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnDone:
                AppUtils.hideKeyboard(this, hiddenPinField);
                if (isPinValid()) {
                    // submitPin reads the same field that isPinValid has just checked, so only a
                    // four-character PIN is ever sent.
                    submitPin(hiddenPinField.getText().toString());
                } else {
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.error_set_pin_msg), Toast.LENGTH_LONG, false);
                }
                break;
            case com.norvirex.norvirex.R.id.btnForgot:
                // Started without flags, so this screen stays beneath the new one and Back returns
                // here.
                startActivity(new Intent(this, AssociationMainActivity.class));
                break;
            case com.norvirex.norvirex.R.id.btnShowPin:
                // The label doubles as the toggle state, exactly as in the reset screen. Matching
                // show_pin turns masking on and switches the label to hide_pin.
                if (btnShowPin.getText().toString().equalsIgnoreCase(getString(com.norvirex.norvirex.R.string.show_pin))) {
                    setMaskEnabled(true);
                    btnShowPin.setText(getString(com.norvirex.norvirex.R.string.hide_pin));
                } else {
                    setMaskEnabled(false);
                    btnShowPin.setText(getString(com.norvirex.norvirex.R.string.show_pin));
                }
                break;
        }
    }

    /**
     * Static entry point that forwards to openAssociationMain for code that holds only an activity
     * reference.
     */
    public static void openAssociationMainFor(SignInWithPinActivity activity) {
        activity.openAssociationMain();
    }
}
