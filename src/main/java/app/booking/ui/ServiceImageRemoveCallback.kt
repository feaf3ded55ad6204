/*
 * Handles the server reply to deleting a service image. On success it removes the image at the
 * given position from mediaList and refreshes the adapter. When the list becomes empty it hides
 * the bottom bar and shows the empty view. An error shows the server message. The progress dialog
 * is hidden on both paths.
 */
package app.booking.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.orhanobut.logger.Logger

class ServiceImageRemoveCallback constructor(private val activity: ServicesImagesActivityKt, private val position: Int) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.d("err $errResponse")
            AppUtils.showMessage(activity, errResponse.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        } else {
            // Removal needs an adapter and a position that is still inside mediaList. Otherwise
            // the list is left unchanged.
            if (activity.adapter != null && activity.mediaList.size > position) {
                activity.mediaList.removeAt(position)
                activity.adapter!!.notifyDataSetChanged()
            }
            // This runs even if nothing was removed, so an already empty list still hides the
            // bottom bar.
            if (activity.mediaList.size == 0) {
                activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.GONE
                activity.showEmptyView(true, "")
            }
        }
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
