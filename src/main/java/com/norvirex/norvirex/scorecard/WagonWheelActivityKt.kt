/*
 * Screen where the user places a shot on a ground view and, when no runs were scored, can pick the
 * wicket-keeper. onCreate copies the launch extras into the shared ScoringState object, sets up
 * the ground view, the two switches and the field labels for the striker's batting hand, and then
 * gives touch and click handling to listener objects that receive this activity. Those listeners
 * and the delayed runnables work through ScoringState and the public and companion wrappers, which
 * reach the private methods. Back and home both end in finishWithResult, which reads ScoringState
 * and returns the picked player id, angle and percentage with RESULT_OK.
 */
package com.norvirex.norvirex.scorecard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OverBall
import com.norvirex.norvirex.model.Player
import app.scorecard.listeners.ChangePlayerClickListener
import app.scorecard.listeners.ScoringState
import app.scorecard.listeners.WagonWheelAreaClickListener
import app.scorecard.listeners.WagonWheelDotEnableListener
import app.scorecard.listeners.WagonWheelEditRunnable
import app.scorecard.listeners.WagonWheelEnableListener
import app.scorecard.listeners.WagonWheelResetClickListener
import app.scorecard.listeners.WagonWheelTutorialListener
import app.scorecard.listeners.WicketKeeperClickListener
import app.scorecard.listeners.WicketKeeperRunnable
import app.scorecard.listeners.WicketKeeperTouchListener
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import widget.popup.ShowcaseView
import kotlinx.android.synthetic.main.activity_wagon_wheel.*

class WagonWheelActivityKt : AppCompatActivity() {

    // onActivityResult accepts a result only when it carries this value, and requestCode exposes
    // it read-only.
    private val mRequestCode = 1
    val requestCode: Int get() = mRequestCode

