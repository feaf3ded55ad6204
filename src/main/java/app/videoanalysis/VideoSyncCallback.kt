package app.videoanalysis

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class VideoSyncCallback(private val activity: VideoAnalysisActivity) : CallbackAdapter() {

    /**
     * Errors are only logged; on success the video list is fetched again.
     */
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("Error sync-video-analysis", error.toString())
        } else {
            Logger.d("Success sync-video-analysis: $response")

            try {
                // The refetch runs only after data parses as a JSON object; a parse failure skips
                // it.
                val respObj = JSONObject((response!!.data as JsonObject).toString())
                activity.fetchVideoList(null, null, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
