/*
 * Shows an academy's coaches in a vertical list, reading the academy, city, place and
 * publish/active flags from the launching intent before the first load. Loading and deleting both
 * go through the shared API client and ApiCallManager, show a progress dialog kept in
 * progressDialog, and pass the result to a callback object built with this activity. Adding a
 * coach opens AddCoachActivityKt for a result, and an OK result reloads the list. An OK result for
 * the delete request code is passed back to the caller and closes this screen. Row taps, buttons
 * and the empty-state action are handled by listener classes built with this activity.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.TeamPlayers

import com.norvirex.android.util.AppUtils
import app.booking.ui.PlayerCardAdapter
import app.booking.ui.CoachDeleteCallback
import app.booking.ui.CoachDeleteDialogListener
import app.booking.ui.CoachesFetchCallback
import app.booking.ui.CoachListClickListener
import app.booking.ui.CoachesCloseClickListener
import app.booking.ui.CoachesNextClickListener
import app.booking.ui.AddCoachClickListener

import kotlinx.android.synthetic.main.activity_coaches.*

class CoachesActivityKt : AppCompatActivity() {

    // onActivityResult tells results apart by these request codes, so the two values must stay
    // different.
    val addCoachRequestCode = 5
    val deleteCoachRequestCode = 6

    // Holds the dialog from the latest loadCoaches or deleteCoachFromAcademy call; each call
    // replaces the reference.
    var progressDialog: Dialog? = null
        private set
    var listener: PlayerCardAdapter? = null
    var coaches = ArrayList<TeamPlayers>()
        private set
    var academyId: Int = 0
        private set
    var cityId: Int = 0
        private set
    var isPublished: Int = 0
        private set
    var isActive: Int = 0
        private set
    var placeId: String? = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Academy and city ids are cast straight to Int, so the launching intent must supply both
        // as Int extras. The place id may be absent, which gives null.
        academyId = intent.extras.get("extra_academy_id") as Int
        cityId = intent.extras.get("city_id") as Int
        placeId = intent.extras.get("extra_place_id") as String?
        isPublished = intent.getIntExtra("extra_is_published", 0)
        isActive = intent.getIntExtra("extra_is_active", 0)

        // The views are set up before loadCoaches, so the RecyclerView has its layout manager and
        // touch listener before any result arrives.
        initViews()
        // Assigning title goes through the overridden setTitle below.
        title = getString(R.string.academy_coaches)
        loadCoaches()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_coach, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The item is force-unwrapped, so a null item throws here.
        if (item!!.itemId == android.R.id.home) {
            AppUtils.finishActivity(this)
        } else if (item.itemId == R.id.action_add_coach) {
            val intent = Intent(this, AddCoachActivityKt::class.java)
            intent.putExtra("extra_academy_id", academyId)
            intent.putExtra("city_id", cityId)
            // The reply arrives in onActivityResult with addCoachRequestCode, and an OK result
            // there reloads the list.
            startActivityForResult(intent, addCoachRequestCode)
            AppUtils.startActivityAnimation(this, true)
        }

        // Both the home case and the add case still fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            // The span covers the whole title, for example 0 to 7 for a seven-character title.
            val span = SpannableString(title)
            val tf = ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)
            span.setSpan(tf, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(span)
            AppUtils.setActionBarTitle(span.toString(), supportActionBar, this)
        } else {
            // With no action bar, the framework title is used unstyled.
            super.setTitle(title)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == addCoachRequestCode) {
                loadCoaches()
            } else if (requestCode == deleteCoachRequestCode) {
                // The data intent is forwarded unchanged to whoever started this activity.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    fun loadCoaches() {
        // The request is keyed by device id, auth token and academy id; the enqueue call below
        // sends it and CoachesFetchCallback handles the response.
        val curatedBy = NorviRex.apiClient.getAcademyCoaches(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken,
            academyId
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getAllRounds", curatedBy, CoachesFetchCallback(this))
    }

    private fun initViews() {
        // Recyclerview
        rvCoaches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvCoaches.addOnItemTouchListener(CoachListClickListener(this))

        btnSaveCancel.setOnClickListener(CoachesCloseClickListener(this))
        btnSave.setOnClickListener(CoachesNextClickListener(this))
        ivAction.setOnClickListener(AddCoachClickListener(this))
    }

    fun deleteCoachFromAcademy(coachId: Int, position: Int) {
        val call = NorviRex.apiClient.removeCoachFromAcademy(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken, coachId.toString()
        )
        // The list position goes to CoachDeleteCallback along with the activity.
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("deleteTeamFromTournament", call, CoachDeleteCallback(this, position))
    }

    // Deletion only starts through CoachDeleteDialogListener, which gets the coach and its
    // position.
    fun confirmDeleteCoach(coach: TeamPlayers, position: Int) {
        AppUtils.showAlertDialog(
            this,
            getString(R.string.mnu_title_delete), getString(R.string.alert_msg_confirmed_delete_group),
            "YES", "NO", CoachDeleteDialogListener(this, coach, position), true
        )
    }

    fun showEmptyState(isEmpty: Boolean, type: String?) {
        if (isEmpty) {
            viewEmpty.visibility = View.VISIBLE
            // A failed image decode is caught so the title, message and action still appear.
            try {
                ivImage.setImageResource(R.drawable.coach_blank_state)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }

            tvTitle.setText(R.string.no_coaches_title)
            ivAction.visibility = View.VISIBLE
            tvDetail.setText(R.string.no_coaches_message)
        } else {
            // Only the empty container is hidden; ivAction keeps whatever visibility it was last
            // given.
            viewEmpty.visibility = View.GONE
        }
    }
}
