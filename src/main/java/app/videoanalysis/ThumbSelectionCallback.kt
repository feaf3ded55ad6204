/*
 * Runs after the user picks a thumbnail for a recorded file. It saves the bitmap, uploads the
 * thumbnail and then the video, and adds the video to the activity's list. On first use it creates
 * and attaches the adapter; otherwise it puts the item at the top and refreshes the adapter.
 */
package app.videoanalysis

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import java.io.File

class ThumbSelectionCallback (
    private val activity: VideoAnalysisActivity,
    private val file: File
) : VideoThumSelectionDialogFragment.ThumbSelectionListener {
    override fun onThumbSelected(mCurrentTitle: String?, selectedThumb: Bitmap?) {
        var thumbFile: File? = null
        if (selectedThumb != null) {
            val fileName = file.name
            // The name passed for the thumbnail is the video file name with .mp4 removed; for
            // example, clip.mp4 gives clip.
            thumbFile = AppUtils.saveBitmap(activity, selectedThumb, "${fileName.replace(".mp4","")}")
            if (thumbFile.exists()) {
                activity.uploadVideoFile(thumbFile)
            }
        }
        // The video is uploaded even when no thumbnail was chosen; thumbFile then stays null when
        // passed to createVideoModel.
        activity.uploadVideoFile(file)
        if (activity.adapter == null) {
            val model = activity.createVideoModel(file, thumbFile)
            if (model != null) {
                activity.videoList.add(model)
            }
            activity.adapter = VideoAnalysisAdapter(activity.videoList)
            val rv = activity.findViewById<RecyclerView>(R.id.rvVideoAnalysis)
            rv.adapter = activity.adapter
            activity.setEmptyState(false, "")
        } else {
            val model = activity.createVideoModel(file, thumbFile)
            if (model != null) {
                activity.videoList.add(0, model)
            }
            activity.adapter!!.notifyDataSetChanged()
        }
    }
}
