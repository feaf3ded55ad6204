/*
 * Answers the prompt to save location changes. Cancel closes the screen with RESULT_OK without
 * submitting, and confirm sets the post's draft and publish flags, then submits the locations.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.norvirex.android.util.AppUtils

class LocationSaveDialogListener(
    @JvmField val activity: ActivityChooseLocationKt
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog!!.dismiss()
                activity.setResult(Activity.RESULT_OK)
                AppUtils.finishWithAnimation(activity)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                var isChangeStatus = false

                // check post details
                if (ActivityChooseLocationKt.getIsEditMode(activity)!!) {
                    if (activity.getPostDetails()?.marketPlaceData != null) {
                        val status = activity.getPostDetails()?.marketPlaceData?.isActive()
                        // isActive must be exactly 1; null or any other value falls through to the
                        // draft defaults.
                        if (status != null && status == 1) {
                            isChangeStatus = true
                            activity.addPostRequest!!.isDraft = activity.getPostDetails()?.marketPlaceData?.isDraft()
                            activity.addPostRequest!!.isPublish = activity.getPostDetails()?.marketPlaceData?.isPublish()
                        }
                    }
                }

                // New posts, and edited posts that are not active, are saved as drafts with
                // isDraft 1 and isPublish 0.
                if (!isChangeStatus) {
                    activity.addPostRequest!!.isDraft = 1
                    activity.addPostRequest!!.isPublish = 0
                }

                // The flags are set before this call so the submitted request carries them.
                ActivityChooseLocationKt.submitLocations(activity)
                dialog!!.dismiss()
            }
        }
    }
}
