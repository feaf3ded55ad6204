/*
 * Runs on the UI thread via SearchTimerTask and passes the search field's current text to
 * searchMarket. The text is assumed non-null.
 */
package app.marketplace.ui

import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R

class SearchTextRunnable(private val task: SearchTimerTask) : Runnable {
    override fun run() {
        val query = task.activity.findViewById<EditText>(R.id.edt_tool_search).text!!.toString()
        task.activity.searchMarket(query, null, null, false)
    }
}
