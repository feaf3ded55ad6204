/*
 * Shows a timed card about one player in a match: a batsman who is out, a batsman who is not out,
 * or a bowler. onViewCreated reads the flags and the parcelled stats from the arguments, fills the
 * views through updateViews, and clears the matching pending stats field on the host
 * ScoreBoardActivity. updateViews starts a progress bar with one five-second story. When it
 * completes, onComplete closes this dialog and asks the activity for the next stats dialog.
 * Touching the root view or either list pauses the progress while pressed and resumes it on
 * release or cancel.
 */
package app.scorecard.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.award.listeners.StatesAdapter
import com.norvirex.norvirex.model.PlayerStatsData
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import jp.shts.android.storiesprogressview.StoriesProgressView
import kotlinx.android.synthetic.main.raw_dialog_new_player_in_match.*

class PlayerStatsDialog : DialogFragment(), StoriesProgressView.StoriesListener {
    // Set only in onViewCreated from the arguments, and read by PlayerInsightsClickListener to get
    // the player id.
    var playerStats: PlayerStatsData? = null
        private set
    private var matchId: Int = 0
    private var isBatsman: Boolean = true
    private var isOut: Boolean = false
    // Passed as the story count and never changed here, so one 5000 ms segment is the dialog's
    // whole lifetime.
    private var storiesCount: Int = 1
    override fun onNext() {

    }

    override fun onPrev() {

    }

    // One instance is shared by the root view and both lists, so pressing any of them pauses the
    // same progress view.
    private val storiesTouchListener = StoriesTouchListener(this)
    // Runs when the progress finishes. The host must be a ScoreBoardActivity, or the cast throws.
    override fun onComplete() {
        dialog?.dismiss()
        (activity as ScoreBoardActivity).showPlayerStatsDialog()
    }

    // Adds the fragment with a plain commit inside a try, so an exception from the transaction,
    // such as committing after state is saved, is printed instead of crashing.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
    companion object {
        fun newInstance(): PlayerStatsDialog {
            return PlayerStatsDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window background is made transparent so only the inflated layout's own shapes show
        // around the card.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.raw_dialog_new_player_in_match, container)
        view.setOnTouchListener(storiesTouchListener)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be set before the dialog is shown, or the !! throws. A missing
        // match_id reads as 0, and missing flags read as false.
        matchId = arguments!!.getInt("match_id", 0)
        isBatsman = arguments!!.getBoolean("isBatsman")
        isOut = arguments!!.getBoolean("extra_is_out")

        val batsmanLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclePlayerStats.layoutManager=batsmanLayoutManager

        val statementsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvCurrentFormStatement.layoutManager=statementsLayoutManager


        recyclePlayerStats.setOnTouchListener(storiesTouchListener)
        rvCurrentFormStatement.setOnTouchListener(storiesTouchListener)

        // This must be read before updateViews, which dismisses the dialog when the value is null.
        playerStats = arguments!!.getParcelable("extra_new_player_data")
        updateViews()
        // Clears the activity field for the kind of card shown and picks the matching graphic.
        // This runs even when updateViews has already dismissed the dialog for missing data.
        if (isBatsman) {
            if (isOut) {
                (activity as ScoreBoardActivity).outBatsmanStats = null
                ivGraphics.setImageResource(R.drawable.out_batsman_graphic)
            } else {
                (activity as ScoreBoardActivity).nextBatsmanStats = null
                ivGraphics.setImageResource(R.drawable.batsman_graphic)
            }
        } else {
            (activity as ScoreBoardActivity).nextBowlerStats = null
            ivGraphics.setImageResource(R.drawable.bowler_graphic)
        }
    }

    private fun updateViews() {

        val data = playerStats

        // Missing stats or player info closes the dialog without filling the views, so the
        // insights button listener and the progress are never set up.
        if (data == null) {
            dialog?.dismiss()
            return
        }
        if (data.playerInfo == null) {
            dialog?.dismiss()
            return
        }

        val playerInfo = data.playerInfo!!

        tvTitle.text = data.headerText
        tvPlayerName.text = playerInfo.playerName
        // The style line shows how the batsman got out if they are out, their batting hand if not,
        // and the bowling type for a bowler.
        if (isBatsman) {
            if (isOut) {
                tvStyle.text = playerInfo.howToOut
            } else {
                tvStyle.text = playerInfo.battingHand
            }
        } else {
            tvStyle.text = playerInfo.bowlingType
        }
        tvFooter.text = data.footerText
        tvFooter1.text = data.footerText1
        btnViewInsights.text = data.buttonText

        if (!AppUtils.isEmptyString(playerInfo.profilePhoto))
            AppUtils.loadImage(activity, playerInfo.profilePhoto, ivPlayerPhoto, true, true, -1, false, null, "m", "user_profile/")


        val playerStatesAdapter = StatesAdapter(activity, R.layout.raw_player_match_states, data.playerStat)
        recyclePlayerStats.adapter=playerStatesAdapter


        // With no statements, both the statement list and its divider are hidden.
        if (data.statements.isNotEmpty()) {
            val tipsAdapter = MatchTipsAdapter(data.statements)
            rvCurrentFormStatement.apply {
                adapter = tipsAdapter
                visibility = View.VISIBLE
            }
            rawCurrentFormDivider.visibility = View.VISIBLE
        } else {
            rawCurrentFormDivider.visibility = View.GONE
            rvCurrentFormStatement.visibility = View.GONE
        }
        // A matchCount of 1 or more shows the first footer. A count of 0 or less shows the second.
        if (data.matchCount > 0) {
            layFooter1.visibility = View.VISIBLE
            layFooter2.visibility = View.GONE
        } else {
            layFooter1.visibility = View.GONE
            layFooter2.visibility = View.VISIBLE
        }
        btnViewInsights.setOnClickListener(PlayerInsightsClickListener(this))
        // With 1 story at 5000 ms, onComplete fires about five seconds after the start, plus any
        // time the progress was held paused by touches.
        stories.apply {
            setStoriesCount(storiesCount) // <- number of stories
            setStoryDuration(5000L) // <- duration of each story
            setStoriesListener(this@PlayerStatsDialog) // <- listener
            startStories() // <- start progress
        }

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
