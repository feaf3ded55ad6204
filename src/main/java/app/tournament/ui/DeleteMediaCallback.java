/*
 * Handles the delete-media reply. The dialog is dismissed on every path, and an error shows its
 * message and leaves the list as it was. On success the server message is shown, then the item at
 * position is removed from the fragment's adapter.
 */
package app.tournament.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a tournament photo off the list once the server confirms its deletion; the blank state
 * shows when the last one goes.
 */
public class DeleteMediaCallback extends CallbackAdapter {
    public final TournamentMediaFragment fragment;
    public final Dialog dialog;
    public final int position;

    public DeleteMediaCallback(TournamentMediaFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showMessage(fragment.getActivity(), errorResponse.getMessage(), 1, false);
            return;
        }
        try {
            // The message is best effort. A parse failure is only printed, and the removal below
            // still goes ahead.
            JSONObject json = new JSONObject(baseResponse.getData().toString());
            AppUtils.showMessage(fragment.getActivity(), json.optString("message"), 2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bounds check skips removal when the adapter is gone or the list is now too short.
        // Example: position 3 with 3 items left fails 3 < 3, so nothing is removed.
        if (fragment.adapter != null && position >= 0 && position < fragment.adapter.getData().size()) {
            fragment.adapter.remove(position);
            if (fragment.adapter.getData().isEmpty()) {
                fragment.showEmptyState(true);
            }
        }
    }
}
