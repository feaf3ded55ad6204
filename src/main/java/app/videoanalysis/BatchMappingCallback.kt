/*
 * Handles the server reply to a batch player-mapping request: on error it shows the message, and
 * on success it records the mapping locally and opens the video recorder. The returned video_id,
 * the player list given at construction and the activity's selected team go to saveBatchMapping.
 * Its result is stored as the activity's pendingVideoId before recording starts, so the activity
 * can match it to the recording that comes back under pickVideoRequestCode.
 */
package app.videoanalysis

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.norvirex.fcl.R
import com.afollestad.materialcamera.MaterialCamera
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class BatchMappingCallback(
    private val activity: VideoAnalysisActivity,
    private val dialog: Dialog,
    private val playerList: String
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The dialog is dismissed before anything else, so it closes on both the error and the
        // success path.
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
            return
        }
        try {
            val json = JSONObject(baseResponse!!.data.toString())
            Logger.d("add-video-analysis-batch-player-mapping $json")

            // optInt yields 0 when video_id is absent or not numeric, and that 0 is passed on
            // unchanged.
            val videoId = json.optInt("video_id")
            val outputFile = activity.videoDirectory

            activity.pendingVideoId = NorviRex.getInstance().appManager.saveBatchMapping(
                videoId,
                playerList,
                activity.selectedTeam.pk_teamID,
                activity.selectedTeam.name
            )

            val cameraBuilder = MaterialCamera(activity).apply {
                saveDir(outputFile)

                showPortraitWarning(false)
                allowRetry(false)
                defaultToFrontFacing(false)
                videoEncodingBitRate(2048000)
                audioEncodingBitRate(50000)
                autoSubmit(true)
                videoFrameRate(24)
                videoPreferredAspect(4.0f / 3.0f)
                primaryColor(1)
                qualityProfile(0)
                videoPreferredHeight(720)
            }
            cameraBuilder.apply {
                forceCamera1()
                iconRecord(R.drawable.video_record)
                iconStop(R.drawable.video_stop)
                iconRearCamera(R.drawable.camera_flip)
                iconFrontCamera(R.drawable.swap_camera)
                iconPlay(R.drawable.mcam_action_play)
                iconPause(R.drawable.mcam_action_pause)
                labelConfirm(R.string.mcam_use_video)
                // Launches the recorder; its result arrives back in the activity under
                // pickVideoRequestCode.
                start(activity.pickVideoRequestCode)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
