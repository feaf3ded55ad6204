/*
 * Copies a tapped search suggestion into the search activity's search box, moves the cursor to its
 * end and hides the suggestion list.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class SearchSuggestionClickListener(val activity: ActivityMarketSearchKt): OnItemClickListener(){
    override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(activity.suggestionAdapter == null){
            return
        }

        var searchSuggestion: String? = null;

        if(activity.suggestionAdapter != null && activity.suggestionAdapter?.getData() != null){
             // searchSuggestion stays null when the adapter has no data, and that null is what
             // setText receives.
             searchSuggestion = activity.suggestionAdapter?.getData()?.get(position)
        }

        activity.findViewById<EditText>(R.id.edt_tool_search).setText(searchSuggestion)
        // Setting the selection at the text length puts the cursor after the last character. Empty
        // or null text gives position 0.
        activity.findViewById<EditText>(R.id.edt_tool_search).setSelection(activity.findViewById<EditText>(R.id.edt_tool_search).text?.length ?: 0)
        activity.hideSuggestions()

    }
}
