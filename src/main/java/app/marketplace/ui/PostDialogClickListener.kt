/*
 * Handles the buttons of a dialog on the add-post screen. The negative button closes the screen
 * with RESULT_OK and sets the static backPressed flag. The positive button sets the request's
 * isDraft and isPublish fields and submits the post.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.DialogInterface
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class PostDialogClickListener(private val activity: ActivityAddPostDetailsKt) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss()
            activity.setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(activity)
            // The flag is set after finishActivity, because finishing the activity does not stop
            // the rest of onClick from running.
            ActivityAddPostDetailsKt.backPressed = true
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // An active post being edited keeps its draft/publish state; anything else is saved as a draft
            var keepsEditState = false
            // getIsEdit!! throws if the edit flag is null.
            if (ActivityAddPostDetailsKt.getIsEdit(activity)!!) {
                // For example, editing a post with isActive 1, isDraft 0 and isPublish 1 sends 0
                // and 1. A new post, or an inactive post, sends isDraft 1 and isPublish 0.
                if (activity.marketPlaceDetails?.marketPlaceData?.isActive == 1) {
                    activity.addPostRequest!!.isDraft =
                            activity.marketPlaceDetails?.marketPlaceData?.isDraft
                    activity.addPostRequest!!.isPublish =
                            activity.marketPlaceDetails?.marketPlaceData?.isPublish
                    keepsEditState = true
                }
            }

            if (!keepsEditState) {
                activity.addPostRequest!!.isDraft = 1
                activity.addPostRequest!!.isPublish = 0
            }
            // The post is submitted before the dialog is dismissed.
            ActivityAddPostDetailsKt.submitPost(activity)
            dialog.dismiss()
        }
    }
}
