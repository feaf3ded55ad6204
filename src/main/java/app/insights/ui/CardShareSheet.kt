package app.insights.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.norvirex.norvirex.ShareBottomSheetFragment

/** Opens the share sheet with a picture of an insights card, its share text and title (one form for every insights page). */
fun Fragment.showCardShareSheet(card: View, shareText: String?, shareTitle: String?, contentType: String) {
    val bitmap = Bitmap.createBitmap(Math.max(card.width, 1), Math.max(card.height, 1), Bitmap.Config.ARGB_8888)
    card.draw(Canvas(bitmap))
    val sheet = ShareBottomSheetFragment.newInstance(bitmap)
    val bundle = Bundle()
    bundle.putString("extra_share_type", "image/*")
    bundle.putString("dialog_title", "Share via")
    bundle.putString("extra_share_text", shareText)
    bundle.putBoolean("extra_is_share", true)
    bundle.putString("extra_share_content_type", contentType)
    bundle.putString("extra_share_content_name", shareTitle)
    sheet.arguments = bundle
    sheet.show(requireActivity().supportFragmentManager, sheet.tag)
}
