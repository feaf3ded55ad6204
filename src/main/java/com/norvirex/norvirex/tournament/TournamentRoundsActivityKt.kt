/*
 * Shows a tournament's rounds in a vertical list and lets the user add, select, delete and reload
 * them through the network API. onCreate reads the intent extras and wires the views before
 * loadRounds sends the first request, since that request needs tournamentId. List taps, the add
 * and confirm buttons and the results of both requests are handled by separate listener and
 * callback classes that receive this activity, and they work through its public fields and
 * methods. Coming back from another screen with RESULT_OK and the stored requestCode reloads the
 * list and can prompt to add groups.
 */
package com.norvirex.norvirex.tournament

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import app.tournament.ui.AddRoundClickListener
import app.tournament.ui.ConfirmDismissListener
import app.tournament.ui.RoundAdapter
import app.tournament.ui.RoundDeleteCallback
import app.tournament.ui.RoundItemClickListener
import app.tournament.ui.RoundSelectConfirmListener
import app.tournament.ui.RoundsAddGroupClickListener
import app.tournament.ui.RoundsLoadCallback
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Round
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.fragment_player_matches.*

class TournamentRoundsActivityKt : AppCompatActivity() {

    var progressDialog: Dialog? = null
    // Compared in onActivityResult with the incoming request code; nothing in this class changes
    // it from 0.
    var requestCode = 0

    var adapter: RoundAdapter? = null

    var rounds = arrayListOf<Round>()
    var tournamentId = 0
    var selectMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())

        setContentView(R.layout.fragment_player_matches)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.rounds_title)

        initViews()
        loadRounds()
    }

    /*
    * All views initialization goes here
    * */
    private fun initViews() {
        // The tournament_id extra is required: if it is missing or is not an Int, this cast throws
        // and onCreate fails.
        tournamentId = intent.extras.get("tournament_id") as Int
        if (intent.hasExtra("hasSelectOption")) {
            selectMode = intent.extras.getBoolean("hasSelectOption", false)
        }

        btnAddTeam.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE

        btnAddTeam.text = getString(R.string.title_activity_add_rounds)

        rvMatches.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        rvMatches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        rvMatches.addOnItemTouchListener(RoundItemClickListener(this))

        btnAddTeam.setOnClickListener(AddRoundClickListener(this))
        btnCancel.setOnClickListener(RoundSelectConfirmListener(this))
    }

    /*
    * Load rounds using API
    * */
    fun loadRounds() {
        // Each call shows a new progress dialog and overwrites progressDialog with it; the request
        // is queued through ApiCallManager and its result goes to RoundsLoadCallback.
        val call = NorviRex.apiClient.getTournamentRound(AppUtils.getAuthHeader(this), NorviRex.getInstance().getAuthToken(), tournamentId)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("getAllRounds", call, RoundsLoadCallback(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bedge_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /*
    * To show information dialog with rounds details
    * */
    internal fun showInfoDialog() {
        AppUtils.showAlertDialog(
            this,
            R.string.rounds_title,
            R.string.add_round_info, "OK", "", ConfirmDismissListener, true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // Home and info are handled here, but super is still called for every item, these two
            // included.
            android.R.id.home -> AppUtils.navigateBack(this)
            R.id.action_info -> showInfoDialog()
        }

        return super.onOptionsItemSelected(item)
    }

    // Wraps the title in a SpannableString covering its full length and sends it both to the
    // action bar and to AppUtils.setActionBarTitle; when there is no action bar, the plain
    // platform title is used.
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val mSpannableTitle = SpannableString(title)
            val font = ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)
            mSpannableTitle.setSpan(font, 0, mSpannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            supportActionBar!!.title = mSpannableTitle
            AppUtils.setActionBarTitle(mSpannableTitle.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }

    /*
    * delete round
    * */
    fun deleteRound(round: Round, position: Int) {
        // Unlike in loadRounds, the dialog stays local and is passed to RoundDeleteCallback along
        // with the round and its list position.
        val progressDialog = AppUtils.showProgressDialog(this, true)
        val call = NorviRex.apiClient.deleteTournamentRound(
            AppUtils.getAuthHeader(this), NorviRex.getInstance().getAuthToken(), round.roundId
        )

        ApiCallManager.enqueue("delete_match", call, RoundDeleteCallback(this, progressDialog, round, position))
    }

    // Created once when the activity object is constructed, and reused by every groups prompt
    // shown from onActivityResult.
    internal val addGroupsListener = RoundsAddGroupClickListener(this)

    /*
    * Configure empty state
    * */
    internal fun showEmptyState(showEmpty: Boolean, message: String) {
        if (showEmpty) {
            //remove margin and show in center
            var param = viewEmpty.layoutParams as RelativeLayout.LayoutParams
            // Clearing the margins and stretching to full height lets the empty view fill its
            // parent; hiding only sets GONE, so these layout changes stay in place.
            param.setMargins(0, 0, 0, 0)
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewEmpty.layoutParams = param

            tvDetail.setPadding(AppUtils.dpToPx(this, 25), 0, AppUtils.dpToPx(this, 25), 0)
            viewEmpty.setBackgroundResource(R.color.white)
            viewEmpty.visibility = View.VISIBLE
            tvDetail.text = message

            tvTitle.text = AppUtils.formatTitle(this, getString(R.string.title_activity_add_rounds),
                    getString(R.string.title_activity_add_rounds))
            ivImage.setImageResource(R.drawable.rounds_blank_state)
        } else {
            viewEmpty.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: any other request code or a cancelled result leaves the list as
        // it is.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            loadRounds()

            // show prompt to add groups for created rounds
            if (data!!.hasExtra("hasGroups") && data.extras.getBoolean("hasGroups", false)) {
                // data is assumed non-null on success; this prompt only appears when hasGroups is
                // present and true, and its confirm action goes to addGroupsListener.
                AppUtils.showConfirmDialog(
                    this,
                    getString(R.string.add_groups),
                    getString(R.string.add_groups_msg), "",
                    getString(R.string.add_groups), "No", "", false, addGroupsListener, true
                )
            }
        }
    }
}
