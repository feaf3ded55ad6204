/*
 * Handles the server's reply to a submitted in-app rating. On an error, or for a rating of 6 or
 * less, it forwards the rating and the typed message over WhatsApp, stops further prompts, and
 * closes the dialog. Higher ratings instead open a follow-up dialog, either the pro offer or the
 * store-rating prompt.
 */
package app.ui.handlers;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.RateNorvirexFragment;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

public class RatingApiCallback extends CallbackAdapter {

  public final RateNorvirexFragment fragment;
  /**
   * The score the user picked; 7 and above counts as high in onApiResponse.
   */
  public final int rating;

  public RatingApiCallback(final RateNorvirexFragment fragment, final int rating) {
    this.fragment = fragment;
    this.rating = rating;
  }

  /**
   * Run on result from API call with/without error as per parameter
   *
   * @param err {@link ErrorResponse} with error message, or null on success
   */
  @Override
  public void onApiResponse(ErrorResponse err, BaseResponse res) {
    // Replies can arrive after the dialog is gone; without this check getString and getActivity
    // would fail.
    if (!fragment.isAdded()) {
      return;
    }

    if (err != null) {
      Logger.d("err " + err);
      AppUtils.showMessage(fragment.getActivity(), err.getMessage(), 1, true);

      // Even when saving fails, the feedback still reaches the team over WhatsApp, formatted with
      // the rating and the typed text.
      AppUtils.sendWhatsAppMessage(fragment.getActivity(), fragment.getString(R.string.
              review_ratting_whatsapp_msg,
          String.valueOf(rating), fragment.edtMsg.getText().toString()),
        fragment.getString(R.string.whatsapp_number));

      PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SHOW_RATE_DIALOG, false);
      PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putLong(PrefKeys.KEY_RATE_DIALOG_SHOWN_AT, System.currentTimeMillis());

      if (fragment.getDialog() != null) {
        fragment.getDialog().dismiss();
      }

      return;
    }
    try {
      // For example, rating 7 with a match count of 3, for a logged-in user whose isPro is 0,
      // shows the pro dialog; the same rating with a count of 2 shows the rate-us dialog instead.
      if (rating > 6) {
        if (RateNorvirexFragment.getMatchCount(fragment) > 2 && !NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser()
          .getIsPro() == 0) {
          RateNorvirexFragment.showProDialog(fragment);
        } else {
          RateNorvirexFragment.showRateUsDialog(fragment);
        }
      } else {
        // A rating of 6 or less gets the same WhatsApp and dismissal steps as the error path,
        // without the error message.
        AppUtils.sendWhatsAppMessage(fragment.getActivity(), fragment.getString(R.string.
                review_ratting_whatsapp_msg, String.valueOf(rating),
            fragment.edtMsg.getText().toString()),
          fragment.getString(R.string.whatsapp_number));

        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SHOW_RATE_DIALOG, false);
        PrefsHelper.getPrefs(fragment.getActivity(), PrefKeys.PREFS_NAME).putLong(PrefKeys.KEY_RATE_DIALOG_SHOWN_AT, System.currentTimeMillis());

        if (fragment.getDialog() != null) {
          fragment.getDialog().dismiss();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
