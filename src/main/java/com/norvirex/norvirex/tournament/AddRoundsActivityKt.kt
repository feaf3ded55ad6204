/*
 * Lets the user pick round-robin and knock-out rounds for one tournament and sends them to the
 * server. onCreate reads the tournament id and any preselected rounds from the intent, wires two
 * collapsible RecyclerViews whose header texts expand or collapse them with height animations,
 * then starts the getAllRounds request. Tapping Done merges the selections of both adapters, turns
 * them into a JSON array of round ids and posts it with the tournament id, showing a progress
 * dialog while each request runs. The API callbacks receive this activity, and an OK result for
 * request code 561 closes the screen with RESULT_OK.
 */
package com.norvirex.norvirex.tournament

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddRoundsToTournamentRequestKt
import com.norvirex.norvirex.model.Round
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import app.tournament.ui.AddRoundsCallback
import app.tournament.ui.AddRoundsResponseCallback
import app.tournament.ui.BonusPointCallback
import app.tournament.ui.CollapseAnimation
import app.tournament.ui.DismissOnPositiveListener
import app.tournament.ui.HeightAnimation
import app.tournament.ui.RoundAdapter
import app.tournament.ui.KnockOutItemClickListener
import app.tournament.ui.RoundRobinItemClickListener

import com.orhanobut.logger.Logger

import io.fabric.sdk.android.Fabric

class AddRoundsActivityKt : AppCompatActivity(), View.OnClickListener {

    /**
     * Compared against the incoming request code in onActivityResult; only a result carrying 561
     * closes this screen.
     */
    val requestCode = 561
    /**
     * Holds the latest dialog from fetchAllRounds or submitRounds; those callbacks get the
     * activity, not the dialog itself.
     */
    var progressDialog: Dialog? = null
    /**
     * Both adapters are dereferenced with !! in onClick and hasGroupSelected, so they must be
     * assigned before Done is tapped or hasGroupSelected is called.
     */
    var roundRobinAdapter: RoundAdapter? = null
    var knockOutAdapter: RoundAdapter? = null
    /**
     * Read from the intent in setupViews; stays 0 until then, so the API calls must run after it.
     */
    var tournamentId = 0
    var roundRobinRounds: ArrayList<Round> = ArrayList()
    var knockOutRounds: ArrayList<Round> = ArrayList()
    /**
     * Starts as the list passed in the intent, then is cleared and refilled from both adapters on
     * every Done tap and every hasGroupSelected call.
     */
    var selectedRounds: ArrayList<Round> = ArrayList()


    // Toggles the round lists and submits the selected rounds
    override fun onClick(v: View?) {
        // Headers choose expand or collapse from the list's current visibility: GONE means closed,
        // any other state is treated as open.
        when (v!!.id) {
            R.id.tvRoundRobin -> {
                val rv = findViewById<View>(R.id.rvRoundRobin)
                if (rv.visibility == View.GONE) {
                    setSelectedStyle(findViewById(R.id.tvRoundRobin) as TextView)

                    expandView(findViewById<View>(R.id.rvRoundRobin) as RecyclerView)
                } else {
                    setUnselectedStyle(findViewById(R.id.tvRoundRobin) as TextView)
                    collapseView(findViewById<View>(R.id.rvRoundRobin) as RecyclerView)
                }
            }

            R.id.tvKnockOut -> {
                val rv = findViewById<View>(R.id.rvKnockOut)
                if (rv.visibility == View.GONE) {

                    setSelectedStyle(findViewById(R.id.tvKnockOut) as TextView)

                    expandView(findViewById<View>(R.id.rvKnockOut) as RecyclerView)
                } else {

                    setUnselectedStyle(findViewById(R.id.tvKnockOut) as TextView)
                    collapseView(findViewById<View>(R.id.rvKnockOut) as RecyclerView)
                }
            }

            R.id.btnDone -> {
                // Rebuilt from scratch so repeated taps never accumulate duplicates from earlier
                // taps.
                selectedRounds.clear()
                selectedRounds.addAll(roundRobinAdapter!!.selectedRounds)
                selectedRounds.addAll(knockOutAdapter!!.selectedRounds)

                // Nothing picked in either list shows a toast and sends no request.
                if (selectedRounds.size == 0) {
                    AppUtils.showToast(this, getString(R.string.msg_add_rounds), 1, false)
                } else {
                    submitSelectedRounds(selectedRounds)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        // setupViews must run before fetchAllRounds, because it fills tournamentId, which the
        // request sends.
        setContentView(R.layout.activity_add_rounds)

        val supportActionBar = supportActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // Goes through the overridden setTitle below, so the action bar receives the styled text.
        title = getString(R.string.add_rounds_title)

        setupViews()
        fetchAllRounds()
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bedge_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // The home arrow closes the screen; the item still falls through to super.
            android.R.id.home -> AppUtils.finishActivity(this)

            R.id.action_info -> showInfoDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true as soon as any selected round in either list has hasGroup equal to 1, and false
     * for an empty selection; refreshes selectedRounds as a side effect.
     */
    fun hasGroupSelected(): Boolean {
        selectedRounds.clear()
        selectedRounds.addAll(roundRobinAdapter!!.selectedRounds)
        selectedRounds.addAll(knockOutAdapter!!.selectedRounds)

        for (obj in selectedRounds) {
            if (obj.hasGroup == 1) {
                return true
            }
        }
        return false
    }

    private fun setupViews() {
        // Both extras are required: missing extras throw on !!, and a value of another type throws
        // on the cast.
        tournamentId = intent.extras!!.get("tournament_id") as Int
        selectedRounds = intent.extras!!.get("extra_tournament_rounds") as ArrayList<Round>

        // Done is shown only when rounds were passed in already selected.
        if (selectedRounds.size > 0) {
            findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnDone).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.rvRoundRobin).setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        findViewById<RecyclerView>(R.id.rvRoundRobin).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)


        findViewById<RecyclerView>(R.id.rvRoundRobin).addOnItemTouchListener(RoundRobinItemClickListener(this))

        findViewById<RecyclerView>(R.id.rvKnockOut).setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        findViewById<RecyclerView>(R.id.rvKnockOut).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)


        findViewById<RecyclerView>(R.id.rvKnockOut).addOnItemTouchListener(KnockOutItemClickListener(this))

        // Nested scrolling is turned off on both lists so they scroll with their parent instead of
        // on their own.
        findViewById<RecyclerView>(R.id.rvRoundRobin).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rvKnockOut).isNestedScrollingEnabled = false

        findViewById<Button>(R.id.btnDone).setOnClickListener(this)

        findViewById<TextView>(R.id.tvRoundRobin).setOnClickListener(this)

        findViewById<TextView>(R.id.tvKnockOut).setOnClickListener(this)

    }

