/*
 * Handles the reply to the storage-credentials request. On success it copies the access key,
 * secret, bucket and region from the payload into the activity and calls initCredentials. It then
 * starts a fresh video list fetch whether the request failed or succeeded, so the list still loads
 * when no credentials arrive.
 */
package app.videoanalysis

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class S3CredentialsCallback(
    private val activity: VideoAnalysisActivity
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("Error get_s3_credentials", errorResponse.toString())
            activity.fetchVideoList(null, null, false)
            return
        } else {
            Logger.d("Success get_s3_credentials")
        }

        // A JSONException while parsing skips initCredentials but still reaches the list fetch
        // below.
        try {
            val jsonObject = baseResponse!!.data as JsonObject
            val json = JSONObject(jsonObject.toString())
            activity.accessKeyId = json.optString("ACCESS_KEY_ID")
            activity.secretAccessKey = json.optString("SECRET_ACCESS_KEY")
            activity.bucketName = json.optString("BUCKET_NAME")
            activity.region = json.optString("REGION")
            activity.initCredentials()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        activity.fetchVideoList(null, null, false)
    }
}
