/*
 * Handles a sign-up dialog button. It always dismisses the dialog first, then chooses how to
 * continue from loginType. A loginType of 0 signs in, either directly or through AccountKit phone
 * verification depending on a saved preference. Any other value opens the PIN sign-in screen with
 * the typed phone number and country code.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.login.SignInWithPinActivity;
import com.norvirex.norvirex.login.SignUpActivity;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.LoginType;

public class SignUpClickListener implements View.OnClickListener {
	public final SignUpActivity activity;
	public final Dialog dialog;
	public final int loginType;

	public SignUpClickListener(SignUpActivity activity, Dialog dialog, int loginType) {
		this.activity = activity;
		this.dialog = dialog;
		this.loginType = loginType;
	}

	@Override public void onClick(View v) {
		dialog.dismiss();
		if (loginType == 0) {
			// Only when the saved "pref_key_sign_in_with_fb" flag is true does sign-in go through
			// AccountKit. Otherwise callSignIn runs with false and no token.
			if (PrefsHelper.getPrefs(activity, PrefKeys.PREFS_NAME).getBoolean("pref_key_sign_in_with_fb", false)) {
				final AccessToken accessToken = AccountKit.getCurrentAccessToken();
				// An existing AccountKit token is reused, so the user is not asked to verify their
				// phone again.
				if (accessToken != null) {
					SignUpActivity.signInWithAccessTokenFor(activity, accessToken);
				} else {
					Intent intent = new Intent(activity, AccountKitActivity.class);
					AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
							new AccountKitConfiguration.AccountKitConfigurationBuilder(
									LoginType.PHONE,
									AccountKitActivity.ResponseType.TOKEN);
					// The country code is shown with a leading plus sign, which is stripped here,
					// so "+91" becomes "91". The same stripped code also seeds the initial phone
					// number.
					configurationBuilder.setDefaultCountryCode(activity.tvCountryCode.getText().toString().replace("+", ""));
					configurationBuilder.setInitialPhoneNumber(new PhoneNumber(activity.tvCountryCode.getText().toString().replace("+", ""), activity.etPhoneNumber.getText().toString(), ""));
					configurationBuilder.setReceiveSMS(true);
					configurationBuilder.setReadPhoneStateEnabled(true);
					intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
					// The verification result comes back to the activity under request code 99.
					activity.startActivityForResult(intent, 99);
				}
			} else {
				SignUpActivity.callSignIn(activity, false, null);
			}
		} else {
			// For this screen the country code is passed as typed, with its plus sign, while the
			// AccountKit path strips it.
			Intent intent = new Intent(activity, SignInWithPinActivity.class);
			intent.putExtra("phone_no", activity.etPhoneNumber.getText().toString());
			intent.putExtra("country_code", activity.tvCountryCode.getText().toString());
			activity.startActivity(intent);
		}
	}
}
