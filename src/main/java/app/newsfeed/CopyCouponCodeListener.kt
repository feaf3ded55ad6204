/*
 * Copies the offer code shown on the details screen to the clipboard on click. Below API 11 it
 * uses the legacy text clipboard; otherwise it uses a plain-text ClipData.
 */
package app.newsfeed

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.View

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import com.norvirex.android.util.AppUtils

class CopyCouponCodeListener(private val activity: ActivityOfferDetails) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Any exception, such as a failed cast or a missing view, is swallowed, so a failed copy
        // shows nothing.
        try {

            if (Build.VERSION.SDK_INT < 11) {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                clipboard.setText(activity.findViewById<TextView>(R.id.tvOfferCode).text)

            } else {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip = ClipData.newPlainText("Copied", activity.findViewById<TextView>(R.id.tvOfferCode).text)
                (clipboard as android.content.ClipboardManager).primaryClip = clip
                // Only this branch shows the Copied message; the legacy branch copies silently.
                AppUtils.showMessage(activity, "Copied", 2, false)
            }
        } catch (e: Exception) {
            //do nothing
        }
    }
}
