/*
 * Handles the reply to an over commentary request by updating the list screen of the fragment it
 * was built with. Every view is looked up through requireView, so nothing runs once the fragment
 * is detached. An error shows its message in place of the list. A success parses each array
 * element into OverCommentaryData, refills the fragment's shared overCommentaryList and sets a new
 * adapter over it.
 */
package app.scorecard.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.OverCommentaryData
import com.google.gson.Gson
import org.json.JSONException

class OverCommentaryCallback (val fragment: OverCommentaryFragment) :
    CallbackAdapter() {
    /**
     * Handles the over commentary API response and shows either the error or the list of overs
     * @param baseResponse response holding the overs data
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // requireView would throw once the fragment is no longer added, so a late reply is dropped
        // here.
        if (!fragment.isAdded) {
            return
        }

        // For every reply, the loading spinner is hidden and the list container shown before the
        // branches decide the rest.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility=View.GONE
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).visibility=View.VISIBLE
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("getCommentary overs $errorResponse")
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing=false
            fragment.requireView().findViewById<TextView>(R.id.txt_error).text=errorResponse.message

            fragment.requireView().findViewById<TextView>(R.id.txt_error).visibility=View.VISIBLE
            // The error text replaces the list container entirely.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).visibility=View.GONE
        } else {
            try {
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing=false
                if (baseResponse == null) {
                    // A missing body is turned into an exception, so the general catch below logs
                    // it and refreshes the existing adapter.
                    throw NullPointerException()
                }
                val array = baseResponse.getJsonArray()
                com.orhanobut.logger.Logger.d("getCommentary overs $array")
                // A new Gson is assigned to the fragment's field on each successful reply, before
                // parsing.
                fragment.gson = Gson()

                // The list is cleared before parsing, so a failure midway leaves only the items
                // parsed so far and sets no new adapter.
                fragment.overCommentaryList.clear()
                if (array != null && array.length() > 0) {
                    val jsonLen = array.length()
                    for (i in 0 until jsonLen) {
                        // Each element is turned back into text and parsed by Gson, so an array of
                        // three elements gives three list entries.
                        val teamArray = array.get(i).toString()
                        val playerInfo =
                            fragment.gson.fromJson(teamArray, OverCommentaryData::class.java)
                        fragment.overCommentaryList.add(playerInfo)

                    }
                }
                // An empty result keeps whatever adapter is already set and tells it the list
                // changed; only a non-empty list gets a new one.
                if(fragment.overCommentaryList.isEmpty()) {
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvOvers).adapter?.notifyDataSetChanged()
                }
                if(fragment.overCommentaryList.size>0) {

                    val adapterTeamA =
                        OverCommentaryAdapter(
                            com.norvirex.fcl.R.layout.raw_over_commentary,
                            fragment.overCommentaryList,
                            fragment.activity
                        )
                    // Each non-empty reply replaces the adapter rather than updating the old one.
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvOvers).adapter=adapterTeamA
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                fragment.requireView().findViewById<RecyclerView>(R.id.rvOvers).adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // This will catch any exception, because they are all descended from Exception
                com.orhanobut.logger.Logger.d("getCommentary overs $e")
                fragment.requireView().findViewById<RecyclerView>(R.id.rvOvers).adapter?.notifyDataSetChanged()
            }

        }
    }
}
