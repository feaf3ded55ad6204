/*
 * Shows one team's scorecard for a single innings: batting rows, the opposing side's bowling, fall
 * of wickets, extras and the score line. onCreateView reads the match id and innings from the
 * arguments. onViewCreated sets up the three lists, the click listeners and the batting header,
 * then calls loadScorecard, which queries the app manager and replaces the adapters. A click on
 * the arrow or the score header toggles layExpand. expandView and collapseView animate its height,
 * rotate the arrow and swap the header colors together.
 */
package app.scorecard.edit

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.scorecard.listeners.BattingDetailAdapter
import app.scorecard.listeners.MatchBowlingAdapter
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.InningBattingDetail
import com.norvirex.norvirex.model.InningBowlingDetail
import com.norvirex.norvirex.model.MatchScore
import kotlinx.android.synthetic.main.fragment_team_full_scorecard.*

class TeamScorecardFragment : Fragment(), View.OnClickListener {

    // The innings number from the arguments, passed to every app-manager query in loadScorecard.
    private var inning = 0
    private var matchId = 0
    // Assigned in loadScorecard; reading it before the first load throws because it is lateinit.
    private lateinit var matchScore: MatchScore
    private var battingAdapter: BattingDetailAdapter? = null
    private var bowlingAdapter: MatchBowlingAdapter? = null
    private var wicketAdapter: MatchBowlingAdapter? = null
    // Inflated once in onViewCreated and attached as the batting header on every load.
    private lateinit var battingHeaderView: View
    private var battingList = ArrayList<InningBattingDetail>()
    private var bowlingList = ArrayList<InningBowlingDetail>()
    private var wicketList = ArrayList<InningBowlingDetail>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_team_full_scorecard, container, false)
        // arguments!! throws if the fragment was created without a bundle, and a missing key reads
        // as 0.
        inning = arguments!!.getInt("extra_match_innings")
        matchId = arguments!!.getInt("match_id")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycle_batting.layoutManager = LinearLayoutManager(activity)
        recycle_bowling.layoutManager = LinearLayoutManager(activity)
        recycle_wkt.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off on all three lists so they do not run their own nested
        // scroll against a parent.
        recycle_batting.isNestedScrollingEnabled = false
        recycle_bowling.isNestedScrollingEnabled = false
        recycle_wkt.isNestedScrollingEnabled = false

        ivArrow.setOnClickListener(this)
        rel_score_name.setOnClickListener(this)

        // Inflated without a parent, so layout params declared on the header's root element are
        // not applied.
        battingHeaderView = activity!!.layoutInflater.inflate(R.layout.raw_battin_score_card_header, null)
        rel_to_bat.visibility = View.GONE
        rltExtras.visibility = View.VISIBLE
        rltTotal.visibility = View.GONE
        img_score_land.visibility = View.GONE
        // Runs last because loadScorecard needs the layout managers and battingHeaderView set up
        // above.
        loadScorecard()
    }

    fun loadScorecard() {
        // match gives the team ids and names of both sides
        val match = NorviRex.getInstance().appManager.getMatch(matchId)
        // matchScore decides which team batted: batting and wickets are fetched for its fkTeamId,
        // and bowling is fetched for the other side.
        matchScore = NorviRex.getInstance().appManager.getMatchScoreLastBat(matchId, inning)
        battingList = NorviRex.getInstance().appManager.getBattingDetail(matchScore.fkTeamId, matchId, inning)
        // Chooses the opponent: if team A has fkATeamID 5 and matchScore.fkTeamId is 5, the
        // bowlers come from fkBTeamID, otherwise from fkATeamID.
        bowlingList = NorviRex.getInstance().appManager.getBowlingDetail(if (match.fkATeamID == matchScore.fkTeamId) match.fkBTeamID else match.fkATeamID, matchId, inning)
        wicketList = NorviRex.getInstance().appManager.getFallOfWicketDetail(matchScore.fkTeamId, matchId, inning)


        // Uses the same A/B test as the bowling query, here to pick the batting team's name.
        txt_score_name.text = (if (match.fkATeamID == matchScore.fkTeamId) match.teamAName else match.teamBName)

        // For example, 145 runs for 6 wickets shows "145/6", and the overs appear separately in
        // parentheses.
        txt_score.text = matchScore.totalRun.toString() + "/" + matchScore.totalWicket.toString()
        txt_team_rr.text = "(" + matchScore.oversPlayed + ")"

        val getExtras = NorviRex.getInstance().appManager.getExtras(matchScore.fkTeamId, matchId, inning)
        // Index 1 is the extras total and index 0 its breakdown. A total of "0" shows a fixed
        // all-zero breakdown instead of index 0.
        if (getExtras.size > 0 && getExtras[1].equals("0", ignoreCase = true)) {
            val extraString = "Extras <b>" + getExtras[1] + "</b> (b 0, lb 0, nb 0, wd 0)"
            txt_extras.text = Html.fromHtml(extraString)
        } else if (getExtras.size > 0 && !getExtras[1].equals("0")) {
            val extraString = "Extras <b>" + getExtras[1] + "</b> (" + getExtras[0] + ")"
            txt_extras.text = Html.fromHtml(extraString)
        }
        // loadScorecard is public and can run again. The adapter from an earlier load gets removeAllHeaderView()
        // before it is replaced.
        if (battingAdapter != null) {
            battingAdapter!!.removeAllHeaderView()
        }
        battingAdapter = BattingDetailAdapter(R.layout.raw_score, battingList, activity, 0, false)
        // One header view is reused by each new adapter, so the earlier removal matters: a view
        // can have only one parent at a time.
        battingAdapter!!.addHeaderView(battingHeaderView)
        val tvMinutes = battingHeaderView.findViewById<View>(R.id.tvMinutes) as TextView
        val lnrTop = battingHeaderView.findViewById<View>(R.id.lnr_top) as LinearLayout
        recycle_batting.adapter = battingAdapter

        bowlingAdapter = MatchBowlingAdapter(R.layout.raw_bowling, bowlingList, activity, true)
        recycle_bowling.adapter = bowlingAdapter

        // With no fallen wickets the whole wickets block is hidden rather than showing an empty
        // list.
        if (wicketList.size > 0) {
            lnr_wkt.visibility = View.VISIBLE
            wicketAdapter = MatchBowlingAdapter(R.layout.raw_wicket, wicketList, activity, false)
            recycle_wkt.adapter = wicketAdapter
        } else {
            lnr_wkt.visibility = View.GONE
        }
    }

    fun collapseView(view1: View) {

        // Shrinks from the view's current measured height, which is only meaningful once the view
        // has been laid out.
        val originalHeight = view1.measuredHeight
        val a = CollapseAnimation(view1, originalHeight)
        a.duration = 200
        view1.startAnimation(a)

        // The arrow turns from 180 back to 0 degrees over the same 200 ms as the collapse, and the
        // header switches to its light style.
        rotateArrow(200, 180, 0)
        applyCollapsedHeaderStyle()
    }

    fun expandView(view1: View) {

        // Measures at the parent's exact width with unbounded height to find the full open height.
        // For example, a parent 1080 px wide yields the height the content needs at that width.
        view1.measure(View.MeasureSpec.makeMeasureSpec((view1.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight: Int
        targetHeight = view1.measuredHeight


        // start from a collapsed height before animating open
        view1.layoutParams.height = 1
        // Made visible before the animation starts so the growing area is drawn. onClick reads
        // this visibility to decide the next toggle.
        view1.visibility = View.VISIBLE
        val a = ExpandAnimation(view1, targetHeight)
        a.duration = 200
        view1.startAnimation(a)

        // The arrow turns from 0 to 180 degrees in step with the 200 ms expand, and the header
        // switches to its dark style.
        rotateArrow(200, 0, 180)
        applyExpandedHeaderStyle()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // layExpand's visibility is the toggle state: VISIBLE leads to a collapse, and any
            // other value leads to an expand.
            R.id.ivArrow, R.id.rel_score_name -> if (layExpand.visibility == View.VISIBLE) {
                collapseView(layExpand)
            } else {
                expandView(layExpand)
            }
        }
    }

    // White text on dark gray marks the header as open. applyCollapsedHeaderStyle resets the same
    // five properties.
    fun applyExpandedHeaderStyle() {
        // activity!! throws if this runs while the fragment is detached.
        txt_score_name.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        txt_team_rr.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        txt_score.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        tvInningName.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        rel_score_name.setBackgroundResource(R.color.dark_gray)
    }

    fun applyCollapsedHeaderStyle() {
        txt_score_name.setTextColor(ContextCompat.getColor(activity!!, R.color.black_text))
        txt_team_rr.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_text))
        txt_score.setTextColor(ContextCompat.getColor(activity!!, R.color.black_text))
        tvInningName.setTextColor(ContextCompat.getColor(activity!!, R.color.black_text))
        rel_score_name.setBackgroundResource(R.color.white)
    }


    fun rotateArrow(duration: Int, fromDegree: Int, toDegree: Int) {

        // The pivot is at half the arrow's width and height, so it spins about its own center.
        val rotate = RotateAnimation(
                fromDegree.toFloat(),
                toDegree.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = duration.toLong()
        // fillAfter holds the arrow at toDegree after the animation ends. Without it the arrow
        // would snap back to its original angle.
        rotate.fillAfter = true
        rotate.interpolator = LinearInterpolator()
        ivArrow.startAnimation(rotate)
    }
}
