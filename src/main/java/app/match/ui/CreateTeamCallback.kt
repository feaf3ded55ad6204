/*
 * Handles the create-team API reply for AddTeamFragment. On an error it shows a tip. On success it
 * builds a Team from the payload, stamps the current user as creator, and then takes one of two
 * paths. If a photo path is set and refresh is requested, it hands the team to the logo upload;
 * otherwise it inserts the team into the local team table and reports it as added.
 */
package app.match.ui

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.google.gson.JsonObject
import android.text.TextUtils
import app.db.TeamMasterTable
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class CreateTeamCallback(val fragment: AddTeamFragment) : CallbackAdapter() {

    /**
     * Save team data callback
     */
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        // This check runs before the dialog is touched, so a detached fragment keeps its dialog as
        // is.
        if (!fragment.isAdded) {
            return
        }
        AppUtils.hideProgressDialog(fragment.getDialog())
        if (error != null) {
            Logger.d("err $error")
            AddTeamFragment.showTip(fragment, error.message)
        } else {
            Logger.d("SearchActivity", "response: $resp")
            val jsonObject = resp!!.data as JsonObject
            Logger.d("JSON $jsonObject")

            try {
                // The Gson object is reserialized into an org.json object, which Team's
                // constructor takes. A JSONException from this block is only printed.
                val jsonObject1 = JSONObject(jsonObject.toString())
                val joTeam = Team(jsonObject1)
                val mNorviRex = NorviRex.getInstance()
                val me = mNorviRex.currentUser
                // A null current user throws here.
                joTeam.fk_createdBy = me!!.userId

                if (!TextUtils.isEmpty(AddTeamFragment.getPhotoPath(fragment)) && AddTeamFragment.shouldRefresh(
                        fragment
                    )
                ) {
                    AddTeamFragment.forwardUploadTeamLogo(fragment, joTeam)
                } else {
                    run {
                        val mNorviRex1 = NorviRex.getInstance()
                        mNorviRex1.appManager
                            .bulkInsert(TeamMasterTable.tableName, arrayOf(joTeam.contentValue))
                    }
                    // The local insert above runs even when the activity is gone; only the added
                    // callback needs the activity.
                    if (fragment.activity != null) {
                        AddTeamFragment.forwardTeamAdded(fragment, joTeam)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }
}
