/*
 * Screen where a signed-in user enters a new four-character PIN and sends it to the server.
 * onCreate inflates the layout, binds the fields and makes this activity the click listener for
 * the done, cancel and show-PIN buttons, then calls the PinEntryActivity setup methods. Pressing
 * done checks the length with isPinValid, and submitPin then shows a progress dialog and enqueues
 * the request under the tag "set_pin" with a SetPinCallback. That tag is cancelled in onDestroy.
 */
package com.norvirex.norvirex.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.PinEntryActivity;
import com.orhanobut.logger.Logger;
import app.award.listeners.ResetPinEditorActionListener;
import app.award.listeners.ResetPinScrollRunnable;
import app.award.listeners.SetPinCallback;

public class ResetPinActivity extends PinEntryActivity implements View.OnClickListener {

    @BindView(R.id.btnDone)
    public Button btnDone;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.btnShowPin)
    public Button btnShowPin;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(com.norvirex.norvirex.R.id.ivBack)
    public ImageView ivBack;
    @BindView(com.norvirex.fcl.R.id.scrollView)
    public ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_reset_pin);
        // Must come after setContentView, because binding looks up views in the inflated layout.
        // The listener calls below rely on these fields being set.
        ButterKnife.bind(this);
        layoutNoInternet.setVisibility(View.GONE);
        btnDone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnShowPin.setOnClickListener(this);

        bindViews();
        setListeners();
        setMaskEnabled(false);
        hiddenPinField.setOnEditorActionListener(new ResetPinEditorActionListener(this));
        if (!AppUtils.isNetworkAvailable(this)) {
            // The offline layout is only prepared when the network is unavailable at the moment
            // onCreate runs.
            initOfflineLayout(R.id.layoutNoInternet, com.norvirex.norvirex.R.id.layoutSignUp); //Call this once in your activity where you want to show offline layout
        }

        ivBack.setVisibility(View.VISIBLE);
        // onCreate runs on the main thread, so this Handler uses the main looper and the runnable
        // runs on the UI thread about one second later.
        new Handler().postDelayed(new ResetPinScrollRunnable(this), 1000);
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("sign_in");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the request that submitPin enqueued under the "set_pin" tag when the activity is
        // destroyed.
        ApiCallManager.cancelCall("set_pin");
        super.onDestroy();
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
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task before the
        // new one starts, so Back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // The show-PIN button is visible only while at least one character is entered. Clearing
        // the field hides it again.
        if (hiddenPinField.getText().toString().length() > 0) {
            btnShowPin.setVisibility(View.VISIBLE);
        } else {
            btnShowPin.setVisibility(View.GONE);
        }
    }

    public final boolean isPinValid() {
        // Only the length is checked: "1234" passes, while "123", "12345" and the empty string
        // fail.
        return !AppUtils.isEmptyString(hiddenPinField.getText().toString()) && hiddenPinField.getText().toString().length() == 4;
    }

    @Override
    public void onPinComplete(String pin) {
        super.onPinComplete(pin);
        Logger.d("PIN entered");
    }

    public final void submitPin(String pin) {
        Dialog progressDialog = AppUtils.showProgress(this, true);
        // Phone number and country code are null because this request carries only the new PIN.
        // The user is identified by the device id and auth token passed below.
        SigninPinRequest signinPinRequest = new SigninPinRequest(null, null, pin);
        ApiCallManager.enqueue("set_pin", NorviRex.apiClient.setUserPin(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), signinPinRequest), new SetPinCallback(this, progressDialog));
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
                    submitPin(hiddenPinField.getText().toString());
                } else {
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.reset_pin_msg), Toast.LENGTH_LONG, false);
                }
                break;
            case com.norvirex.norvirex.R.id.btnForgot:
                startActivity(new Intent(this, AssociationMainActivity.class));
                break;
            case com.norvirex.norvirex.R.id.btnShowPin:
                // The button's own label serves as the toggle state. If it equals show_pin,
                // ignoring case, masking is turned on and the label becomes hide_pin; otherwise
                // the reverse happens.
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
    public static void openAssociationMainFor(ResetPinActivity activity) {
        activity.openAssociationMain();
    }
}
