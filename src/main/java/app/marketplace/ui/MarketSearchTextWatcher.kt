/*
 * Reacts to each edit in the market search box. Short queries hide the results tabs and error
 * text. On every change the toolbar icon is reset to the search button and the activity's
 * updateSearchState is called with true.
 */
package app.marketplace.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt

class MarketSearchTextWatcher(private val marketSearch: ActivityMarketSearchKt) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        marketSearch.findViewById<EditText>(R.id.edt_tool_search).text!!.toString().length
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Text of up to 2 characters, including empty text, hides results. For example, "ab" hides
        // them and "abc" leaves them as they are.
        if (s.toString().length <= 2) {
            marketSearch.findViewById<RelativeLayout>(R.id.mainLayoutForTab).visibility = View.GONE
            marketSearch.findViewById<TextView>(R.id.txt_error).visibility = View.GONE
        }
        marketSearch.findViewById<ImageView>(R.id.img_tool_cross).setImageResource(com.norvirex.fcl.R.drawable.search_btn)

        // This runs on every change, including deletions, whatever the length.
        marketSearch.updateSearchState(true)
    }

    override fun afterTextChanged(s: Editable) {}
}
