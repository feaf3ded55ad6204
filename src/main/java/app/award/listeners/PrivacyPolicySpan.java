package app.award.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

/**
 * Clickable span in the sign-up text that opens the privacy policy page. The page address is a
 * fixed host joined to the path stored in a string resource.
 */
public class PrivacyPolicySpan extends ClickableSpan {
  public final SignUpActivity activity;

  public PrivacyPolicySpan(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String url = "https://portal.example" + activity.getString(R.string.privacy_policy_url);
    AppUtils.openUrl(activity, url);
  }
}
