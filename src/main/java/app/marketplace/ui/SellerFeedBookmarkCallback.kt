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
 * made from the seller feed. Its current index is looked up when the response arrives.
 */
class SellerFeedBookmarkCallback(private val activity: SellerProfileActivityKt, private val position: Int,
                       private val bookmarkView: View) : CallbackAdapter() {

    // The item that `position` points at when the call is made.
    private val bookmarkedItem = SellerProfileActivityKt.getSellerFeedAdapter(activity)?.getData()?.getOrNull(position)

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
                val index = bookmarkedItem?.let { SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.getData().indexOf(it) } ?: -1
                if (index < 0) return
                SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.getData().removeAt(index)
                // Removing the last item does a full refresh rather than an item removal. The
                // empty view then takes over.
                if(SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.getData().size>0)
                    SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.notifyItemRemoved(index)
                else
                    SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.notifyDataSetChanged()
                if (SellerProfileActivityKt.getSellerFeedAdapter(activity)!!.getData().size == 0) {
                    SellerProfileActivityKt.showEmptyView(activity)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
