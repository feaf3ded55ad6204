/*
 * Handles the reply to deleting a round. The progress dialog is closed first. An error then shows
 * its message as a toast, while success removes the round object from the activity's list,
 * animates that row away, and shows the empty message when no rounds are left.
 */
package app.tournament.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException

class RoundDeleteCallback(
    val activity: TournamentRoundsActivityKt,
    val progressDialog: Dialog,
    val round: Round,
    val position: Int
) : CallbackAdapter() {

    /**
     * onApiResponse
     *
     * @param errorResponse ErrorResponse
     * @param baseResponse BaseResponse
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(progressDialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)
        } else {
            try {
                // The round is removed by object, but the adapter is told the stored position, so
                // that position must still point at the same round for the correct row to be
                // removed.
                activity.rounds.remove(round)
                activity.adapter!!.notifyItemRemoved(position)
                if (activity.rounds.size == 0) {
                    val msg = activity.getString(R.string.add_Rounds_msg)
                    activity.showEmptyState(true, msg)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
