/*
 * Routes taps on the video list. A tap on the download icon starts a download, a tap on the delete
 * icon opens a confirmation whose DeleteConfirmListener removes the item, and a tap on the row
 * plays the video. The activity field is public so that DeleteConfirmListener can reach the
 * activity through this listener.
 */
package app.videoanalysis

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.VideoAnalysisModelKt
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.Ref

class VideoItemClickListener(
    val activity: VideoAnalysisActivity,
) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The model is wrapped in a Ref so the confirmation listener reads this same item later,
        // when the dialog is answered.
        val holder = Ref.ObjectRef<VideoAnalysisModelKt>()
        holder.element = activity.videoList[position]
        when {
            view!!.id == R.id.ivDownload -> activity.downloadVideo(holder.element)
            view.id == R.id.ivDelete -> {
                val click = DeleteConfirmListener(this, holder, position)
                AppUtils.showConfirmDialog(
                    activity,
                    activity.getString(R.string.mnu_title_delete),
                    activity.getString(R.string.alert_msg_confirmed_delete_video),
                    "YES",
                    "NO",
                    click,
                    true
                )

            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model: VideoAnalysisModelKt = activity.videoList[position]
        // Playback goes through one specific external player package; if it is not installed, the
        // user is sent to the store page from max_player_playstore_url instead.
        if (AppUtils.isAppInstalled("com.mxtech.videoplayer.ad", activity)) {
            // Uploaded items open through a chooser limited to that player. Items that are not
            // uploaded open as video/mp4 through any app that handles the intent.
            if (model.isUploaded == 1) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.mxtech.videoplayer.ad")
                intent.data = Uri.parse(model.videoPath)
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        "Complete action using"
                    )
                )
            } else {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(model.videoPath))
                intent.setDataAndType(Uri.parse(model.videoPath), "video/mp4")
                activity.startActivity(intent)
            }
        } else {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.max_player_playstore_url))
            )
            activity.startActivity(browserIntent)
        }
    }
}
