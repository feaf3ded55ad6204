package app.videoanalysis

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.norvirex.norvirex.model.VideoAnalysisModelKt

/**
 * The video analysis list: each video's name, its upload state, and download/delete actions; a
 * video still on this phone (not uploaded) offers no download.
 */
class VideoAnalysisAdapter(data: List<VideoAnalysisModelKt>) :
    BaseQuickAdapter<VideoAnalysisModelKt, BaseViewHolder>(R.layout.raw_video_analysis, data) {

    override fun convert(holder: BaseViewHolder, item: VideoAnalysisModelKt) {
        holder.setText(R.id.tvVideoName, if (AppUtils.isEmptyString(item.videoDisplayName)) item.videoFileName else item.videoDisplayName)
        holder.setText(R.id.tvStatus, item.status)
        holder.setGone(R.id.tvStatus, !AppUtils.isEmptyString(item.status))
        holder.getView<View>(R.id.ivDownload).visibility = if (item.isUploaded == 1) View.VISIBLE else View.GONE
        holder.addOnClickListener(R.id.ivDownload, R.id.ivDelete)
    }
}
