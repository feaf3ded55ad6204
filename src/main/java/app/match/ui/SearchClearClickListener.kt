/*
 * Empties the player search field; text-change listeners on it then react as they would to typing.
 */
package app.match.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R

internal class SearchClearClickListener(private val fragment: PlayerListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<EditText>(R.id.edt_tool_search).setText("")
    }
}
