/*
 * Lists the current user's grounds in the shared coaches layout, with a menu action that opens
 * academy registration and a confirm-then-delete flow for each row. onCreate sets up the views and
 * title, then fetchMyGrounds queues the request behind a progress dialog with
 * MyGroundsResponseCallback given this activity. progressDialog, adapter and grounds are public
 * fields, so the callback and listener objects built with this activity can reach them.
 * confirmDeleteGround shows a dialog whose listener holds the ground and its position, and
 * deleteGround queues the request and gives that position to GroundRemoveCallback.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.android.util.AppUtils
import app.booking.ui.GroundsAdapter
import app.booking.ui.GroundDeleteDialogListener
import app.booking.ui.GroundRemoveCallback
import app.booking.ui.MyGroundsItemClickAdapter
import app.booking.ui.MyGroundsResponseCallback
import app.booking.ui.MyGroundsEmptyStateClickListener
import kotlinx.android.synthetic.main.activity_coaches.*

class MyGroundsActivityKt : AppCompatActivity() {
    var progressDialog: Dialog? = null

    var adapter: GroundsAdapter? = null

    var grounds = ArrayList<BookGroundModel>()

    // The call is built first, then the progress dialog is shown, then the call is queued under
    // "get_my_grounds"; each fetch replaces progressDialog.
    fun fetchMyGrounds() {
        val challengesList = NorviRex.apiClient.getMyGrounds(AppUtils.getUuid(this), NorviRex.getInstance().getAuthToken())
        progressDialog = AppUtils.showProgress(this@MyGroundsActivityKt, true)
        ApiCallManager.enqueue("get_my_grounds", challengesList, MyGroundsResponseCallback(this))
    }

    fun setupViews() {
        // Only the default bottom bar is hidden here; unlike the academies screen, no register
        // prompt is shown at the bottom.
        layBottom.setVisibility(View.GONE)

        rvCoaches.setLayoutManager(LinearLayoutManager(this@MyGroundsActivityKt, LinearLayoutManager.VERTICAL, false))
        // Row taps go through an item touch listener on the RecyclerView, not through the adapter.
        rvCoaches.addOnItemTouchListener(MyGroundsItemClickAdapter(this@MyGroundsActivityKt))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupViews()
        // Assigning title calls the setTitle override below, which applies the custom font.
        title= getString(R.string.my_grounds)

        fetchMyGrounds()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        // The menu file has both add actions; only the add-academy action stays visible.
        inflater.inflate(R.menu.menu_add_coach, menu)
        (menu.findItem(R.id.action_add_coach)).setVisible(false)
         (menu.findItem(R.id.action_add_academy)).setVisible(true)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.getItemId()) {

            // The up arrow goes back through AppUtils.goBack, and super's result is still returned
            // below.
            android.R.id.home -> AppUtils.goBack(this)

            R.id.action_add_academy -> {
                startActivity(Intent(this, RegisterAcademyActivityKt::class.java))
                // finish after starting registration, so going back from there skips this list.
                finish()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            // The font span covers the whole title; without an action bar the plain title goes to
            // super.
            val s = SpannableString(title)
            s.setSpan(
                    ResourcesCompat.getFont(
                            this.getApplicationContext(),
                            R.font.roboto_slab_regular
                    ), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    fun deleteGround(tournamentId: Int, position: Int) {
        // The id is sent as a string, and the progress dialog is assigned before the call is
        // queued, so the callback can dismiss it.
        val removeTeamFromTournament = NorviRex.apiClient.removeAcademy(AppUtils.getUuid(this), NorviRex.getInstance().getAuthToken(), tournamentId.toString() + "")
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("deleteTeamFromTournament", removeTeamFromTournament, GroundRemoveCallback(this, position))
    }

    fun confirmDeleteGround(coach: BookGroundModel, position: Int) {

        // The listener keeps the ground and its list position for use when the user confirms.
        val deleteListener = GroundDeleteDialogListener(this,coach,position)
        AppUtils.showConfirmDialog(
                this@MyGroundsActivityKt,
                getString(R.string.mnu_title_delete),
                getString(R.string.alert_msg_confirmed_delete_academy), "YES", "NO", deleteListener, true)
    }


    fun updateEmptyState(visibility: Boolean, imageName: String) {
        if (visibility) {

            viewEmpty.setVisibility(View.VISIBLE)
            run {
                // If decoding the blank-state image runs out of memory, the error is printed and
                // the rest of the empty view is still filled.
                try {
                    ivImage.setImageResource(R.drawable.coach_blank_state)
                } catch (err: OutOfMemoryError) {
                    err.printStackTrace()
                }
            }
            tvTitle.setText(R.string.no_coaches_title)

            ivAction.setVisibility(View.VISIBLE)
            ivAction.setOnClickListener(MyGroundsEmptyStateClickListener(this))
            tvDetail.setText(R.string.no_coaches_message)
        } else {
            // Hiding the empty view leaves the texts and click listener set on an earlier call in
            // place.
            viewEmpty.setVisibility(View.GONE)
        }

    }

}
