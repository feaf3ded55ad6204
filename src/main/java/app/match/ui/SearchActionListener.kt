/*
 * Hides the keyboard when the Done action is pressed and reports the action as handled. Any other
 * action returns false, so default handling proceeds.
 */
package app.match.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvirex.android.util.AppUtils

internal class SearchActionListener(private val fragment: AddTeamFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(fragment.activity!!)
            return true
        }
        return false
    }
}
