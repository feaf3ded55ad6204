/*
 * Handles the API reply for the post at a captured list position. On error it only logs. On
 * success it removes that post from the adapter and shows the empty state once none remain.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger
import org.json.JSONException

class PostLikeCallback(private val activity: ActivityPostListKt,
                       private val position: Int) : CallbackAdapter() {

    public override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        if (error != null) {
            Logger.d("err $error")
        } else {
            try {
                val jsonObject = baseResponse!!.jsonObject
                if (jsonObject != null) {
                    Logger.d("setMarketPlaceFeedLike $jsonObject")
                    Logger.d("POSITION  $position")
                    // position must still index the list when the reply arrives, or removeAt
                    // throws.
                    activity.getPostAdapter()!!.getData().removeAt(position)


                    // While items remain, only the removed row is animated. Removing the last row
                    // refreshes the whole list instead.
                    if (activity.getPostAdapter()!!.getData().size > 0) {
                        activity.getPostAdapter()!!.notifyItemRemoved(position)
                    } else {
                        activity.getPostAdapter()!!.notifyDataSetChanged()
                    }

                    if (activity.getPostAdapter()!!.getData().size === 0) {
                        activity.showEmptyState(true, activity.getString(R.string.no_data))
                    }

                }
                // Changes are flagged whenever there was no error, even if the reply carried no
                // JSON object.
                activity.setHasChanges(true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
