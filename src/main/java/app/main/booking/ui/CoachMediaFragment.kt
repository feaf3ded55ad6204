/*
 * Shows one of three lists in a single RecyclerView: coaches or media parsed from JSON handed in
 * by the caller, or paged matches fetched from the server for a ground or a service type.
 * applyFilter stores the filter and schedules ReviewClearTask 400 ms later, which empties every
 * list and calls fetchMatches for page 0. The response is flattened into header-plus-score items;
 * the first page creates MatchCardAdapter and later pages refresh it. isLoading, isRequesting and
 * baseResponse together decide whether onLoadMoreRequested asks for the next page named in the
 * last response or ends load-more after 1500 ms. Tapping a match row goes through openMatch, which
 * opens a scoreboard or an upcoming-match screen and always puts the batting-first team first.
 */
package app.main.booking.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.model.TeamPlayers
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import app.ui.handlers.MatchCardAdapter
import app.scorecard.listeners.MediaAdapter
import com.norvirex.android.util.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import app.booking.ui.PlayersAdapter

/**
 * Implements RequestLoadMoreListener so MatchCardAdapter, once fetchMatches registers this
 * fragment with it, calls back into onLoadMoreRequested.
 */
class CoachMediaFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * True once the match adapter is attached. While false, fetchMatches shows the
     * spinner, and onLoadMoreRequested does not fetch.
     */
    private var isLoading: Boolean = false

    /**
     * Ground filter sent to both match endpoints; fetchMatches unwraps it with !!, so a null
     * stored here throws when the delayed fetch runs.
     */
    private var groundId: Int? = 0
    /**
     * Media rows for loadMedia; loadMedia only appends, and only ReviewClearTask empties it.
     */
    private val mediaList = ArrayList<Media>()
    /**
     * Stays null until a successful response has at least one entry in its match arrays; after
     * that it is reused for every later page and filter, since nothing resets it.
     */
    private var matchAdapter: MatchCardAdapter? = null
    /**
     * Kept as a single instance so applyFilter can remove and re-add the same listener object.
     */
    private val reviewItemClickListener = ReviewItemClickListener()
    /**
     * Coach rows for loadCoaches, which only appends; only ReviewClearTask empties it.
     */
    private val coaches = ArrayList<TeamPlayers>()
    /**
     * Flat list fed to MatchCardAdapter: each kept match adds a HEADER row and then a SCORE row,
     * so three matches give six items.
     */
    private var matchItems = ArrayList<MultipleMatchItem>()
    /**
     * True while a match request is in flight; success and failure clear it before their isAdded
     * check, so a detached fragment does not leave later load-more calls blocked.
     */
    private var isRequesting = false
    /**
     * Last successful match response; onLoadMoreRequested reads its page data to choose the next
     * page number and datetime cursor.
     */
    private var baseResponse: BaseResponse? = null
    /**
     * Set by applyFilter when serviceTypeId is 0; it picks getMatchesByGroundId over
     * getServiceMatches and the ground texts over the service texts.
     */
    private var isGroundMode: Boolean = false
    /**
     * Service filter: 1 and 2 pick the umpire and scorer texts, and any other non-zero value picks
     * the commentator text.
     */
    private var serviceTypeId: Int? = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off; data arrives only through loadCoaches, loadMedia,
        // applyFilter and adapter load-more.
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipeLayout.isEnabled = false

    }

    /**
     * Needs a created view, since every step goes through requireView. Calling it twice without
     * ReviewClearTask in between shows the coaches from both calls.
     */
    fun loadCoaches(jsonObject: JSONObject) {
        // The spinner is hidden first because this data is handed in rather than fetched.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycle_news).layoutManager = layoutManager
        // optJSONArray returns null when "coaches" is missing or is not an array, which skips the
        // loop and leads to the empty state if no coaches were loaded earlier.
        val coachArray = jsonObject.optJSONArray("coaches")
        if (coachArray != null) {
            for (i in 0 until coachArray.length()) {
                // getJSONObject throws JSONException if an entry is not an object, which ends the
                // whole call before any adapter is set.
                val coachObject = coachArray.getJSONObject(i)
                val teamPlayers = TeamPlayers()
                // optString yields an empty string for a missing key, so a coach without a name
                // still gets a row.
                teamPlayers.setName(coachObject.optString("contact_person_name"))
                teamPlayers.setProfilePhoto(coachObject.optString("profile_photo"))
                teamPlayers.setPlayerSkills(coachObject.optString("coach_profile"))
                coaches.add(teamPlayers)
            }
        }

        // Checks the whole accumulated list, so coaches from an earlier call also count here.
        if (coaches.size > 0) {
            val playersAdapter = PlayersAdapter(activity, R.layout.raw_coach, coaches)
            requireView().findViewById<RecyclerView>(R.id.recycle_news).adapter = playersAdapter
        } else {
            showEmptyState(true, getString(R.string.no_data), R.drawable.coach_blank_state)
        }
    }

    /**
     * Starts match mode. It must run after the view exists, and serviceTypeId must be non-null
     * because of the !! below. For example, (12, 0) fetches matches by ground 12, and (12, 2)
     * fetches service-type-2 matches for ground 12 with the scorer note.
     */
    fun applyFilter(groundId: Int?, serviceTypeId: Int?) {

        // Resets to a vertical list in case loadMedia switched the RecyclerView to a grid.
        requireView().findViewById<RecyclerView>(R.id.recycle_news).layoutManager =
            LinearLayoutManager(activity!!)
        this.groundId = groundId
        this.serviceTypeId = serviceTypeId


        isGroundMode = serviceTypeId!! == 0
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The delayed task clears all lists and then requests page 0.
        Handler().postDelayed(ReviewClearTask(), 400)

        // The same touch listener is removed first, so repeated calls register it only once.
        requireView().findViewById<RecyclerView>(R.id.recycle_news)
            .removeOnItemTouchListener(reviewItemClickListener)
        requireView().findViewById<RecyclerView>(R.id.recycle_news)
            .addOnItemTouchListener(reviewItemClickListener)
        // The note stays visible for every mode; only its text changes below.
        requireView().findViewById<TextView>(R.id.tvNote).visibility =View.VISIBLE
        if (isGroundMode) {
            requireView().findViewById<TextView>(R.id.tvNote).text = getString(R.string.matches_played_on_ground)
        }else{
            if(serviceTypeId==1) {
                requireView().findViewById<TextView>(R.id.tvNote).text =getString(R.string.matches_played_on_umpire)
            }else if(serviceTypeId==2) {
                requireView().findViewById<TextView>(R.id.tvNote).text =getString(R.string.matches_played_on_scorer)
            }else{
                requireView().findViewById<TextView>(R.id.tvNote).text =getString(R.string.matches_played_on_commentator)
            }
        }


    }

    /**
     * A touch listener that turns a plain tap on a row into openMatch with that row's adapter
     * position.
     */
    inner class ReviewItemClickListener : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            openMatch(position)
        }
    }

    /**
     * pageNo and datetime go to the endpoint unchanged: the first page uses 0 and 0 from
     * ReviewClearTask, and later pages use the values from baseResponse.page.
     */
    private fun fetchMatches(pageNo: Long?, datetime: Long?) {
        // Returns early when detached, because both requireView and activity are needed below.
        if (!isAdded) {
            return
        }
        // The full-screen spinner appears only before an adapter exists; later pages rely on the
        // adapter's load-more state instead.
        if (!isLoading) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        // Stays true once the adapter exists, so later pages can keep loading more.
        isLoading = matchAdapter != null
        // Set before enqueueing so a load-more callback arriving meanwhile does not start a second
        // request.
        isRequesting = true
        // Ground mode omits serviceTypeId; service mode sends both ids, and serviceTypeId!! throws
        // if it is null.
        val call: Call<JsonObject> = if (isGroundMode) {
            NorviRex.apiClient.getMatchesByGroundId(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                groundId!!,
                pageNo,
                datetime
            )
        } else {
            NorviRex.apiClient.getServiceMatches(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                groundId!!,
                serviceTypeId!!,
                pageNo,
                datetime
            )
        }

        // The request is enqueued under the tag "get_matches", and its result comes back through
        // the callback object below.
        ApiCallManager.enqueue(
            "get_matches",
            call,
            object : CallbackAdapter() {
                override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                    // A non-null error goes to failure; otherwise the response goes to success.
                    if (err != null) failure() else success(response)
                }

                fun success(result: Any?) {
                    // Stored before the isAdded check, so the paging data is kept even if the view
                    // has gone.
                    baseResponse = result as BaseResponse

                    isRequesting = false
                    if (!isAdded) {
                        return
                    }

                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (baseResponse!!.data != null) {
                        // The data payload is turned into a string and parsed again as a
                        // JSONObject, but only when AppUtils.isValidString accepts the text.
                        val advertise: String = baseResponse!!.data.toString()
                        if (AppUtils.isValidString(advertise)) {
                            try {
                                val jsonObject = JSONObject(advertise)
                                // A missing array is treated as empty, so a response with only
                                // "past_matches" still works.
                                val upcomingMatches =
                                    jsonObject.optJSONArray("upcoming_matches") ?: JSONArray()
                                val liveMatches =
                                    jsonObject.optJSONArray("live_matches") ?: JSONArray()
                                val pastMatches =
                                    jsonObject.optJSONArray("past_matches") ?: JSONArray()
                                // All three arrays empty means this page brought nothing for the
                                // current filter.
                                if (liveMatches.length() == 0 && upcomingMatches.length() == 0 && pastMatches.length() == 0) {
                                    var message: String
                                    if (isGroundMode) {
                                        message = getString(R.string.no_match_found_on_ground)
                                    } else {

                                        // Same mapping as the note in applyFilter, but with the
                                        // "not found" texts.
                                        if(serviceTypeId==1) {
                                            message =getString(R.string.no_umpiring_matches_found)
                                        }else if(serviceTypeId==2) {
                                            message =getString(R.string.no_scoring_matches_found)
                                        }else{
                                            message =getString(R.string.no_commentry_matches_found)
                                        }

                                    }
                                    // On a later page, earlier rows stay and the load-more state
                                    // is closed; on the first page, the mode-specific empty
                                    // message is shown.
                                    if (matchItems.size > 0) {
                                        requireView().findViewById<View>(R.id.viewEmpty).visibility =
                                            View.GONE
                                        matchAdapter?.loadMoreComplete()
                                    } else {
                                        //No matches found
                                        showEmptyState(
                                            true,
                                            message,
                                            R.drawable.ic_empty_cricket_match
                                        )
                                    }
                                    // Returning here skips adapter creation, so after an empty
                                    // first page matchAdapter stays null and onLoadMoreRequested
                                    // never fetches.
                                    return
                                }

                                // Counts only the matches kept from this response, not the rows
                                // already in matchItems.
                                var matchCount = 0
                                // Live entries go in first, then upcoming, then past, which fixes
                                // the order of rows within each page.
                                for (i in 0 until liveMatches.length()) {
                                    val liveObject = liveMatches.getJSONObject(i)
                                    val matchTypeText = liveObject.optString("match_type_text", "")
                                    // Only the exact, case-sensitive text "Practice" is skipped; a
                                    // missing key becomes "" and is kept. For example, three live
                                    // entries with one practice match add four rows.
                                    if(!matchTypeText.equals("Practice")) {
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.HEADER,
                                                getString(R.string.live)
                                            )
                                        )
                                        // getJSONObject throws if "match" is missing, which jumps
                                        // to the catch below; rows already added from this
                                        // response stay in matchItems.
                                        val matchObject = liveObject.getJSONObject("match")
                                        // The SCORE row gets both the nested match object and its
                                        // wrapping entry.
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.SCORE,
                                                matchObject,
                                                liveObject
                                            )
                                        )
                                        matchCount++
                                    }
                                }
                                // Same filtering and two-row layout as the live loop, with the
                                // upcoming header.
                                for (i in 0 until upcomingMatches.length()) {
                                    val upcomingObject = upcomingMatches.getJSONObject(i)
                                    val matchTypeText =
                                        upcomingObject.optString("match_type_text", "")
                                    if (!matchTypeText.equals("Practice")) {
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.HEADER,
                                                getString(R.string.upcoming)
                                            )
                                        )
                                        val matchObject = upcomingObject.getJSONObject("match")
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.SCORE,
                                                matchObject,
                                                upcomingObject
                                            )
                                        )
                                        matchCount++
                                    }
                                }

                                // Same filtering and two-row layout again, with the past header.
                                for (i in 0 until pastMatches.length()) {
                                    val pastObject = pastMatches.getJSONObject(i)
                                    val matchTypeText =
                                        pastObject.optString("match_type_text", "")
                                    if (!matchTypeText.equals("Practice")) {
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.HEADER,
                                                getString(R.string.past)
                                            )
                                        )
                                        val matchObject = pastObject.getJSONObject("match")
                                        matchItems.add(
                                            MultipleMatchItem(
                                                MultipleMatchItem.SCORE,
                                                matchObject,
                                                pastObject
                                            )
                                        )
                                        matchCount++
                                    }
                                }
                                // A count of zero here means the arrays were not empty but every
                                // entry was a practice match.
                                if (matchCount == 0) {
                                    showEmptyState(
                                        true,
                                        getString(R.string.empty_match_text),
                                        R.drawable.ic_empty_cricket_match
                                    )
                                } else {
                                    requireView().findViewById<View>(R.id.viewEmpty).visibility =
                                        View.GONE
                                }

                                // Create the match adapter on the first page, refresh it on later pages
                                if (matchAdapter == null) {
                                    matchAdapter = MatchCardAdapter(activity, matchItems, false)
                                    // The listener is registered against recycle_news, so the
                                    // adapter reports scrolling near the end of that list through
                                    // onLoadMoreRequested.
                                    matchAdapter!!.setOnLoadMoreListener(
                                        this@CoachMediaFragment,
                                        requireView().findViewById(R.id.recycle_news)
                                    )
                                    requireView().findViewById<RecyclerView>(R.id.recycle_news).adapter =
                                        matchAdapter
                                    // From now on fetchMatches skips the full-screen spinner and
                                    // onLoadMoreRequested may fetch.
                                    isLoading = true
                                } else {
                                    // New rows were appended to matchItems above; the refresh
                                    // shows them and closes the load-more state.
                                    matchAdapter!!.notifyDataSetChanged()
                                    matchAdapter!!.loadMoreComplete()
                                }

                            } catch (e: Exception) {
                                // Catches any parse failure, including JSONException from
                                // malformed data or a missing field.
                                e.printStackTrace()
                                if (matchItems.size > 0) {
                                    requireView().findViewById<View>(R.id.viewEmpty).visibility =
                                        View.GONE
                                } else {
                                    showEmptyState(
                                        true,
                                        getString(R.string.empty_match_text),
                                        R.drawable.ic_empty_cricket_match
                                    )
                                }
                            }

                        } else {
                            // The data was present but failed the isValidString check.
                            if (matchItems.size > 0) {
                                requireView().findViewById<View>(R.id.viewEmpty).visibility =
                                    View.GONE
                            } else {
                                showEmptyState(
                                    true,
                                    getString(R.string.empty_match_text),
                                    R.drawable.ic_empty_cricket_match
                                )
                            }
                        }
                    } else {
                        // The response carried no data at all.
                        if (matchItems.size > 0) {
                            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
                        } else {
                            showEmptyState(
                                true,
                                getString(R.string.empty_match_text),
                                R.drawable.ic_empty_cricket_match
                            )
                        }
                    }
                }

                // Runs for any error response; besides the snackbar, it applies the same
                // empty-or-keep-rows choice as success.
                fun failure() {
                    isRequesting = false
                    if (!isAdded) {
                        return
                    }
                    AppUtils.showErrorSnackBar(
                        activity as Activity,
                        requireView().findViewById(android.R.id.content),
                        getString(R.string.error_network),
                        false
                    )
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (matchItems != null && matchItems.size > 0) {
                        requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
                    } else {
                        //No matches found
                        showEmptyState(
                            true,
                            getString(R.string.empty_match_text),
                            R.drawable.ic_empty_cricket_match
                        )
                    }
                }

                // Same steps as failure.
                fun noNetwork() {
                    isRequesting = false
                    if (!isAdded) {
                        return
                    }
                    AppUtils.showErrorSnackBar(
                        activity as Activity,
                        requireView().findViewById(android.R.id.content),
                        getString(R.string.error_network),
                        false
                    )
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (matchItems != null && matchItems.size > 0) {
                        requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
                    } else {
                        //No matches found
                        showEmptyState(
                            true,
                            getString(R.string.empty_match_text),
                            R.drawable.ic_empty_cricket_match
                        )
                    }
                }
            })
    }

    /**
     * Uses a two-column grid. A missing "media" array loads no media.
     */
    fun loadMedia(jsonObject: JSONObject, bucket: String) {
        // Hides the spinner because the media JSON is handed in, not fetched.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.recycle_news).layoutManager = layoutManager
        val mediaArray = jsonObject.optJSONArray("media")
        if (mediaArray != null) {
            for (i in 0 until mediaArray.length()) {
                // A non-object entry throws JSONException and ends the call before the adapter is
                // set.
                val mediaObject = mediaArray.getJSONObject(i)

                // optInt gives 0 and optString gives an empty string for missing keys, so
                // incomplete entries still produce a Media.
                val media = Media(
                    mediaObject.optInt("media_id"),
                    mediaObject.optString("media_type"),
                    mediaObject.optString("media"),
                    mediaObject.optString("uploaded_by"), "", mediaObject.optString("orientation")
                )
                // Every item is flagged as a photo, whatever its media_type says.
                media.setIsPhoto(1)
                mediaList.add(media)
            }

            // Built on the accumulated mediaList, so media from earlier calls that were not
            // cleared appear too.
            val mediaAdapter = MediaAdapter(R.layout.raw_media, mediaList)
            mediaAdapter.setEnableLoadMore(true)
            // The bucket argument is handed to the adapter as its uploadPath.
            mediaAdapter.uploadPath = bucket
            requireView().findViewById<RecyclerView>(R.id.recycle_news).adapter = mediaAdapter

            requireView().findViewById<RecyclerView>(R.id.recycle_news)
                .addOnItemTouchListener(ReviewImageClickListener())
        }
    }

    /**
     * Clears all three lists before requesting page 0, so rows from a previous filter or mode do
     * not mix with the new results.
     */
    inner class ReviewClearTask : Runnable {
        override fun run() {
            coaches.clear()
            mediaList.clear()
            matchItems.clear()
            fetchMatches(0, 0)


        }
    }

    /**
     * show=false only hides viewEmpty; show=true fills in the icon and title and hides the detail
     * text. The RecyclerView is left as it is in both cases.
     */
    fun showEmptyState(show: Boolean, msg: String?, icon: Int) {
        if (!show) {
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(icon)
            requireView().findViewById<TextView>(R.id.tvTitle).text = msg
            requireView().findViewById<TextView>(R.id.tvDetail).visibility = View.GONE
        }
    }

    inner class ReviewImageClickListener : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the next page only when no request is in flight, an adapter exists, and the last
     * response reports a next page; for example, nextPage 2 leads to fetchMatches(2,
     * page.datetime).
     */
    override fun onLoadMoreRequested() {
        com.orhanobut.logger.Logger.d("onLoadMoreRequested")
        if(!isRequesting && isLoading) {

            if (baseResponse != null && baseResponse!!.hasPage() && baseResponse!!.page.hasNextPage()) {
                val page = baseResponse!!.page
                fetchMatches(page.nextPage, page.datetime)
                // Returning here keeps the delayed loadMoreEnd below from closing the list while
                // the new page loads.
                return
            }
        }
        // In every other case, including while a request is still running, load-more is ended
        // after 1500 ms.
        Handler().postDelayed(PlayerMatchesRefreshTask(this@CoachMediaFragment), 1500)
    }

    /**
     * Runs 1500 ms after scheduling, so it checks again that the fragment is attached and has an
     * adapter before touching it.
     */
    inner class PlayerMatchesRefreshTask(val fragment: CoachMediaFragment?) : Runnable {
        override fun run() {
            if (fragment != null && fragment.isAdded && fragment.matchAdapter != null) {
                fragment.matchAdapter!!.loadMoreEnd(true)
            }
        }
    }

    /**
     * Returns the list object itself, so callers see later pages and any change they make alters
     * the rows behind the adapter.
     */
    fun getMatchItems(): ArrayList<MultipleMatchItem> {
        return matchItems
    }

    /**
     * Reads the tapped row from the adapter's data, so the adapter must exist. Types 1 and 3 go to
     * the scoreboard logic; every other type opens the upcoming-match screen.
     */
    private fun openMatch(position: Int) {

        val item = matchAdapter!!.data[position] as MultipleMatchItem
        if (item.type == 1 || item.type == 3) {
            // Abandoned results and walkovers are matched without regard to case.
            if (item.matchResult.equals("abandoned", ignoreCase = true) || item.winby
                    .equals(
                        "walkover",
                        ignoreCase = true
                    )
            ) {
                // If either team has at least one innings, the scoreboard opens as a finished
                // match; otherwise the upcoming-match screen opens.
                if ((item.teamAInnings != null && item.teamAInnings!!.size > 0) || (item.teamBInnings != null && item.teamBInnings!!.size > 0)) {
                    val intent = Intent(activity, ScoreBoardActivity::class.java)
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("showHeroes", true)
                    intent.putExtra("fromMatch", true)

                    // Puts the batting-first team in the team1/teamId_A slots. For example, with
                    // teamAId 5, teamBId 9 and batFirstTeamId 9, team1 is teamB and teamId_A is 9.
                    if (item.batFirstTeamId == item.teamAId) {
                        intent.putExtra("team1", item.teamA)
                        intent.putExtra("team2", item.teamB)
                        intent.putExtra(
                            "teamId_A",
                            item.teamAId
                        )
                        intent.putExtra(
                            "teamId_B",
                            item.teamBId
                        )
                        intent.putExtra("team_A_logo", item.teamALogo)
                        intent.putExtra("team_B_logo", item.teamBLogo)
                    } else {
                        intent.putExtra("team1", item.teamB)
                        intent.putExtra("team2", item.teamA)
                        intent.putExtra(
                            "teamId_A",
                            item.teamBId
                        )
                        intent.putExtra(
                            "teamId_B",
                            item.teamAId
                        )
                        intent.putExtra("team_A_logo", item.teamBLogo)
                        intent.putExtra("team_B_logo", item.teamALogo)
                    }
                    intent.putExtra("groundName", item.groundName)
                    intent.putExtra(
                        "match_id",
                        item.matchId
                    )
                    startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                } else {
                    val intent = Intent(
                        activity,
                        UpcomingMatchInfoActivityKt::class.java
                    )
                    // This screen takes the keys "matchId", "team_A" and "team_B" instead of the
                    // scoreboard's "match_id", "teamId_A" and "teamId_B", and keeps the teams in
                    // A/B order.
                    intent.putExtra("matchId", item.matchId)
                    intent.putExtra("team1", item.teamA)
                    intent.putExtra("team2", item.teamB)
                    intent.putExtra(
                        "team_A",
                        item.teamAId
                    )
                    intent.putExtra(
                        "team_B",
                        item.teamBId
                    )
                    intent.putExtra(
                        "tournament_id",
                        item.tournamentId
                    )
                    startActivity(intent)
                }
            } else {
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                // Type 1 opens as a live scoreboard without heroes; type 3 opens as not live, with
                // heroes.
                if (item.type == 1) {
                    intent.putExtra("isLiveMatch", true)
                    intent.putExtra("showHeroes", false)
                } else {
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("showHeroes", true)
                }
                intent.putExtra("fromMatch", true)
                // Same batting-first ordering as in the abandoned branch above.
                if (item.batFirstTeamId == item.teamAId) {
                    intent.putExtra("team1", item.teamA)
                    intent.putExtra("team2", item.teamB)
                    intent.putExtra(
                        "teamId_A",
                        item.teamAId
                    )
                    intent.putExtra(
                        "teamId_B",
                        item.teamBId
                    )
                    intent.putExtra("team_A_logo", item.teamALogo)
                    intent.putExtra("team_B_logo", item.teamBLogo)
                } else {
                    intent.putExtra("team1", item.teamB)
                    intent.putExtra("team2", item.teamA)
                    intent.putExtra(
                        "teamId_A",
                        item.teamBId
                    )
                    intent.putExtra(
                        "teamId_B",
                        item.teamAId
                    )
                    intent.putExtra("team_A_logo", item.teamBLogo)
                    intent.putExtra("team_B_logo", item.teamALogo)
                }
                intent.putExtra("groundName", item.groundName)
                intent.putExtra(
                    "match_id",
                    item.matchId
                )
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        } else {
            // Any type other than 1 or 3 opens the upcoming-match screen with the teams in A/B
            // order.
            val intent = Intent(
                activity,
                UpcomingMatchInfoActivityKt::class.java
            )
            intent.putExtra("matchId", item.matchId)
            intent.putExtra("team1", item.teamA)
            intent.putExtra("team2", item.teamB)
            intent.putExtra("team_A", item.teamAId)
            intent.putExtra("team_B", item.teamBId)
            intent.putExtra(
                "tournament_id",
                item.tournamentId
            )
            startActivity(intent)
        }
    }
}
