/*
 * Confirms removing the post. Negative only dismisses the dialog, and positive dismisses it, then
 * calls invokeRemovePost on the detail activity; no other state changes here.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class PostRemoveDialogListener(
    @JvmField val activity: MarketPlacePostDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                MarketPlacePostDetailActivity.invokeRemovePost(activity)
            }
        }
    }
}
