/*
 * Confirms publishing the post. The positive button marks the request as published, submits it and
 * then logs an analytics event.
 */
package app.marketplace.ui

import android.content.DialogInterface
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class PostPublishDialogListener(
    @JvmField val activity: MarketPlacePostDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                // The flags are set before invokeSubmitPost so the submitted request carries
                // isDraft 0 and isPublish 1.
                activity.addPostRequest!!.isDraft = 0
                activity.addPostRequest!!.isPublish = 1
                MarketPlacePostDetailActivity.invokeSubmitPost(activity)
                // Analytics failures are caught and printed, so they cannot block or undo the
                // submit already started.
                try {
                    AnalyticsHelper.getInstance(activity).logEventWithParams("Market_place_post_publish")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
