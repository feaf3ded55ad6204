/*
 * Toggles the guide text between two languages, with the choice stored in preferences under
 * "pref_key_app_guide_language". Each click reads the stored value. An empty value or "en"
 * switches to "hi" and shows the _hi heading and message, and "hi" switches back to "en" and shows
 * the default pair. The heading goes through Html.fromHtml so it may carry markup, while the
 * message is set as plain text. The strings and text views are captured at construction, so the
 * listener always shows the text it was built with.
 */
package app.tournament.ui;

import android.text.Html;
import android.view.View;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class GuideLanguageClickListener implements View.OnClickListener {
  public final TournamentTeamFragment fragment;
  public final TextView tvHeading;
  public final String mWlcm_msg_hdng_hi;
  public final TextView tvMessage;
  public final String mWlcm_msg_txt_hi;
  public final String mWlcm_msg_hdng;
  public final String mWlcm_msg_txt;
  public final TextView tvLanguage;

  public GuideLanguageClickListener(TournamentTeamFragment fragment, TextView tvHeading, String mWlcm_msg_hdng_hi, TextView tvMessage, String mWlcm_msg_txt_hi, String mWlcm_msg_hdng, String mWlcm_msg_txt, TextView tvLanguage) {
    this.fragment = fragment;
    this.tvHeading = tvHeading;
    this.mWlcm_msg_hdng_hi = mWlcm_msg_hdng_hi;
    this.tvMessage = tvMessage;
    this.mWlcm_msg_txt_hi = mWlcm_msg_txt_hi;
    this.mWlcm_msg_hdng = mWlcm_msg_hdng;
    this.mWlcm_msg_txt = mWlcm_msg_txt;
    this.tvLanguage = tvLanguage;
  }

  @Override public void onClick(View view) {
    // The comparison ignores case, so "EN" or "Hi" also match, and any other stored value matches
    // neither branch and changes nothing.
    if (PrefsHelper.getInstance(this.fragment.getActivity(), PrefKeys.PREFS_NAME)
        .getString("pref_key_app_guide_language").equalsIgnoreCase("")
        || PrefsHelper.getInstance(this.fragment.getActivity(), PrefKeys.PREFS_NAME)
        .getString("pref_key_app_guide_language").equalsIgnoreCase("en")) {
      PrefsHelper.getInstance(this.fragment.getActivity(), PrefKeys.PREFS_NAME)
          .putString("pref_key_app_guide_language", "hi");
      this.tvHeading.setText(Html.fromHtml(this.mWlcm_msg_hdng_hi));
      this.tvMessage.setText(this.mWlcm_msg_txt_hi);
    } else if (PrefsHelper.getInstance(this.fragment.getActivity(),
        PrefKeys.PREFS_NAME)
        .getString("pref_key_app_guide_language").equalsIgnoreCase("hi")) {
      PrefsHelper.getInstance(this.fragment.getActivity(), PrefKeys.PREFS_NAME)
          .putString("pref_key_app_guide_language", "en");
      this.tvHeading.setText(Html.fromHtml(this.mWlcm_msg_hdng));
      this.tvMessage.setText(this.mWlcm_msg_txt);
    }
    // Runs on every click, whichever branch was taken and also when neither was.
    this.tvLanguage.setText(
        AppUtils.getLocalizedString(this.fragment.getActivity(), R.string.hindi));
  }
}
