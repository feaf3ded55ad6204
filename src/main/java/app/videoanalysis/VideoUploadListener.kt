package app.videoanalysis

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import app.logging.Logger

/**
 * Follows one video upload to S3: when the video file is stored, its details are synced to the server
 * (which then refreshes the list); a failed upload is logged and can be resumed later.
 */
class VideoUploadListener(
    private val activity: VideoAnalysisActivity,
    private val observer: TransferObserver
) : TransferListener {

    override fun onStateChanged(id: Int, state: TransferState) {
        if (state == TransferState.COMPLETED) {
            observer.cleanTransferListener()
            // Only the video's upload syncs its row: a thumbnail's key matches no stored video.
            if (NorviRex.appManager.getVideoData(observer.key).length() > 0) {
                activity.syncVideoData(observer.key)
            }
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        Logger.d("upload $id: $bytesCurrent/$bytesTotal")
    }

    override fun onError(id: Int, ex: Exception) {
        Logger.e("upload $id failed: ${ex.message}")
    }
}
