/*
 * Opens the share bottom sheet from the seller profile screen. The share text, an image MIME type,
 * the dialog title and the marketplace string (used as both content type and content name) are
 * passed through the fragment's arguments Bundle.
 */
package app.marketplace.ui

import android.os.Bundle
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.fcl.R

class ShareSheetRunnable(private val activity: SellerProfileActivityKt, private val shareText : String) : Runnable {
    override fun run() {
        val shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(null)
        val bundle = Bundle()
        bundle.putString("extra_share_type",
            "image/*")
        bundle.putString("dialog_title", "Share via")
        bundle.putString("extra_share_text",
            shareText)
        bundle.putBoolean("extra_is_share", true)
        bundle.putString("extra_share_content_type",
            activity.getString(R.string.market_place))
        bundle.putString("extra_share_content_name",
            activity.getString(R.string.market_place))
        // The arguments are set before show(), while the fragment is not yet added to the fragment
        // manager.
        shareBottomSheetFragment.arguments = bundle
        shareBottomSheetFragment.show(activity.supportFragmentManager,
            shareBottomSheetFragment.tag)
    }
}
