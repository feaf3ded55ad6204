package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt

/**
 * Handles the API response for deleting a media item: on success removes the item at the
 * given position, on error shows the message. The progress dialog is dismissed either way.
 */
class ChooseImageCallback(private val activity: ActivityChooseImageKt, private val position: Int) : CallbackAdapter() {
    /**
     * position is the index captured when the delete was requested. It is not looked up again
     * here.
     */
    public override fun onApiResponse(errorResp: ErrorResponse?, res: BaseResponse?) {
        if (errorResp != null) {
            com.orhanobut.logger.Logger.d("err $errorResp")
            AppUtils.showMessage(activity, errorResp.message, 1, false)
            // The dialog is dismissed in both branches, so no spinner is left showing.
            AppUtils.dismissDialog(activity!!.progressDialog)
        } else {
            activity?.removeMediaAt(position)
            AppUtils.dismissDialog(activity!!.progressDialog)
        }
    }
}
