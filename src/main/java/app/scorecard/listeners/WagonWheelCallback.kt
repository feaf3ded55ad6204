/*
 * Handles the batting-stat response for PlayerWagonWheelFragment. It parses the wagon_wheel object
 * with Gson into PlayerWagonWheelData, stores it on the fragment and binds it. It then resets the
 * side radio buttons so that off side is selected.
 */
package app.scorecard.listeners

import android.app.Dialog
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.RadioButton
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PlayerWagonWheelData
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * The progress dialog is read through ObjectRef.element when the response arrives, so whatever the
 * ref holds at that moment is hidden.
 */
class WagonWheelCallback(val fragment: PlayerWagonWheelFragment, val dialog: Ref.ObjectRef<Dialog>) : CallbackAdapter() {
    override fun onApiResponse(
        error: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        AppUtils.hideProgress(dialog.element)
        // Progress is hidden before this check so it closes even if the fragment was detached; the
        // return keeps later code from touching the fragment's views.
        if(!fragment.isAdded) return
        if (error != null) {
            Logger.debug("err $error")
            AppUtils.showToast(fragment.activity, error.getMessage(), 1, true)
            return
        }else{
            try{
                fragment.gson = Gson()
                Logger.debug("get_batting_stat_data ${baseResponse!!.getData().toString()}")
                val jObj = baseResponse.jsonObject
                // A missing wagon_wheel key gives the string "null", which Gson parses to null,
                // and that null is stored and bound.
                fragment.playerWagonWheelDataFilter = fragment.gson.fromJson(
                    jObj.optJSONObject("wagon_wheel").toString(), PlayerWagonWheelData::class.java
                )
                fragment.bindPlayerData(fragment.playerWagonWheelDataFilter)

                // Each load selects off side and clears on side.
                fragment.requireView().findViewById<RadioButton>(R.id.rbOffSide).isChecked = true
                fragment.requireView().findViewById<RadioButton>(R.id.rbOnSide).isChecked = false

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
