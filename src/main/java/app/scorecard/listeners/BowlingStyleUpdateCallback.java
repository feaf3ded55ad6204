/*
 * Handles the server reply after a player's bowling style is saved from the style picker fragment.
 * The progress dialog closes first on either outcome. On error, a toast shows the server message
 * and nothing else changes. On success, the picker closes, the style chosen in the fragment's
 * adapter is written into that player's local user master row, and a success toast is shown.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.scorecard.BowlingStyleFragment;
import com.google.gson.JsonObject;

import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class BowlingStyleUpdateCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final BowlingStyleFragment fragment;

    public BowlingStyleUpdateCallback(BowlingStyleFragment bowlingStyleFragment, Dialog dialog) {
        this.fragment = bowlingStyleFragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(this.dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(this.fragment.getActivity(), errorResponse.getMessage(), 1, false);
            return;
        }
        if (this.fragment.getDialog() != null) {
            this.fragment.getDialog().dismiss();
        }
        Logger.d("JSON " + ((JsonObject) baseResponse.getData()));
        ContentValues contentValues = new ContentValues();
        BowlingType bowlingType = this.fragment.styleAdapter.selectedBowlingType;
        // With no row selected, the local row is left as it was, but the success toast still
        // shows.
        if (bowlingType != null) {
            contentValues.put(UserMasterTable.bowlingTypeForeignKey, Integer.valueOf(bowlingType.getPkBowlingTypeId()));
            NorviRex.getInstance();
            // The where clause matches the user key column against the player id quoted as text.
            NorviRex.appManager.update(UserMasterTable.userMasterTable, contentValues, UserMasterTable.userPrimaryKey + "=='" + this.fragment.player.getPkPlayerId() + "'", null);
        }
        AppUtils.showToast(this.fragment.getActivity(), "Player profile successfully updated.", 2, false);
    }
}
