/*
 * Handles the reply to the rating update request. On error it only logs, so the review dialog
 * stays open. On success it dismisses that dialog and tells filterListener, calling
 * onReplySubmitted or onReviewSubmitted depending on isReply.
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

public class UpdateRatingCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final WriteReviewFragment fragment;

    public UpdateRatingCallback(WriteReviewFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        Logger.d("updateRating " + baseResponse);
        try {
            if (fragment.getDialog() != null)
                fragment.getDialog().dismiss();

            // A payload that is not a JsonObject, is null, or cannot be parsed throws into the
            // catch below. In that case filterListener is not called, though the dialog has
            // already been dismissed.
            JsonObject json = (JsonObject) baseResponse.getData();
            new JSONObject(json.toString());
            if (fragment.filterListener != null) {
                if (fragment.isReply) {
                    fragment.filterListener.onReplySubmitted();
                }else {
                    fragment.filterListener.onReviewSubmitted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
