/*
 * Handles the reply to removing one media item from a match. The progress dialog is dismissed on
 * both outcomes; an error shows the server message, while success shows the reply's "message" and
 * removes the item at the index captured when the request was made, then refreshes the adapter.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MediaFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class RemoveMatchMediaCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final int position;
    public final MediaFragment fragment;

    public RemoveMatchMediaCallback(MediaFragment mediaFragment, Dialog customProgressDialog, int position) {
        this.fragment = mediaFragment;
        this.dialog = customProgressDialog;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            AppUtils.dismissDialog(dialog);
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(fragment.getActivity(), errorResponse.getMessage(), 1, false);
            return;
        }
        Logger.d("remove-match-media " + baseResponse.getData());
        try {
            AppUtils.dismissDialog(dialog);
            // The reply data is read as text and parsed as a JSON object, whose optString gives an
            // empty string when "message" is absent.
            JSONObject jsonr = new JSONObject(baseResponse.getData().toString());
            AppUtils.showMessage(fragment.getActivity(), jsonr.optString("message"), 2, false);
            // The stored position must still point at the same item in the adapter's data, so the
            // list must not change while the request is running.
            fragment.mediaAdapter.getData().remove(position);
            fragment.mediaAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
