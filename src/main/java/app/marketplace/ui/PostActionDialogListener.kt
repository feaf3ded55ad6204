/*
 * Confirms the action for the post at the stored position. Cancel only dismisses, and confirm
 * dismisses, then calls invokeCopyPost on the detail activity with that position.
 */
package app.marketplace.ui

import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class PostActionDialogListener(
    @JvmField val activity: MarketPlacePostDetailActivity,
    @JvmField val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialog!!.dismiss()
                MarketPlacePostDetailActivity.invokeCopyPost(activity, position)
            }
        }
    }
}
