package app.insights.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.norvirex.android.view.TextView
import com.norvirex.android.view.WrapContentViewPager
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerInsights

/**
 * The face-off tab of a player's insights: the user picks an opponent, and two pages show the
 * player batting against that bowler and bowling to that batsman, for the host screen's filters.
 * Each page loads when first shown and again after the opponent or the filters change.
 */
class FaceOffInsightsFragment : Fragment() {
    var playerInsights: PlayerInsights? = null
    /** The opponent; none until the user picks one. */
    var player: Player? = null
    var playerId = 0
    var teamIds: String? = null
    var tournamentIds: String? = null
    var ballType: String? = null
    var matchInning: String? = null
    var isSample = false
    /** Whether the face-off pages show (an opponent is chosen); false shows the prompt instead. */
    var expanded = false
    /** Whether the page on screen has its face-off loaded. */
    var emptyShown = false
    /** Batting face-off loaded. */
    var isPlayersSelected: Boolean? = false
    /** Bowling face-off loaded. */
    var isTeamsSelected: Boolean? = false
    var pagerAdapter: PlayerPagerAdapter? = null

    /** The bowling page's loaded state, as its response reports it. */
    var isRefreshing: Boolean
        get() = isTeamsSelected == true
        set(value) {
            isTeamsSelected = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_face_off_insights, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSample = requireActivity().intent.getBooleanExtra("isSample", false)
        pagerAdapter = PlayerPagerAdapter(childFragmentManager, 2)
        val viewPager = view.findViewById<WrapContentViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(FaceOffTabPageChangeListener(this))
        view.findViewById<View>(R.id.tvFaceOffBatting).setOnClickListener(PagerFirstClickListener(this))
        view.findViewById<View>(R.id.tvFaceOffBowling).setOnClickListener(PagerSecondClickListener(this))
        view.findViewById<View>(R.id.btnSelectPlayer).setOnClickListener(FaceOffSelectPlayerClickListener(this))
        view.findViewById<View>(R.id.tvHideInsightData).setOnClickListener(InsightDataClickListener(this))
        view.findViewById<View>(R.id.tvShowInsightData).setOnClickListener(InsightDataShowClickListener(this))
        refreshInsightLayout(view.findViewById(R.id.lnrInsightData))
    }

    /** Keeps the host screen's player and filters; an opponent given here replaces the chosen one. */
    fun initFilters(insights: PlayerInsights?, player: Player?, teamIds: String?, tournamentIds: String?, ballType: String?,
                    matchInning: String?) {
        playerInsights = insights
        playerId = insights?.playerId ?: playerId
        if (player != null) this.player = player
        this.teamIds = teamIds
        this.tournamentIds = tournamentIds
        this.ballType = ballType
        this.matchInning = matchInning
        view?.post(FaceOffPlayerImageLoader(this, insights))
        resetInsights()
        loadCurrentPage()
    }

    /** The batting page reports whether its face-off came in. */
    fun setDataLoaded(loaded: Boolean) {
        isPlayersSelected = loaded
    }

    /** Forgets what both pages loaded, so each loads again when shown. */
    fun resetInsights() {
        isPlayersSelected = false
        isTeamsSelected = false
    }

    /** Drops the opponent and what was loaded for it. */
    fun resetInsightData() {
        player = null
        resetInsights()
        view?.findViewById<TextView>(R.id.tvOpponentName)?.text = getString(R.string.select_player)
    }

    fun refreshInsightLayout(layout: LinearLayout) {
        layout.visibility = if (expanded) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.tvShowInsightData).visibility = if (expanded) View.GONE else View.VISIBLE
        if (expanded) loadCurrentPage()
    }

    private fun loadCurrentPage() {
        val viewPager = view?.findViewById<WrapContentViewPager>(R.id.viewPager) ?: return
        if (viewPager.currentItem == 0) {
            emptyShown = isPlayersSelected!!
            loadPlayers()
        } else {
            emptyShown = isTeamsSelected!!
            loadTeams()
        }
    }

    /** The batting page, unless it is loaded already. */
    fun loadPlayers() {
        if (!emptyShown && player != null) (pagerAdapter?.getCachedFragment(0) as FaceOffFragment?)?.loadFaceOff(this)
    }

    /** The bowling page, unless it is loaded already. */
    fun loadTeams() {
        if (!emptyShown && player != null) (pagerAdapter?.getCachedFragment(1) as FaceOffFragment?)?.loadFaceOff(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("Selected Player")) {
            player = data.getParcelableExtra("Selected Player")
            requireView().findViewById<TextView>(R.id.tvOpponentName).text = player?.name
            resetInsights()
            expanded = true
            refreshInsightLayout(requireView().findViewById(R.id.lnrInsightData))
        }
    }
}
