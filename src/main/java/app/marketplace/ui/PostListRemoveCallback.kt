/*
 * Handles the reply to deleting the post at a given adapter position in the post list. On error
 * the message is logged and shown in a toast, and the progress dialog is closed. On success the
 * item is removed from the adapter and the view is refreshed. The empty state is shown when
 * nothing is left, the server's message appears in a bottom snackbar, and hasChanges is set on the
 * activity.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar.Gravity
import com.orhanobut.logger.Logger

class PostListRemoveCallback(private val activity: ActivityPostListKt, private val position: Int) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)
            AppUtils.dismissProgressDialog(activity.progressDialog)
            return
        }
        Logger.d("removeMarketPlacePost " + baseResponse!!.data.toString())
        // position must still point to the deleted item, because removeAt throws when the adapter
        // holds fewer items.
        activity.postAdapter!!.let { postAdapter ->
            postAdapter.getData().removeAt(position)
            // Removing one of several rows is animated with notifyItemRemoved. Removing the last
            // row refreshes the whole adapter instead.
            if (postAdapter.getData().size > 0) {
                postAdapter.notifyItemRemoved(position)
            } else {
                postAdapter.notifyDataSetChanged()
            }
            if (postAdapter.getData().size == 0) {
                ActivityPostListKt.showEmptyState(activity, true, activity.getString(R.string.no_data))
            }
        }

        AppUtils.dismissProgressDialog(activity.progressDialog)
        val jsonObject = baseResponse.jsonObject
        // The snackbar text is the message field of the response object, shown for 3000 ms.
        AppUtils.showSnackBar(
            activity,
            Gravity.BOTTOM,
            3000L,
            jsonObject.optString("message"),
            "",
            2,
            true,
            "",
            null,
            "",
            null
        )
        activity.hasChanges = true
    }

}
