/*
 * Confirms marking the post as sold. The negative button just closes the dialog, and the positive
 * one closes it, then calls invokeMarkAsSold on the detail activity.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class PostDeleteConfirmListener(
    @JvmField val activity: MarketPlacePostDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                MarketPlacePostDetailActivity.invokeMarkAsSold(activity)
            }
        }
    }
}
