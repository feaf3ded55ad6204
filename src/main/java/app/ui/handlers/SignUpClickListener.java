/*
 * On click, starts SignUpActivity and finishes the main activity, then calls
 * AppUtils.applyActivityTransition. That call comes after both the start and the finish.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.login.SignUpActivity;

import com.norvirex.android.util.AppUtils;

public class SignUpClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SignUpClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent signUpIntent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(signUpIntent);
        activity.finish();
        AppUtils.applyActivityTransition(activity, true);
    }
}
