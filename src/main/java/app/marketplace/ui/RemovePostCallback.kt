/*
 * Handles the server reply to deleting a marketplace post shown at a given list position. An error
 * shows its message and hides the loader. Success removes the item from the adapter data, updates
 * the list, shows the empty state when nothing remains, then shows the server's message and hides
 * the loader.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.andrognito.flashbar.Flashbar
import com.orhanobut.logger.Logger

class RemovePostCallback(val activity: SellerProfileActivityKt, val position: Int) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        if (err != null) {
            Logger.d("err $err")
            AppUtils.showSnackBar(activity, err.message, 1, false)
            AppUtils.hideLoader(activity.rootLayout())
            return
        }

        Logger.d("removeMarketPlacePost " + response!!.data.toString())
        // position must be a valid index in the current data, or removeAt throws.
        activity.feedAdapter!!.getData().removeAt(position)
        if (activity.feedAdapter!!.getData().size > 0) {
            activity.feedAdapter!!.notifyItemRemoved(position)
        } else {
            activity.feedAdapter!!.notifyDataSetChanged()
        }

        // Last post removed: show the empty view
        if (activity.feedAdapter!!.getData().size == 0) {
            activity.showEmptyState()
        }

        val data= response.jsonObject
        AppUtils.showSnackbar(activity, Flashbar.Gravity.BOTTOM, 3000L, data.optString("message"), "", 2, true, "", null, "", null)
        AppUtils.hideLoader(activity.rootLayout())
    }
}
