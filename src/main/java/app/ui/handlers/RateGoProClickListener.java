/*
 * Handles the buttons of the rating popup variant that promotes the pro upgrade. Both buttons save
 * the prompt time and turn off further prompts. Positive also marks the app as rated and opens the
 * go-pro screen, tagged with its source; negative only dismisses the popup.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.fcl.R;

public class RateGoProClickListener implements View.OnClickListener {
  public final RateNorvirexFragment fragment;

  public RateGoProClickListener(final RateNorvirexFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.btnPositive: {
        // An unattached fragment has no activity for the preferences or the intent, so late clicks
        // are dropped.
        if (!fragment.isAdded()) {
          return;
        }

        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_APP_RATED, true);
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putLong(PrefKeys.KEY_RATE_DIALOG_SHOWN_AT, System.currentTimeMillis());
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SHOW_RATE_DIALOG, false);

        // The two extras name where the upgrade request came from, and the go-pro screen reads
        // them under these exact keys.
        Intent intent = new Intent(fragment.getActivity(), GoProActivityKt.class);
        intent.putExtra("pro_from_tag", "APP_RATE_PRO");
        intent.putExtra("isCallFrom", "App Rating Popup");
        fragment.startActivity(intent);
        // The dialog can already be gone, so it is null-checked before dismissal.
        if (fragment.getDialog() != null) {
          fragment.getDialog().dismiss();
        }
        break;
      }

      case R.id.btnNegative: {
        if (!fragment.isAdded()) {
          return;
        }
        // Declining leaves the rated flag unchanged and only stops further prompts.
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
