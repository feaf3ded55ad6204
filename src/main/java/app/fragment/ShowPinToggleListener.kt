package app.fragment

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.SetPinActivityKt

/**
 * Toggles the set-PIN masking from a clickable label, using the label's current text as the state.
 */
internal class ShowPinToggleListener(private val activity: SetPinActivityKt) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        val tvShowPin = activity.findViewById<TextView>(R.id.tvShowPin)
        // The compare ignores case. Any text other than the show_pin string, including an
        // unexpected one, falls into the else branch.
        if (tvShowPin.text.toString().equals(activity.getString(com.norvirex.fcl.R.string.show_pin), ignoreCase = true)) {
            activity.setMaskEnabled(true)
            tvShowPin.text = activity.getString(com.norvirex.fcl.R.string.hide_pin)
        } else {
            activity.setMaskEnabled(false)
            tvShowPin.text = activity.getString(com.norvirex.fcl.R.string.show_pin)
        }
    }

}
