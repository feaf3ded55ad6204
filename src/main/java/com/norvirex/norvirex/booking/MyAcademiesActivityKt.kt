/*
 * Lists the current user's academies in the shared coaches layout and lets the user delete one or
 * start registering a new one. onCreate sets up the views and title, then fetchMyAcademies sends
 * the request behind a progress dialog and passes this activity to MyAcademiesListCallback.
 * progressDialog, adapter and academies are public fields, so the callback and listener objects
 * that receive this activity can reach them. Deletion is two steps: confirmDeleteAcademy shows a
 * dialog whose listener holds the academy and its position, and deleteAcademy sends the request
 * with the position passed to AcademyDeleteCallback.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BookCoachModel
import com.norvirex.android.util.AppUtils
import app.booking.ui.AcademyDeleteCallback
import app.booking.ui.AcademyDeleteDialogListener
import app.booking.ui.AcademyItemClickListener
import app.booking.ui.BookCoachAdapter
import app.booking.ui.MyAcademiesListCallback
import app.booking.ui.RegisterAcademyClickListener
import app.booking.ui.MyAcademiesEmptyStateClickListener
import kotlinx.android.synthetic.main.activity_coaches.*

class MyAcademiesActivityKt : AppCompatActivity() {
    var progressDialog: Dialog? = null

    var adapter: BookCoachAdapter? = null

    var academies = ArrayList<BookCoachModel>()

    // The call is built before the progress dialog appears and is then queued under the tag
    // "get_my_academies"; each fetch replaces progressDialog with a new dialog.
    fun fetchMyAcademies() {
        val challengesList = NorviRex.apiClient.getMyAcademies(AppUtils.getUuid(this), NorviRex.getInstance().getAuthToken())
        progressDialog = AppUtils.showProgress(this@MyAcademiesActivityKt, true)
        ApiCallManager.enqueue("get_my_academies", challengesList, MyAcademiesListCallback(this))
    }

    fun setupViews() {
        // Hides the layout's default bottom bar and shows lnr_btm instead, with a register prompt
        // and an upper-cased button label.
        layBottom.setVisibility(View.GONE)
        lnr_btm.setVisibility(View.VISIBLE)
        txt_tour_title.setText(getString(R.string.want_to_register_academy))
        btn_contact.setText(getString(R.string.register).toUpperCase())

        btn_contact.setOnClickListener(RegisterAcademyClickListener(this))

        // Row taps are handled by an item touch listener on the RecyclerView rather than by the
        // adapter.
        rvCoaches.setLayoutManager(LinearLayoutManager(this@MyAcademiesActivityKt, LinearLayoutManager.VERTICAL, false))
        rvCoaches.addOnItemTouchListener(AcademyItemClickListener(this@MyAcademiesActivityKt))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches)

        // The up arrow enabled here is handled in onOptionsItemSelected through AppUtils.goBack.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupViews()
        // Goes through the setTitle override below, so the title gets the custom font.
        setTitle(getString(R.string.my_academies))

        fetchMyAcademies()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.getItemId() == android.R.id.home) {
            AppUtils.goBack(this)
        }
        // super's result is returned even after goBack has handled the home item.
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            // The font span covers the whole title; without an action bar the plain title is
            // passed to super instead.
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

    fun deleteAcademy(tournamentId: Int, position: Int) {
        // The id is sent as a string, and the progress dialog is assigned before the call is
        // queued.
        val removeTeamFromTournament = NorviRex.apiClient.removeAcademy(AppUtils.getUuid(this), NorviRex.getInstance().getAuthToken(), tournamentId.toString() + "")
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("deleteTeamFromTournament", removeTeamFromTournament, AcademyDeleteCallback(this, position))
    }

    fun confirmDeleteAcademy(coach: BookCoachModel, position: Int) {

        // The listener holds the academy and its list position so that confirming can go on to the
        // delete request.
        val deleteListener = AcademyDeleteDialogListener(this,coach,position)
        AppUtils.showConfirmDialog(
                this@MyAcademiesActivityKt,
                getString(R.string.mnu_title_delete),
                getString(R.string.alert_msg_confirmed_delete_academy), "YES", "NO", deleteListener, true)
    }


    fun updateEmptyState(visibility: Boolean, imageName: String) {
        if (visibility) {

            viewEmpty.setVisibility(View.VISIBLE)
            run {
                // If decoding the blank-state image runs out of memory, the error is printed and
                // the title, action and detail are still set.
                try {
                    ivImage.setImageResource(R.drawable.coach_blank_state)
                } catch (err: OutOfMemoryError) {
                    err.printStackTrace()
                }
            }
            tvTitle.setText(R.string.no_coaches_title)

            ivAction.setVisibility(View.VISIBLE)
            ivAction.setOnClickListener(MyAcademiesEmptyStateClickListener(this))
            tvDetail.setText(R.string.no_coaches_message)
        } else {
            // Hiding the empty view leaves the image, texts and click listener set on a previous
            // call.
            viewEmpty.setVisibility(View.GONE)
        }

    }

}
