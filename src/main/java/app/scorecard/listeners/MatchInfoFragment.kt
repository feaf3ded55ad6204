/*
 * Shows a match's teams, tournament, format, date, toss, ground, officials, notes and close of
 * play from one JSON object passed to bindMatchInfo. The view shows an error message until that
 * call, and bindMatchInfo first switches to the content view. Officials come either from the
 * payload or from a tagged API request whose callback is given this fragment; the shared officials
 * list and setupOfficialsList rebuild that section. Tapping a team header or an officials row
 * opens MatchTeamPlayerActivity with the match id, both team names and a position. The companion
 * object lets outside code read the officials list, rebuild it and open the team player screen.
 */
package app.scorecard.listeners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.CloseOfPlayModel
import com.norvirex.norvirex.model.MatchNotesModel
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.scorecard.MatchTeamPlayerActivity
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import kotlinx.android.synthetic.main.fragment_match_info.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MatchInfoFragment : Fragment() {

    /**
     * Stays -1 until bindMatchInfo runs. After that it holds the payload's match_id, or 0 when
     * that key is missing, and it is passed to MatchTeamPlayerActivity.
     */
    private var matchId: Int = -1
    /**
     * Public and shared: filled here from the payload, and reachable through the companion
     * getOfficials so other code can fill it before calling refreshOfficials.
     */
    val officials = ArrayList<MatchOfficials>()
    private var teamAName = ""
    private var teamBName = ""
    /**
     * One instance is kept so setupOfficialsList can remove it before adding it again.
     */
    private val officialsClickListener = OfficialsClickListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_match_info, container, false)
    }

    override fun onStop() {
        // Cancels the officials request, using the same tag as the one enqueued in
        // addMatchOfficial, so its reply is not handled after the fragment stops.
        ApiCallManager.cancelCall("create_official")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off here; the color scheme is still set on the layout.
        swipeLayout.isEnabled = false
        swipeLayout.setColorSchemeResources(
            R.color.colorPrimary, R.color.green_background_color,
            R.color.orange_dark, R.color.blue
        )
        rvMatchOfficials.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is off for each list so the enclosing nestedScrollView scrolls them as
        // one page.
        rvMatchOfficials.isNestedScrollingEnabled = false
        rvCloseOfPlay.layoutManager = LinearLayoutManager(activity)
        rvCloseOfPlay.isNestedScrollingEnabled = false
        rvMatchNotes.layoutManager = LinearLayoutManager(activity)
        rvMatchNotes.isNestedScrollingEnabled = false

        rltTeamA.setOnClickListener(FirstTabClickListener(this))
        rltTeamB.setOnClickListener(SecondTabClickListener(this))

        // Always false, so the insights block stays hidden
        if ("0".equals("1", ignoreCase = true)) {
            layInsights.visibility = View.VISIBLE
            tvInsights.visibility = View.VISIBLE
        } else {
            layInsights.visibility = View.GONE
            tvInsights.visibility = View.GONE
        }

        // The host activity must be a ScoreBoardActivity; the cast throws otherwise.
        if (!(activity as ScoreBoardActivity).isProUser) {
            tvInsightsMessage.text = getString(R.string.nalyse_in_depth_with)
        }

        // The error state stays visible until bindMatchInfo is called with data.
        setErrorState(true)
        setupInsightsButton()
    }


    private fun setupInsightsButton() {
        btnViewInsights.setOnClickListener(ScoreboardInsightsClickListener(this))
    }

    fun getMatchId() = matchId
    /**
     * team_a and team_b must be JSON objects, because their fields are read without a null check.
     * Every other key falls back to the opt defaults of an empty string, 0 or null.
     */
    fun bindMatchInfo(jsonObject: JSONObject) {

        setErrorState(false)

        matchId = jsonObject.optInt("match_id")

        val teamAJson = jsonObject.optJSONObject("team_a")
        val teamBJson = jsonObject.optJSONObject("team_b")

        teamAName = teamAJson.optString("name")
        teamBName = teamBJson.optString("name")
        val teamAId = teamAJson.optInt("id")
        val teamBId = teamBJson.optInt("id")

        if (AppUtils.isEmptyString(teamAJson.optString("logo"))) {
            imgTeamALogo.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                activity, teamAJson.optString("logo"), imgTeamALogo,
                true, true, -1, false, null, "s", "team_logo/"
            )
        }
        tvTeamAName.text = teamAJson.optString("name")

        if (AppUtils.isEmptyString(teamBJson.optString("logo"))) {
            imgTeamBLogo.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                activity, teamBJson.optString("logo"), imgTeamBLogo,
                true, true, -1, false, null, "s", "team_logo/"
            )
        }
        tvTeamBName.text = teamBJson.optString("name")

        // The round text becomes "-" when empty and otherwise gets a leading space, so "Final" is
        // shown as " Final".
        var matchRound = jsonObject.optString("tournament_round_name")

        // Without a tournament name the match is labeled individual and the round row is hidden.
        // With one, the name is restyled and opens that tournament's matches on tap.
        if (AppUtils.isEmptyString(jsonObject.optString("tournament_name"))) {
            tvTournamentName.text = getString(R.string.individual_match)

            lnrRound.visibility = View.GONE
        } else {
            if (AppUtils.isEmptyString(matchRound)) {
                matchRound = "-"
            } else {
                matchRound = " $matchRound"
            }
            tvMatchRound.text = matchRound
            tvTournamentName.text = jsonObject.optString("tournament_name").trim()

            AppUtils.applyFont(
                activity,
                tvTournamentName,
                getString(R.string.font_sourcesans_pro_semibold)
            )

            activity?.let {
                val color = ContextCompat.getColor(it, R.color.win_team)
                tvTournamentName.setTextColor(color)
            }

            val tournamentId = jsonObject.optInt("tournament_id")
            tvTournamentName.setOnClickListener(TournamentMatchesClickListener(this, tournamentId))
        }

        // match_inning 1 shows overs and the match type; any other value shows the two-innings
        // label and hides the overs row.
        if (jsonObject.optInt("match_inning") == 1) {
            tvOvers.text = jsonObject.optString("overs")
            tvMatchType.text = jsonObject.optString("match_type").trim()
        } else {
            tvMatchType.text = getString(R.string.two_inning)
            lnrOvers.visibility = View.GONE
        }

        // Converts the ISO-style start time into a day-month-year, 12-hour display string using
        // the two patterns given.
        tvDateTime.text = AppUtils.changeDateFormat(
            jsonObject.optString("start_datetime"),
            "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy hh:mm aa"
        )
        tvTossDetails.text = jsonObject.optString("toss_details").trim()
        // When city_name is empty the text still ends with ", ".
        tvGround.text = jsonObject.optString("ground_name") + ", " + jsonObject.optString("city_name")
        tvBallType.text = jsonObject.optString("ball_type")

        // Type 1 fetches officials from the API. Otherwise they come from the payload and
        // replace officials.
        if (jsonObject.optInt("type") == 1) {
            addMatchOfficial(jsonObject.optInt("match_id"))
        } else {
            val officialJson = jsonObject.optJSONArray("match_official")
            // A missing or empty array leaves the current officials and their section unchanged.
            if (officialJson != null && officialJson.length() > 0) {
                officials.clear()
                for (i in 0 until officialJson.length()) {
                    val matchOfficials = MatchOfficials(officialJson.optJSONObject(i))
                    officials.add(matchOfficials)
                }
                setupOfficialsList()
            }
        }

        val matchNotes = ArrayList<MatchNotesModel>()
        // A missing match_notes array is treated as empty, which gives an empty notes section.
        val matchNotesJson = jsonObject.optJSONArray("match_notes") ?: JSONArray()
        for (i in 0 until matchNotesJson.length()) {
            val mn = MatchNotesModel(matchNotesJson.optJSONObject(i))
            matchNotes.add(mn)
        }

        // Notes are merged per team for single-innings matches and per day otherwise
        val matchNotesList = ArrayList<MatchNotesModel>()
        for (matchNote in matchNotes) {

            // The first note opens the list. When match_inning is neither 1 nor 2, no note is ever
            // added, because every later branch also tests for 1 or 2.
            if (matchNotesList.size == 0) {
                if (jsonObject.optInt("match_inning") == 1) {
                    matchNote.matchNoteTitle = if (matchNote.teamId == teamAId)
                        teamAName else teamBName
                    matchNotesList.add(matchNote)
                }
                if (jsonObject.optInt("match_inning") == 2) {
                    matchNote.matchNoteTitle = "Day " + matchNote.day
                    matchNotesList.add(matchNote)
                }
                continue
            }

            var isItemAdded = false
            var isDayItemAdded = false
            // The notes are grouped by team id when match_inning is 1. With team A id 5, notes for
            // teams 5, 7, 5 give two entries: team A's name over the first and third notes joined
            // by "<br/> <hr>", then team B's note. For any other match_inning they are grouped by
            // day instead.
            for (i in 0 until matchNotesList.size) {
                val note = matchNotesList[i]

                if (jsonObject.optInt("match_inning") == 1) {
                    if (note.teamId == matchNote.teamId) {
                        note.matchNoteTitle = if (note.teamId == teamAId)
                            teamAName else teamBName
                        // This edits the model object taken from matchNotes, so the first note of
                        // each group holds the merged HTML.
                        note.matchNote = note.matchNote + "<br/> <hr>" + matchNote.matchNote
                        matchNotesList[i] = note
                        isItemAdded = true
                        break
                    }
                } else {
                    if (note.day == matchNote.day) {
                        note.matchNoteTitle = "Day " + note.day
                        note.matchNote = note.matchNote + "<br/> <hr>" + matchNote.matchNote
                        matchNotesList[i] = note
                        isDayItemAdded = true
                        break
                    }
                }
            }

            // No entry with this team id exists yet, so the note starts a new one titled with its
            // team's name. Any id other than team A's gets team B's name.
            if (!isItemAdded && jsonObject.optInt("match_inning") == 1) {
                matchNote.matchNoteTitle =
                    if (matchNote.teamId == teamAId) teamAName else teamBName
                matchNotesList.add(matchNote)
            }

            // No entry for this day exists yet, so the note starts a new "Day n" entry.
            if (!isDayItemAdded && jsonObject.optInt("match_inning") == 2) {
                matchNote.matchNoteTitle = "Day " + matchNote.day
                matchNotesList.add(matchNote)
            }
        }

        setupMatchNotes(matchNotesList)

        setupCloseOfPlay(jsonObject.optJSONArray("match_close_of_play"))
    }

    /**
     * True hides the content and shows the generic error text. False shows the content and hides
     * the error container, but leaves progressBar and txt_error as they are.
     */
    private fun setErrorState(isError: Boolean) {
        if (isError) {
            nestedScrollView.visibility = View.GONE
            rel_error.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            txt_error.visibility = View.VISIBLE
            txt_error.text = getString(R.string.something_wrong)
        } else {
            nestedScrollView.visibility = View.VISIBLE
            rel_error.visibility = View.GONE
        }
    }

    private fun setupCloseOfPlay(closeOfPlay: JSONArray?) {
        val list = ArrayList<CloseOfPlayModel>()

        // A JSONException while building the models is printed, and the rows built before it are
        // still shown.
        try {
            closeOfPlay?.let {
                for (i in 0 until closeOfPlay.length()) {
                    list.add(CloseOfPlayModel(closeOfPlay.optJSONObject(i)))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The close of play section appears only when at least one row was built.
        if (list.size > 0) {
            layCloseOfPlay.visibility = View.VISIBLE

            val adapter = CloseOfPlayAdapter(R.layout.raw_match_notes, list, activity)

            rvCloseOfPlay.adapter = adapter
        } else {
            layCloseOfPlay.visibility = View.GONE
        }
    }

    /**
     * The notes section shows the merged list, or is hidden when bindMatchInfo produced no
     * entries.
     */
    private fun setupMatchNotes(list: ArrayList<MatchNotesModel>) {
        if (list.size > 0) {
            layMatchNotes.visibility = View.VISIBLE

            val adapter = MatchNotesAdapter(R.layout.raw_match_notes, list, activity)

            rvMatchNotes.adapter = adapter
        } else {
            layMatchNotes.visibility = View.GONE
        }
    }

    /**
     * Passes the tapped officials row position straight through as the position extra of the team
     * player screen.
     */
    inner class OfficialsClickListener(private val scoreBoardFragment: MatchInfoFragment) :
        OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            scoreBoardFragment.launchTeamPlayers(position)
        }
    }

    /**
     * The team A header opens the team player screen at position 0 and the team B header at
     * position 1.
     */
    inner class FirstTabClickListener(private val scoreBoardFragment: MatchInfoFragment) :
        View.OnClickListener {

        override fun onClick(v: View) {
            scoreBoardFragment.launchTeamPlayers(0)
        }
    }

    inner class SecondTabClickListener(private val scoreBoardFragment: MatchInfoFragment) :
        View.OnClickListener {

        override fun onClick(v: View) {
            scoreBoardFragment.launchTeamPlayers(1)
        }
    }

    /**
     * The request carries the device id and auth token and is tagged "create_official" so onStop
     * can cancel it. MatchOfficialsCallback is given this fragment to handle the reply.
     */
    private fun addMatchOfficial(matchId: Int) {
        ApiCallManager.enqueue(
            "create_official",
            NorviRex.apiClient.getMatchOfficial(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                matchId
            ),
            MatchOfficialsCallback(this)
        )
    }

    /**
     * Public entry point that rebuilds the officials section from the current contents of
     * officials.
     */
    fun refreshOfficials() = setupOfficialsList()

    /**
     * A new adapter is built over the shared list on each call, and an empty list hides the
     * section.
     */
    private fun setupOfficialsList() {
        if (officials.size > 0) {

            layMatchOfficial.visibility = View.VISIBLE

            val adapter = MatchOfficialsAdapter(
                R.layout.raw_match_official,
                officials,
                activity
            )

            rvMatchOfficials.adapter = adapter
        } else {
            layMatchOfficial.visibility = View.GONE
        }

        // Removing the listener before adding it keeps repeated calls from registering it twice.
        rvMatchOfficials.removeOnItemTouchListener(officialsClickListener)
        rvMatchOfficials.addOnItemTouchListener(officialsClickListener)
    }

    private fun launchTeamPlayers(position: Int) {
        val teamPlayersIntent = Intent(activity, MatchTeamPlayerActivity::class.java)
        teamPlayersIntent.putExtra("match_id", matchId)
        teamPlayersIntent.putExtra("team_A", teamAName)
        teamPlayersIntent.putExtra("team_B", teamBName)
        teamPlayersIntent.putExtra("position", position)
        // Throws if the fragment is no longer attached to an activity.
        activity!!.startActivity(teamPlayersIntent)
    }

    /**
     * Adds 58dp of bottom padding to the scroll view. It does nothing when the fragment is not
     * added or the view does not exist.
     */
    fun adjustScrollPadding() {
        if (isAdded && nestedScrollView != null) {
            nestedScrollView.setPadding(0, 0, 0, AppUtils.convertDpToPixels(activity, 58))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwarders that take a fragment instance and reach its officials list and private methods
     * for outside callers.
     */
    companion object {
        fun getOfficials(fragment: MatchInfoFragment): ArrayList<MatchOfficials> = fragment.officials

        fun refreshOfficials(fragment: MatchInfoFragment) {
            fragment.setupOfficialsList()
        }

        fun onTeamPlayerSelected(fragment: MatchInfoFragment, position: Int) {
            fragment.launchTeamPlayers(position)
        }
    }
}
