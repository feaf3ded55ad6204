/*
 * Bottom sheet that lists over-by-over commentary for a match, team and inning. onCreateView reads
 * the three ids from the host activity's intent and the fragment arguments. onViewCreated sets up
 * the list and the swipe refresh, then starts the first load. loadOvers stores the ids, shows the
 * progress bar, hides the error text and enqueues the request; the result goes to
 * OverCommentaryCallback. Swipe refresh is gated by the host ScoreBoardActivity's refreshEnabled
 * flag and by a 10-second throttle.
 */
package app.scorecard.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.OverCommentaryData
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

@Suppress("PrivatePropertyName", "MemberVisibilityCanBePrivate")
class OverCommentaryFragment : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener {
    var matchId = 0
    var teamId = 0
    var inning = 0

    companion object {}
    lateinit var gson: Gson
    /**
     * 0 means no swipe refresh has happened yet; otherwise it holds the start time of the last
     * load triggered by a swipe.
     */
    private var lastRefreshTime = 0L
    val overCommentaryList: ArrayList<OverCommentaryData> = ArrayList()

    override fun onRefresh() {
        // Casting the host to ScoreBoardActivity throws if the fragment is shown from any other
        // activity.
        if ((activity as ScoreBoardActivity).refreshEnabled) {
            // reload at most once every 10 seconds
            if (lastRefreshTime > 0L &&
                    System.currentTimeMillis() - lastRefreshTime >= 10000) {
                // Example: a swipe 12000 ms after the last one starts a reload; a swipe after only
                // 4000 ms falls through to the branch that stops the spinner.
                lastRefreshTime = System.currentTimeMillis()
                loadOvers(matchId.toString(), teamId.toString(), inning.toString())
            } else {
                // The first swipe always loads, because there is no earlier time to compare
                // against.
                if (lastRefreshTime == 0L) {
                    lastRefreshTime = System.currentTimeMillis()
                    loadOvers(matchId.toString(), teamId.toString(), inning.toString())
                } else {
                    // No load runs in this branch, so the spinner is stopped here; nothing else
                    // would end it.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                }
            }
        } else {
            // While refresh is disabled on the host, a swipe only stops the spinner.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        }
    }

    /**
     * Reloads with the stored ids and skips both the refreshEnabled check and the 10-second
     * throttle.
     */
    fun reloadOvers() {
        loadOvers(matchId.toString(), teamId.toString(), inning.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.norvirex.fcl.R.layout.fragment_overs, container, false)
        // The match id comes from the activity intent and defaults to 0 when missing. Team and
        // inning come from the arguments as strings; a missing or non-numeric value throws here.
        matchId = activity!!.intent.getIntExtra("match_id", 0)
        teamId = arguments!!.getString("teamId")!!.toInt()
        inning = arguments!!.getString("current_inning")!!.toInt()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvOvers).layoutManager = layoutManager
        // Adds 72 dp of bottom padding below the last row of the list.
        requireView().findViewById<RecyclerView>(R.id.rvOvers).setPadding(0, 0, 0, AppUtils.convertDpToPixel(activity, 72))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeResources(
            com.norvirex.fcl.R.color.colorPrimary,
            com.norvirex.fcl.R.color.green_background_color,
            com.norvirex.fcl.R.color.orange_dark,
            com.norvirex.fcl.R.color.blue
        )
        // The first load is placed here because loadOvers calls requireView, which throws before
        // the view exists.
        loadOvers(matchId.toString(), teamId.toString(), inning.toString())
    }

    /**
     * Takes strings and parses them back into the stored ids, so a non-numeric argument throws.
     * Must only run after the view exists.
     */
    fun loadOvers(matchId: String, teamId: String, inning: String) {
        this.matchId = matchId.toInt()
        this.teamId = teamId.toInt()
        this.inning = inning.toInt()

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.txt_error).visibility = View.GONE

        // The request carries the device id and the auth token, and the callback receives this
        // fragment to update it.
        ApiCallManager.enqueue("get_over_commentary", NorviRex.apiClient.getOversCommentary(
            AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, matchId,
            teamId, inning), OverCommentaryCallback(this))


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
