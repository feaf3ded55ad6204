/*
 * Shows the share bottom sheet on the post list screen with the given text. Argument keys set an
 * image share type, a "Share via" title and the marketplace label as both the content type and the
 * name.
 */
package app.marketplace.ui

import android.os.Bundle
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.fcl.R

class SharePostRunnable(private val activity: ActivityPostListKt,private val shareText :String) : Runnable {
    override fun run() {
        activity.apply {
            val shareDialog = ShareBottomSheetFragment.newInstance(null)
            val shareData = Bundle()
            shareData.putString("extra_share_type", "image/*")
            shareData.putString("dialog_title", "Share via")
            shareData.putString("extra_share_text", shareText)
            shareData.putBoolean("extra_is_share", true)
            shareData.putString("extra_share_content_type", getString(R.string.market_place))
            shareData.putString("extra_share_content_name", getString(R.string.market_place))
            // Arguments are attached before show so the sheet can read them when it is created.
            shareDialog.arguments = shareData
            shareDialog.show(supportFragmentManager, shareDialog.tag)
        }
    }
}
