package app.insights.ui

import android.app.Dialog
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.CompareTeamFragment
import org.json.JSONObject

/** One team's profile insight for the compare page, shown in the column it was asked for. */
class CompareTeamCallback(private val fragment: CompareTeamFragment, private val first: Boolean, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (!fragment.isAdded)
            return
        if (err != null) {
            AppUtils.showToast(fragment.activity, err.message, 1, false)
            return
        }
        val data = response!!.data as? JsonObject ?: return
        fragment.showTeam(first, JSONObject(data.toString()))
    }
}
