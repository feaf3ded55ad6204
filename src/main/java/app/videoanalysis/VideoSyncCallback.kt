package app.videoanalysis

import android.content.ContentValues
import app.db.VideoAnalysisTable
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class VideoSyncCallback(private val activity: VideoAnalysisActivity, private val videoId: Long) : CallbackAdapter() {

    /**
     * Errors are only logged; on success the video's row is marked uploaded (the server lists it
     * now) and the video list is fetched again.
     */
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.d("Error sync-video-analysis", error.toString())
        } else {
            Logger.d("Success sync-video-analysis: $response")

            try {
                // The mark and the refetch run only after data parses as a JSON object; a parse
                // failure skips them.
                val respObj = JSONObject((response!!.data as JsonObject).toString())
                NorviRex.appManager.saveVideoModel(videoId, ContentValues().apply { put(VideoAnalysisTable.isUploaded, 1) })
                activity.fetchVideoList(null, null, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
