/*
 * On a click, builds a cancelable, title-less CancelMembershipDialog and gives it popupData's
 * "cancel_popup" object. It then shows the dialog on the owner's activity fragment manager under
 * the tag "fragment_alert".
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import org.json.JSONObject

internal class CancelPopupClickListener(private val owner: ProfileResponseCallback, private val popupData: JSONObject) : View.OnClickListener {

    override fun onClick(v: View?) {
        val cancelPopupDialogFragment = CancelMembershipDialog.newInstance()
        cancelPopupDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        // If cancel_popup is missing, optJSONObject gives null and no dialog is shown.
        val cancelPopup = popupData.optJSONObject("cancel_popup") ?: return
        // The object is passed as JSON text under "extra_popup_data", since a Bundle cannot hold a
        // JSONObject directly.
        args.putString("extra_popup_data", cancelPopup.toString())
        cancelPopupDialogFragment.arguments = args
        cancelPopupDialogFragment.isCancelable = true
        cancelPopupDialogFragment.show(owner.activity.supportFragmentManager, "fragment_alert")
    }
}
