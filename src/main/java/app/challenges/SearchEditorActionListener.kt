/*
 * Makes the keyboard's search action hide the soft keyboard. Returning true consumes only
 * IME_ACTION_SEARCH, and all other actions return false so default handling continues.
 */
package app.challenges

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvirex.android.util.AppUtils

class  SearchEditorActionListener(val fragment: TeamSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(fragment.activity)
            handled = true
        }
        return handled
    }
}
