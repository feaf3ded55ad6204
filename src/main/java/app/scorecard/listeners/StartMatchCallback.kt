/*
 * Handles the can-start-match reply: success shows the start-scoring button and hides the banner,
 * while an error is only logged.
 */
package app.scorecard.listeners

import android.view.View
import android.widget.FrameLayout
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger

class StartMatchCallback(val activity: UpcomingMatchInfoActivityKt): CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, res: BaseResponse?) {
        // Returning early on error leaves both views as the layout set them.
        err?.let {
            Logger.d("err $it")
            return
        }

        try {
            Logger.d("check-user-can-start-match" + res!!.data.toString())

            val btnStart = activity.findViewById<Button>(R.id.btnStartScoring)
            btnStart.visibility = View.VISIBLE

            val layBanner = activity.findViewById<FrameLayout>(R.id.layBanner)
            layBanner.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
