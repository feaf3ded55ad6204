/*
 * On click, sends the first entry of shareTexts and the share title to the fragment's result
 * listener, then dismisses the dialog.
 */
package app.insights.ui

import android.text.SpannableString
import android.view.View

class ShareClickListener(val fragment: FilterFragment2): View.OnClickListener {
    override fun onClick(v: View?) {
        val shareText = SpannableString(fragment.shareTexts[0])
        fragment.getResultListener()?.onResult(0, "-1", "-1", fragment.shareTitle, shareText)
        fragment.dialog!!.dismiss()
    }
}
