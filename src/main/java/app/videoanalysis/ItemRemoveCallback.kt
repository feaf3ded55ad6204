/*
 * Handles the server reply to a video delete request. The progress dialog closes either way. On
 * error the list is reloaded from the server, and on success the row at the stored position is
 * removed from the adapter and the removal is animated.
 */
package app.videoanalysis

import android.app.ProgressDialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref

class ItemRemoveCallback(
    private val activity: VideoAnalysisActivity,
    private val dialog: Ref.ObjectRef<ProgressDialog>,
    private val position: Int
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.dismissDialog(dialog.element)
        if (errorResponse != null) {
            Logger.d("Error get_s3_credentials", errorResponse.toString())
            activity.fetchVideoList(null, null, false)
            return
        } else {
            Logger.d("Success get_s3_credentials: $baseResponse")
        }

        val adapter = activity.adapter
        // The bounds check skips removal if the list no longer reaches that index, for example
        // position 3 with only 3 items.
        if (adapter!!.getData().size > position) {
            adapter.getData().removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }
}
