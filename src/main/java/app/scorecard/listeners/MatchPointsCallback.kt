/*
 * Handles the team points reply. After the progress dialog closes, an error is only logged.
 * Otherwise the reply data is parsed and handed, as a JSON string, to a new
 * BonusPointDialogFragment shown on the activity's fragment manager.
 */
package app.scorecard.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils

class MatchPointsCallback(private val activity: UpcomingMatchInfoActivityKt, private val dialog: Dialog): CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, result: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.d("err $error")
            return
        }

        try {
            // With no error, result must be non-null here. A payload that is not a JSON object
            // throws JSONException, and no dialog is shown.
            val data = JSONObject(result!!.data.toString())
            Logger.d("get_match_teams_points $data")
            val newFragment: BonusPointDialogFragment = BonusPointDialogFragment.newInstance()
            // Non-cancelable, so the bonus points dialog cannot be closed by back press or an
            // outside touch.
            newFragment.isCancelable = false
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val args = Bundle()
            args.putString("json_data", data.toString())
            newFragment.arguments = args
            val ft = activity.supportFragmentManager
            newFragment.show(ft, "Dialog Fragment")
        }
        catch (je: JSONException) {
            je.printStackTrace()
        }
    }
}
