/*
 * Handles the two buttons of the rate-the-app dialog through shared preferences. Both buttons
 * record when the dialog was shown and turn off further prompts. Positive also marks the app as
 * rated and opens the store page.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.fcl.R;

public class RateDialogClickListener implements View.OnClickListener {
  public final RateNorvirexFragment fragment;

  public RateDialogClickListener(final RateNorvirexFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Clicks from any other view id are ignored.
    switch (v.getId()) {

      case R.id.btnPositive: {
        // getString and getActivity need an attached fragment, and getString throws once the
        // fragment is detached, so late clicks do nothing.
        if (!fragment.isAdded()) {
          return;
        }

        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_APP_RATED, true);
        // The shown-at time is saved even on a positive answer, so any timing check that reads it
        // starts from this click.
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putLong(PrefKeys.KEY_RATE_DIALOG_SHOWN_AT, System.currentTimeMillis());
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SHOW_RATE_DIALOG, false);

        // Opened through ACTION_VIEW on a URL from resources, so either a store app or a browser
        // can take it.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.app_playstore_url))));
        if (fragment.getDialog() != null) {
          fragment.getDialog().dismiss();
        }
        break;
      }

      case R.id.btnNegative: {
        if (!fragment.isAdded()) {
          return;
        }
        // Declining does not set the rated flag; it only records the time and turns the prompt
        // off.
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putLong(PrefKeys.KEY_RATE_DIALOG_SHOWN_AT, System.currentTimeMillis());
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SHOW_RATE_DIALOG, false);
        if (fragment.getDialog() != null) {
          fragment.getDialog().dismiss();
        }
        break;
      }
    }
  }
}
