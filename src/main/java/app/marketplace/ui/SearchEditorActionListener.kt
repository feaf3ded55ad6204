/*
 * Starts a market search when the keyboard's search action is pressed.
 */
package app.marketplace.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt

class SearchEditorActionListener(private val marketSearch: ActivityMarketSearchKt) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            marketSearch.performSearch()
            // Returning true consumes the search action. All other actions return false, so their
            // default handling still runs.
            return true
        }
        return false
    }
}
