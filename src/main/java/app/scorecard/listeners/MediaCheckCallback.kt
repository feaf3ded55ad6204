/*
 * Reacts to the media-check API reply by setting the activity's showCamera flag, false on error
 * and true on success.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONObject

class MediaCheckCallback(val activity: UpcomingMatchInfoActivityKt): CallbackAdapter() {

    override fun onApiResponse(err: ErrorResponse?, res: BaseResponse?) {
        if (err != null) {
            activity.showCamera = false
        } else {
            Logger.d("check_media_button " + JSONObject(res!!.data.toString()))
            activity.showCamera = true
            // Only success forces the menu to be rebuilt; the error path leaves it as drawn.
            activity.invalidateOptionsMenu()
        }
    }

}
