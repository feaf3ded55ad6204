package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * When a bookmark call succeeds, this removes the item that was at `position` when the call was
 * made from the saved posts. Its current index is looked up when the response arrives.
 */
class SavedPostBookmarkCallback(private val activity: SellerProfileActivityKt, private val position: Int,
                       private val bookmarkView: View) : CallbackAdapter() {

    // The item that `position` points at when the call is made.
    private val bookmarkedItem = SellerProfileActivityKt.getSavedPostAdapter(activity)?.getData()?.getOrNull(position)

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {

        if (error != null) {
            Logger.d("err $error")
        } else {
            try {
                // A response without a jsonObject leaves the list unchanged.
                val resObject = response!!.jsonObject ?: return
                Logger.d("setMarketPlaceFeedLike $resObject")
                Logger.d("POSITION  $position")
                AppUtils.animateView(activity, bookmarkView.findViewById(R.id.imgBookMark))
                val index = bookmarkedItem?.let { SellerProfileActivityKt.getSavedPostAdapter(activity)!!.getData().indexOf(it) } ?: -1
                if (index < 0) return
                SellerProfileActivityKt.getSavedPostAdapter(activity)!!.getData().removeAt(index)
                // Removing the last item does a full refresh rather than an item removal. The
                // empty view then takes over.
                if(SellerProfileActivityKt.getSavedPostAdapter(activity)!!.getData().size>0)
                    SellerProfileActivityKt.getSavedPostAdapter(activity)!!.notifyItemRemoved(index)
                else
                    SellerProfileActivityKt.getSavedPostAdapter(activity)!!.notifyDataSetChanged()
                if (SellerProfileActivityKt.getSavedPostAdapter(activity)!!.getData().size == 0) {
                    SellerProfileActivityKt.showEmptyView(activity)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
