/*
 * Handles the reply to a player profile update from the batting style screen. On error it shows
 * the server's message. On success it closes the fragment's dialog, saves the chosen batting hand
 * into the local user master table and confirms with a toast.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.BattingStyleFragment;
import com.google.gson.JsonObject;

import app.db.UserMasterTable;
import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

/**
 * @category Callback
 */

public class PlayerProfileUpdateCallback extends CallbackAdapter{
    public final BattingStyleFragment fragment;
    public final Dialog dialog;

    public PlayerProfileUpdateCallback(BattingStyleFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse data) {
        AppUtils.dismissProgressDialog(this.dialog);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), 1, false);
        } else {
            // If the fragment is no longer attached, a successful reply changes nothing locally,
            // including the stored batting hand.
            if (fragment.isAdded()) {
                if (fragment.getDialog() != null) {
                    fragment.getDialog().dismiss();
                }
                JsonObject jsonObject = (JsonObject) data.getData();
                Logger.d("JSON " + jsonObject);
                ContentValues cPlayer = new ContentValues();
                cPlayer.put(UserMasterTable.battingHand, BattingStyleFragment.getBattingHand(fragment));
                // The row is selected by the player's primary key, quoted inside the where clause;
                // no selection args are passed.
                NorviRex.appManager.update(UserMasterTable.userMasterTable, cPlayer, UserMasterTable.userPrimaryKey + "=='" + fragment.player.getPkPlayerId() + "'", null);

                AppUtils.showToast(fragment.getActivity(), "Player profile successfully updated.", 2, false);
            }
        }
    }
}
