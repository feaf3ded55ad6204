/*
 * Picks an action by comparing the negative button's current label, ignoring case, with the edit,
 * delete and share strings. Edit either resubmits a preview or opens category selection for this
 * post and marks an edit pending. Delete opens the activity's delete dialog. Share builds a link
 * from the post id and title and passes it to the activity.
 */
package app.marketplace.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.android.util.AppUtils

class PostActionClickListener (private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

       val btnNegative= activity.findViewById<Button>(R.id.btnNegative)
        if(btnNegative.text.toString().equals(activity.getString(com.norvirex.fcl.R.string.edit_post), ignoreCase = true)){
            // isPreview and addPostRequest are force-unwrapped, so both must be set before the
            // button is tapped.
            if (activity.isPreview!!){
                // The request is flagged as a draft and not published before it is submitted.
                activity.addPostRequest!!.isDraft = 1
                activity.addPostRequest!!.isPublish = 0
                activity.invokeSubmitPost()
            }else{


                val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
                intent.putExtra("market_place_id", activity.marketPlaceId)
                intent.putExtra("is_tournament_edit", true)
                // The result returns to the activity under requestCodeEditPost.
                activity.startActivityForResult(intent,activity.requestCodeEditPost)
                AppUtils.markEditPending(activity,true)

            }

        }else if(activity.findViewById<Button>(R.id.btnNegative).text.toString().equals(activity.getString(com.norvirex.fcl.R.string.delete_post), ignoreCase = true)){
            activity.invokeShowDeleteDialog()
        }
        else if(activity.findViewById<Button>(R.id.btnNegative).text.toString().equals(activity.getString(
                        com.norvirex.fcl.R.string.share), ignoreCase = true)){

            activity.shareLink = "https://sports-app.example/market-place/" + activity.marketPlaceId + "/" + Uri.encode(activity.postDetails?.marketPlaceData?.title?.replace(" ", "-"))
            // Spaces in the title become hyphens before encoding, and this pass replaces any left
            // in the whole link. For example, the title "Red Bike" gives .../Red-Bike.
            val newStr = activity.shareLink!!.replace(" ", "-")
            activity.shareLink = newStr
            activity.invokeSharePost()
        }
    }
}