    // Reads the "key_wk_ww_help" flag and returns at once if it is true. Otherwise it posts
    // WicketKeeperRunnable 600 ms later, refreshes the options menu and stores the flag as true.
    // If an exception is thrown before the write, it is only printed and the flag stays unset, so
    // the help is tried again on the next launch.
    private fun showHelpOnce() {
        val prefs = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME)!!
        val keyHelpShown = "key_wk_ww_help"
        if (prefs.getBoolean(keyHelpShown, false)) return
        try {
            Handler().postDelayed(WicketKeeperRunnable(this), 600)
            invalidateOptionsMenu()
            // Mark as shown so it is not shown again
            PrefsHelper.getInstance(this, PrefKeys.PREF_NAME)!!.putBoolean(keyHelpShown, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Puts the values on the activity's own launching intent and returns that intent as the
    // result. ScoringState.overNumber goes out as "playerId", requiredRate as "extra_wagon_angle"
    // and currentRate as "extra_wagon_percentage".
    private fun finishWithResult() {
        val wagonPercentage: Double = ScoringState.currentRate
        val wagonAngle: Double = ScoringState.requiredRate

        intent.putExtra("playerId", ScoringState.overNumber)
        intent.putExtra("extra_wagon_angle", wagonAngle)
        intent.putExtra("extra_wagon_percentage", wagonPercentage)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // A player is taken only on RESULT_OK with mRequestCode. The "Selected Player" parcelable is
    // cast to Player, and its pkPlayerId becomes ScoringState.overNumber, which finishWithResult
    // later sends as "playerId". Null data or extras throw through !!.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == mRequestCode) {
            ScoringState.overNumber = (data!!.extras!!.getParcelable<Parcelable>("Selected Player") as Player).pkPlayerId
        }
    }

    // Back does not cancel: it returns RESULT_OK with whatever placement and player ScoringState
    // holds at that point.
    override fun onBackPressed() {
        finishWithResult()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.applyTheme()
        setContentView(R.layout.activity_wagon_wheel)

        // Initializes ivGround right after the layout is inflated, before the setters further down
        // configure it.
        ivGround.initialize()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Launch extras go into the shared ScoringState: "extra_wagon_run" into matchKey,
        // "match_id" into ballNumber (default 0), "wagon_is_boundary" into matchLive and "striker"
        // into player.
        ScoringState.matchKey = intent.getStringExtra("extra_wagon_run")
        ScoringState.ballNumber = intent.getIntExtra("match_id", 0)
        ScoringState.matchLive = intent.getBooleanExtra("wagon_is_boundary", false)
        ScoringState.player = intent.getParcelableExtra<Player>("striker")

        // A non-null overBall means an existing ball was passed in, and only then is the edit
        // runnable posted below.
        if (intent.hasExtra("extra_ball_statistics")) {
            ScoringState.overBall = intent.getParcelableExtra<OverBall>("extra_ball_statistics")
        } else {
            ScoringState.overBall = null
        }
        if (intent.hasExtra("out_type")) {
            ScoringState.scoreText = (intent.getStringExtra("out_type"))
        } else {
            ScoringState.scoreText = ("")
        }


        // The drop-catch option is hidden only for the three caught dismissals. For example,
        // "caught_out" hides it, while a missing out_type (stored as "") shows it.
        if (ScoringState.scoreText.equals("caught_out") || ScoringState.scoreText.equals(
                "caught_behind"
            ) || ScoringState.scoreText.equals("caught_and_bowled")
        ) {
            tvDropCatch.visibility = View.GONE
        } else {
            tvDropCatch.visibility = View.VISIBLE
        }

        // The three result fields are zeroed on every launch, so values left in ScoringState by an
        // earlier screen are not returned.
        ScoringState.overNumber = 0
        ScoringState.requiredRate = 0.0
        ScoringState.currentRate = 0.0
        ivGround.setDraw(true)
        ivGround.setEdit(false)
        ivGround.setBoundary(ScoringState.matchLive)

        // matchKey is parsed as the run count, and toInt throws on text that is not a number. The
        // wicket-keeper icon shows only for zero runs: an empty value or "0" shows it, and "4"
        // hides it.
        if (AppUtils.isEmptyString(ScoringState.matchKey)) {
            ivGround.setRun(0)
            ivWK.visibility = View.VISIBLE
        } else {
            ivGround.setRun(ScoringState.matchKey!!.toInt())
            if (ivGround.getRun() == 0) {
                ivWK.visibility = View.VISIBLE
            } else {
                ivWK.visibility = View.GONE
            }
        }

        if (ScoringState.overBall != null) {

            // WagonWheelEditRunnable runs 500 ms after creation, and only when overBall was
            // supplied.
            Handler().postDelayed(WagonWheelEditRunnable(this), 500)
        }


        val d = resources.displayMetrics
        // Each switch is checked when its stored flag is false. A key that has never been written
        // reads as true, so for a new ballNumber both switches start unchecked.
        switchWagon.isChecked =
            !PrefsHelper.getInstance(this, PrefKeys.PREF_NAME)!!.getBoolean("waagon_eneble-${ScoringState.ballNumber}", true)

        switchWagonDot.isChecked =
            !PrefsHelper.getInstance(this, PrefKeys.PREF_NAME)!!.getBoolean("waagon_eneble_dot_ball-${ScoringState.ballNumber}", true)

        // Title and field labels depend on the striker's batting hand.
        ScoringState.player?.apply {
            // The title is the name followed by the hand in brackets, for example name plus "
            // (RHB)". A blank hand gives just the name.
            var strPlayer = ""
            if (!battingHand.isNullOrBlank()) {
                strPlayer = " ($battingHand)"
            }
            this@WagonWheelActivityKt.title = name + strPlayer

            // A blank or RHB hand keeps the standard labels and shows all four field layouts.
            if (battingHand.isNullOrBlank() || battingHand.equals(getString(R.string.rhb), ignoreCase = true)) {
                // Third man should be on top of off side
                // as batsman is RHB
                layTop.visibility = View.VISIBLE
                layTopCenter.visibility = View.VISIBLE
                layBottomWagon.visibility = View.VISIBLE
                layBottomCenter.visibility = View.VISIBLE

                tvThirdMan.text = getString(R.string.third_man)
                tvFineLag.text = getString(R.string.fine_lag)
                tvPoint.text = getString(R.string.point)
                tvSquareLeg.text = getString(R.string.square_lag)
                tvCover.text = getString(R.string.cover)
                tvMidWicket.text = getString(R.string.mid_wicket)
                tvLongOff.text = getString(R.string.long_off)
                tvLongOn.text = getString(R.string.long_on)
                tvOff.text = getString(R.string.off)
                tvLeg.text = getString(R.string.leg_side)
            } else if (battingHand.isNullOrBlank() || battingHand.equals(getString(R.string.lhb), ignoreCase = true)) {
                layTop.visibility = View.VISIBLE
                layTopCenter.visibility = View.VISIBLE
                layBottomWagon.visibility = View.VISIBLE
                layBottomCenter.visibility = View.VISIBLE
                // Interchange Third man with FineLag and point with squareLeg as batsman is LHB
                tvThirdMan.text = getString(R.string.fine_lag)
                tvFineLag.text = getString(R.string.third_man)
                tvPoint.text = getString(R.string.square_lag)
                tvSquareLeg.text = getString(R.string.point)
                tvCover.text = getString(R.string.mid_wicket)
                tvMidWicket.text = getString(R.string.cover)
                tvLongOff.text = getString(R.string.long_on)
                tvLongOn.text = getString(R.string.long_off)
                tvOff.text = getString(R.string.leg_side)
                tvLeg.text = getString(R.string.off)
            } else {
                layTop.visibility = View.GONE
                layTopCenter.visibility = View.GONE
                layBottomWagon.visibility = View.GONE
                layBottomCenter.visibility = View.GONE
                tvOff.text = ""
                tvLeg.text = ""
            }
        } ?: run {
            // With no striker passed in, the generic wagon wheel title is used.
            title = getString(R.string.title_wagon_wheel)
        }

        // Listeners are attached only after ScoringState and the views are fully set up, since
        // they get this activity and act on that state.
        ivGround.setOnTouchListener(WicketKeeperTouchListener(this))

        switchWagon.setOnCheckedChangeListener(WagonWheelEnableListener(this@WagonWheelActivityKt))

        switchWagonDot.setOnCheckedChangeListener(WagonWheelDotEnableListener(this@WagonWheelActivityKt))

        btnDone.setOnClickListener(WagonWheelAreaClickListener(this@WagonWheelActivityKt))

        btnCancel.setOnClickListener(WagonWheelResetClickListener(this@WagonWheelActivityKt))

        ivWK.setOnClickListener(WicketKeeperClickListener(this@WagonWheelActivityKt))

        tvDropCatch.setOnClickListener(ChangePlayerClickListener(this))
        // Show the wicket-keeper tutorial the first time the screen is opened.
        showHelpOnce()
    }


    /**
     * On selecting action bar icons
     * @param item Menu item to select
     * @return result of the default menu handling
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home zeroes both rates before finishing, so its result carries 0.0 for angle and
        // percentage. Back keeps the current values.
        when (item.itemId) {
            android.R.id.home -> {
                ScoringState.requiredRate = 0.0
                ScoringState.currentRate = 0.0
                finishWithResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Every title set here, including those in onCreate, is wrapped in a span carrying the slab
    // font and also passed to AppUtils.setActionBarTitle. Without an action bar, the platform
    // title is used unchanged.
    override fun setTitle(title: CharSequence) {
        if (supportActionBar != null) {
            val spannableText = SpannableString(title)
            val font = ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)

            spannableText.setSpan(font, 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            supportActionBar!!.setTitle(spannableText)
            AppUtils.setActionBarTitle(spannableText.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    // A null anchor does nothing. Any showcase already stored in ScoringState.matchDetail is
    // hidden before a new one replaces it, so at most one tracked guide is on screen.
    // WagonWheelTutorialListener gets the anchor as its target callback.
    private fun showWicketKeeperGuide(anchorView: View?) {
        if (anchorView == null) return
        val listener = WagonWheelTutorialListener(this@WagonWheelActivityKt, anchorView)

        if (ScoringState.matchDetail != null) {
            ScoringState.matchDetail!!.hide()
        }

        ScoringState.matchDetail = ShowcaseView(this, anchorView)
        ScoringState.matchDetail!!
            .setStyle(1)
            .setTitle(AppUtils.getLocalizedString(this@WagonWheelActivityKt, R.string.wicket_keeper_title))
            .setDescription(AppUtils.getLocalizedString(this@WagonWheelActivityKt, R.string.wicketKeeper_help))
            .setButtonText(AppUtils.getLocalizedString(this@WagonWheelActivityKt, R.string.guide_language))
            .setTarget(anchorView.id, listener)
        ScoringState.matchDetail!!.show()
    }

    override fun onDestroy() {
        // Drops the showcase reference from the shared ScoringState when this activity is
        // destroyed.
        ScoringState.matchDetail = null
        super.onDestroy()
    }

    // A direct findViewById call; no lookup is cached.
    fun findCachedViewById(id: Int): View? = findViewById(id)

    // Public entry point to the private guide method.
    fun showWicketKeeperGuideFor(anchorView: View?) = showWicketKeeperGuide(anchorView)

    /** Takes back the placed shot and the wicket-keeper pick. */
    fun resetWagonWheel() {
        // Clears the drawing on ivGround and sets the keeper icon back to its inactive drawable.
        ivGround.clearDrawing()
        ivWK.setImageResource(R.drawable.wicket_keeper_deactive)
    }

    companion object {
        /**
         * Static wrappers let code that holds the activity call its private finish and guide
         * methods.
         */
        fun finish(activity: WagonWheelActivityKt) = activity.finishWithResult()

        fun showWicketKeeperGuideFor(activity: WagonWheelActivityKt, anchorView: View?) = activity.showWicketKeeperGuide(anchorView)
    }
}
