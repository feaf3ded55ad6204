/*
 * On every text change, calls refreshPlayers to re-filter the fragment's player lists; the before
 * and after hooks are left empty.
 */
package app.match.ui

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val fragment: PlayerListFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        PlayerListFragment.refreshPlayers(fragment)
    }
}
