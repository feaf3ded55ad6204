/*
 * Reacts to the two buttons of the save-or-leave dialog on the buyers contact screen: leaving
 * closes the screen with an OK result, while saving first sets the draft and publish flags on the
 * activity's pending request and then starts the save.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt

/**
 * This callback is used for button click of save or leave dialog
 *
 */
class BuyersContactDialogClick(private val contactActivity: ActivityBuyersContactKt) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()
                contactActivity.setResult(Activity.RESULT_OK)
                AppUtils.finishActivitySlide(contactActivity)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                // Only a publishing flow whose loaded post exists and has isActive 1 keeps the
                // post's own draft and publish values; an inactive post (isActive 0) falls through
                // and is saved as a draft.
                if (contactActivity.isPublishing!! && contactActivity.marketPlaceDetails?.marketPlaceData != null && contactActivity.marketPlaceDetails?.marketPlaceData?.isActive == 1) {
                    contactActivity.addMarketPlaceDateRequest!!.isDraft = contactActivity.marketPlaceDetails?.marketPlaceData?.isDraft
                    contactActivity.addMarketPlaceDateRequest!!.isPublish = contactActivity.marketPlaceDetails?.marketPlaceData?.isPublish
                } else {
                    contactActivity.addMarketPlaceDateRequest!!.isDraft = 1
                    contactActivity.addMarketPlaceDateRequest!!.isPublish = 0
                }
                contactActivity.saveBuyersContact()
                dialog?.dismiss()
            }
        }
    }

}
