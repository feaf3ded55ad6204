package app.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.SetPinActivityKt

/**
 * Makes the keyboard's Done action act like a tap on the submit button.
 */
internal class PinEditorActionListener (private val activity: SetPinActivityKt) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val btnSubmit = activity.findViewById<Button>(R.id.btnSubmit)
                btnSubmit.performClick()
            }
            // Returning false reports the action as unconsumed, so the system's default handling
            // for it still runs, even after a Done.
            return false
        }
}
