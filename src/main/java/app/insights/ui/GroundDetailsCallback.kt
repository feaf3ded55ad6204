/*
 * Handles the tournament ground details API reply for TournamentGroundInsightsFragment. It
 * rebuilds the fragment's groundList from the JSON array and picks the ground to show. It fills
 * the ground card's image, name, city and description, then loads the first child fragment. The
 * progress dialog is dismissed on every path, either before an early return or at the end.
 * Failures are shown as a toast rather than thrown.
 */
package app.insights.ui

import android.app.Dialog
import android.text.Html
import android.view.View
import android.widget.Toast
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BookGroundModel
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

internal class GroundDetailsCallback(
    private val fragment: TournamentGroundInsightsFragment,
    private val dialog: Dialog
) : CallbackAdapter() {
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // The fragment may have been detached while the call was in flight, leaving its views and
        // activity unavailable, so only the dialog is closed.
        if (!fragment.isAdded) {
            AppUtils.dismissDialog(dialog)
            return
        }
        if (errorResponse != null) {
            AppUtils.dismissDialog(dialog)
            Logger.d("err $errorResponse")
            AppUtils.showMessage(fragment.activity, errorResponse.message, Toast.LENGTH_LONG, false)
            return
        } else {

            Logger.d("get-tournament-ground-details-data " + baseResponse!!.data.toString())
            val data = baseResponse.data as JsonArray?
            if (data != null) {
                try {
                    // Cleared first so a repeated response replaces the list instead of appending
                    // to it.
                    fragment.groundList.clear()
                    val response = JSONArray(data.toString())
                    // With more than one ground, a synthetic "All Grounds" entry with groundId -1
                    // goes first and index 1 selects the first real ground; for example, 3 grounds
                    // give a list of 4 that shows index 1. A single ground gives a list of 1 at
                    // index 0, with the change-ground link hidden.
                    if (response.length() > 1) {
                        fragment.groundList.add(BookGroundModel(-1, "All Grounds", "", "", ""))
                        fragment.selectedGroundIndex = 1
                        fragment.requireView().findViewById<TextView>(R.id.tvChangeGround).visibility = View.VISIBLE
                    } else {
                        fragment.selectedGroundIndex = 0
                        fragment.requireView().findViewById<TextView>(R.id.tvChangeGround).visibility = View.GONE
                    }
                    for (i: Int in 0 until response.length()) {
                        val jGround = response.getJSONObject(i)
                        val tournamentsModels =
                            BookGroundModel(jGround)
                        fragment.groundList.add(tournamentsModels)
                    }
                    // Guards the empty-array case: no grounds leaves the list empty and the card
                    // untouched, though the first fragment still loads.
                    if (fragment.groundList.size > 0) {
                        val groundModel = fragment.groundList[fragment.selectedGroundIndex]


                        val imgGround =
                            fragment.requireView().findViewById<SquaredImageView>(R.id.imgGround)
                        if (AppUtils.isNullOrEmpty(groundModel.media)) {
                            imgGround.setImageResource(com.norvirex.fcl.R.drawable.ic_cricket_ground_default)
                        } else {
                            AppUtils.loadMedia(
                                fragment.activity,
                                groundModel.media, imgGround, true,
                                false, -1, false, null,
                                "m", "ground_media/"
                            )
                        }
                        fragment.groundId = groundModel.groundId
                        fragment.requireView().findViewById<TextView>(R.id.tvGroundName).text =
                            groundModel.name
                        fragment.requireView().findViewById<TextView>(R.id.tvGroundCity).text =
                            groundModel.cityName
                        fragment.requireView().findViewById<TextView>(R.id.tvGroundDescription).text =
                            Html.fromHtml(groundModel.description)
                    }
                    fragment.loadFragmentAt(0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AppUtils.showMessage(fragment.activity, "Please try again.", Toast.LENGTH_LONG, false)
                }
            } else {
                AppUtils.dismissDialog(dialog)
                AppUtils.showMessage(fragment.activity, "Please try again.", Toast.LENGTH_LONG, false)
                return
            }

        }
        AppUtils.dismissDialog(dialog)
    }

}
