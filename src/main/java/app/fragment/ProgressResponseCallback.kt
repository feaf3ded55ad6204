/*
 * Receives the player's profile completion percentage and stores it on the profile activity. It
 * then either hides the progress layout or asks the activity to redraw its progress view.
 */
package app.fragment

import android.view.View
import android.widget.LinearLayout

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.UserProfileActivityKt

import app.logging.Logger

import org.json.JSONException

class ProgressResponseCallback(val profileActivity: UserProfileActivityKt, val hideWhenComplete: Boolean) : CallbackAdapter() {

    /**
     * Errors are only logged and the view is left as it was. On success the value is stored on the
     * activity before either branch, so updateProgressView reads the new number.
     */
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        try {
            if (error != null) {
                Logger.log("err $error")
            } else {
                val result = baseResponse!!.jsonObject
                Logger.log("player progress $result")
                profileActivity.profileProgress = result.optInt("progress")


                // The layout is hidden only when hideWhenComplete is false and progress is exactly
                // 100. For example, false with 100 hides it, while true with 100, or false with
                // 80, calls updateProgressView.
                if (!hideWhenComplete && profileActivity.profileProgress == 100) {
                    profileActivity.findViewById<LinearLayout>(R.id.layProgress).visibility = View.GONE
                } else {
                    profileActivity.updateProgressView()
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
