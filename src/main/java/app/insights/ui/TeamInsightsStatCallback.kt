/*
 * Hides the progress bar, then either shows the error message as the fragment's empty state or
 * reads the response's JSON array into title and value rows for showStats.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import com.norvirex.fcl.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TitleValueModel
import org.json.JSONException

/** Turns the team insight figures (title and value of each) into the rows of the fragment's list. */
class TeamInsightsStatCallback(private val fragment: TeamInsightsFragment) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        // A detached fragment returns here, before requireView could throw.
        if (!fragment.isAdded)
            return
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if (err != null) {
            fragment.showEmptyState(true, err.message)
            return
        }
        val rows = ArrayList<TitleValueModel>()
        try {
            val array = response!!.jsonArray
            // A null array gives zero rows, so showStats hides the stats card and shows the no
            // data message.
            for (i in 0 until (array?.length() ?: 0)) {
                val item = array!!.getJSONObject(i)
                rows.add(TitleValueModel(item.optString("title"), item.optString("value")))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        fragment.showStats(rows)
    }
}
