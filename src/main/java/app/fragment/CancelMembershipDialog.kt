/*
 * Shows a titleless confirmation dialog whose title, message, footer and both button labels come
 * from a JSON string passed in the arguments under "extra_popup_data". onCreate sets the style,
 * onCreateView clears the window background and inflates the layout, and onViewCreated parses the
 * JSON, fills the views and only then attaches the click listeners. The negative button only
 * dismisses, while the positive button dismisses and hands control to the hosting
 * UserProfileActivityKt. show adds the fragment with commitAllowingStateLoss, and onStop asks
 * ApiCallManager to cancel two named calls.
 */
package app.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import org.json.JSONObject

class CancelMembershipDialog : DialogFragment() {

    private lateinit var dialogInfo: String

    companion object {

        fun newInstance(): CancelMembershipDialog {
            return CancelMembershipDialog()
        }
    }

    /**
     * Called only at the end of onViewCreated, after the labels are set; each listener keeps this
     * dialog so it can reach its Dialog and host activity.
     */
    private fun bindButtons() {
        requireView().findViewById<Button>(R.id.btnNegative).setOnClickListener(DismissClickListener(this))
        requireView().findViewById<Button>(R.id.btnPositive).setOnClickListener(PositiveClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.norvirex.fcl.R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(com.norvirex.fcl.R.layout.dialog_cancel_membership_fragment, container)
    }

    /**
     * Requests cancellation of the "getUserPaymentDetails" and "removeRegisteredDevice" calls by
     * name each time the dialog stops, before the superclass runs.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogInfo = arguments!!.getString("extra_popup_data")!!
        val jsonObject = JSONObject(dialogInfo)
        // optString returns an empty string for any absent key, so a missing field leaves that
        // view blank instead of failing.
        requireView().findViewById<TextView>(R.id.tvTitle).text = jsonObject.optString("title")
        // description and footer_text are rendered as HTML, while the title and button labels are
        // shown as plain text.
        requireView().findViewById<TextView>(R.id.tvMsg).text = Html.fromHtml(jsonObject.optString("description"))
        requireView().findViewById<TextView>(R.id.tvInfo).text = Html.fromHtml(jsonObject.optString("footer_text"))

        requireView().findViewById<Button>(R.id.btnPositive).text = jsonObject.optString("positive_button")
        requireView().findViewById<Button>(R.id.btnNegative).text = jsonObject.optString("negative_button")

        bindButtons()
    }

    /**
     * Adds the fragment through its own transaction committed with state loss allowed, so showing
     * it after the host has saved its state does not throw; any other exception is printed and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
