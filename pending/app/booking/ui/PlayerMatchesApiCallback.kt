/*
 * Handles the reply to a player-matches request for MatchListFragment, building the match list on
 * the first successful reply and appending to it on later ones. Each reply hides the progress bar
 * and shows the list first. An error shows an empty state only when matchItems is empty. On
 * success the JSON data array becomes MultipleMatchItem objects, and the adapter's load-more is
 * ended once the paging info shows no further page. The fragment's matchAdapter, matchItems,
 * baseResponse, isLoading and isRequesting are shared state that this callback reads and updates.
 */
package app.booking.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.google.gson.JsonArray
import app.ui.handlers.MatchCardAdapter
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class PlayerMatchesApiCallback(private val fragment: MatchListFragment) : CallbackAdapter() {
	override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
		// Stops once the fragment is detached, because requireView throws when there is no view.
		if (!fragment.isAdded) {
			return
		}
		(fragment.requireView().findViewById<View>(R.id.progressBar) as ProgressBar)
			.setVisibility(View.GONE)

		(fragment.requireView().findViewById<View>(R.id.recycle_news) as RecyclerView)
			.setVisibility(View.VISIBLE)

		if (errorResponse != null) {
			fragment.isLoading = true
			fragment.isRequesting =  false
			Logger.d("player matches err $errorResponse")
			if (fragment.matchAdapter != null) {
				fragment.matchAdapter!!.loadMoreEnd(true)
			}
			// Matches already loaded stay on screen; the error text replaces the list only when
			// matchItems is empty.
			if (fragment.matchItems.size > 0) {
				return
			}
			fragment.showEmptyState(true, errorResponse.message, com.norvirex.fcl.R.drawable.my_match_blank_state)
			(fragment.requireView().findViewById<View>(R.id.recycle_news) as RecyclerView)
				.setVisibility(View.GONE)
			return
		}

		fragment.baseResponse = baseResponse
		val matchItemList = ArrayList<MultipleMatchItem>()

		// Expects data to be a Gson JsonArray; it is re-parsed as an org.json array so each
		// element can build a MultipleMatchItem.
		val items: JsonArray = baseResponse!!.data as JsonArray
		try {
			val playerMatches = JSONArray(items.toString())
			Logger.d("player matches $items")
			for (i in 0 until playerMatches.length()) {
				val matchObj = playerMatches.getJSONObject(i)
				matchItemList.add(MultipleMatchItem(matchObj))
			}

			// On the first page the adapter is created over matchItems, and the fragment is
			// registered as load-more listener on the list.
			if (fragment.matchAdapter == null) {
				fragment.matchItems.addAll(matchItemList)
				fragment.matchAdapter = MatchCardAdapter(fragment.activity, fragment.matchItems, false)

				fragment.matchAdapter!!.setEnableLoadMore(true)
				val news = fragment.requireView().findViewById<RecyclerView>(R.id.recycle_news)
				news.adapter = fragment.matchAdapter
				// registers the fragment as load-more listener on the list
				fragment.matchAdapter!!.setOnLoadMoreListener(fragment, news)

				// With no paging info the first page is also the last, so load-more is ended at
				// once.
				if (fragment.baseResponse != null && !fragment.baseResponse!!.hasPage()) {
					fragment.matchAdapter!!.loadMoreEnd(true)
				}
			} else {
				fragment.matchAdapter!!.addData(matchItemList as Collection<*>)
				fragment.matchAdapter!!.loadMoreComplete()
				// A nextPage of 0 marks the last page.
				if (fragment.baseResponse != null && fragment.baseResponse!!
						.hasPage() && fragment.baseResponse!!.page.nextPage == 0L
				) {
					fragment.matchAdapter!!.loadMoreEnd(true)
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		fragment.isLoading = true
		// Also reached after a JSONException; the blank-state text shows whenever the adapter is
		// missing or holds no data.
		if (fragment.matchAdapter == null || fragment.matchAdapter!!.getData().size == 0) {
			fragment.showEmptyState(
				true,
				fragment.getString(com.norvirex.fcl.R.string.matches_blank_stat),
				com.norvirex.fcl.R.drawable.my_match_blank_state
			)
		}
		fragment.isRequesting = false
	}
}