    private fun fetchAllRounds() {
        val call = NorviRex.apiClient.getAllRounds(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, tournamentId)
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getAllRounds", call, AddRoundsResponseCallback(this))
    }

    private fun showInfoDialog() {
        AppUtils.showAlertDialog(this@AddRoundsActivityKt, R.string.rounds_title, R.string.add_round_info, "OK", "", DismissOnPositiveListener, true)
    }

    private fun setSelectedStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_gray))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
    }

    private fun setUnselectedStyle(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0)
    }

    // Measures the full height, then grows the view from 1px up to it
    private fun expandView(v: View) {
        // Width is fixed to the parent's width and height left unspecified, so measuredHeight
        // becomes the list's full content height; the parent must already be laid out for its
        // width to be meaningful.
        v.measure(View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = v.measuredHeight

        // Starting at 1px rather than the measured height lets the animation grow the list from
        // almost closed.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation = HeightAnimation(v, targetHeight)
        animation.duration = 200
        v.startAnimation(animation)
    }

    private fun collapseView(v: View) {
        // Uses the height from the last measure pass as the collapse starting point.
        val initialHeight = v.measuredHeight
        val animation = CollapseAnimation(v, initialHeight)
        animation.duration = 200
        v.startAnimation(animation)
    }

    /**
     * With an action bar, the text is wrapped in a SpannableString carrying a font span and handed
     * to both the bar and AppUtils.setActionBarTitle; without one, the plain Activity title is
     * used.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    fun submitSelectedRounds(selectedRounds: ArrayList<Round>) {
        var roundNames = ""
        val rounds = JsonArray()
        // Each round becomes {"round_id": id}; Gson compares JsonObjects by content, so ids 3, 5,
        // 3 produce [{"round_id":3},{"round_id":5}].
        for (i in selectedRounds.indices) {
            val round = JsonObject()

            val tmpRound = selectedRounds[i]

            round.addProperty("round_id", tmpRound.roundId)
            if (!rounds.contains(round)) {
                rounds.add(round)
                // The first name starts with two spaces and each later one is joined with a
                // newline, giving one bulleted line per kept round.
                roundNames = if (i == 0) {
                    "  " + getString(R.string.bullet_dot, selectedRounds[i].roundName)
                } else {
                    roundNames + "\n  " + getString(R.string.bullet_dot, selectedRounds[i].roundName)
                }
            }
        }

        submitRounds(rounds)
    }

    // Submit selected round to server to add in the tournament
    fun submitRounds(rounds: JsonArray) {
        Logger.e(rounds.toString())

        // The tournament id is sent as a string alongside the array of round objects.
        val roundsToTournamentRequest = AddRoundsToTournamentRequestKt(rounds, tournamentId.toString())
        val call = NorviRex.apiClient.addTournamentRound(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, roundsToTournamentRequest)
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("addTournamentRound", call, AddRoundsCallback(this))
    }

    fun enableBonusPoint(flag: Int) {
        // Unlike the other requests, the dialog goes straight to the callback instead of being
        // kept in progressDialog.
        val dialog = AppUtils.showProgress(this, true)
        val call = NorviRex.apiClient.enableDisableBonusPoint(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, tournamentId,
                flag)
        ApiCallManager.enqueue("enable_bonus_point_option", call, BonusPointCallback(this, dialog))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes success up to this screen's caller and closes it; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
