/*
 * Handles the reply to the new review or reply request. On error it only logs and returns, leaving
 * the review dialog open for another try. On success it dismisses that dialog and tells the
 * fragment's filterListener, calling onReplySubmitted when isReply is set and onReviewSubmitted
 * otherwise.
 */
package app.booking.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.WriteReviewFragment;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class GiveRateCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final WriteReviewFragment fragment;

    public GiveRateCallback(WriteReviewFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        Logger.d("giveRate " + baseResponse);
        try {
            // getDialog is null when the fragment is not being shown as a dialog.
            if (fragment.getDialog() != null)
                fragment.getDialog().dismiss();

            // A null or non-object payload is not parsed, so the listener is still told
            // once the review dialog has been dismissed.
            JsonObject json = baseResponse.getData() instanceof JsonObject ? (JsonObject) baseResponse.getData() : null;
            // A payload that org.json cannot parse throws into the catch below, and the listener
            // is then not told.
            if (json != null)
                new JSONObject(json.toString());
            // The listener is optional; without one the submit ends silently after the dialog
            // closes.
            if (fragment.filterListener != null) {
                if (fragment.isReply) {
                    fragment.filterListener.onReplySubmitted();
                } else {
                    fragment.filterListener.onReviewSubmitted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
