/*
 * Screen for creating or editing a tournament group: the user picks a round, names the group and
 * taps teams in a three-column grid, and the chosen teams are sent to the server as one request.
 * In create mode, onCreate fetches the rounds; setupRoundSpinner then fetches the teams. In edit
 * mode, setupViews fills a single round from the parceled group, locks the spinner and fetches the
 * teams directly. The lists, the adapter and the progress dialog are public, and this activity is
 * handed to the external callback and listener classes. validateInput checks the form and
 * saveGroup builds and posts the request.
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
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.GridLayoutManager

import androidx.appcompat.app.AppCompatActivity

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddGroupToTournamentRequestKt
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.model.Team
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import app.tournament.ui.TeamDataGridAdapter
import app.tournament.ui.AddGroupCallback
import app.tournament.ui.AddGroupScrollToViewRunnable
import app.tournament.ui.AllRoundsCallback
import app.tournament.ui.TeamsLoadCallback
import app.tournament.ui.AddGroupTeamClickListener
import app.tournament.ui.AddGroupLanguageClickListener
import app.tournament.ui.AddGroupSaveClickListener

import io.fabric.sdk.android.Fabric

import androidx.core.content.res.ResourcesCompat

import kotlinx.android.synthetic.main.activity_add_groups.*

class AddGroupActivityKt : AppCompatActivity() {
    // Holds the loader from AppUtils.show while rounds load or a save is posted.
    var progressDialog: Dialog? = null
    // Read from the "tournament_id" extra in setupViews and sent with every request.
    var tournamentId = 0
    var teamAdapter: TeamDataGridAdapter? = null
    // Assigned only in edit mode, so reading it in create mode throws
    // UninitializedPropertyAccessException.
    lateinit var groupModel: GroupsModelKt
    // setupViews sets this before onCreate checks it, which is why edit mode skips fetchRounds.
    var isUpdating = false
    // Shared by the rounds screen launch in validateInput and the check in onActivityResult.
    val requestCode = 234
    // Stays "0" when creating and becomes the existing group's id when updating.
    private var groupId = "0"
    // roundsIds and roundNames are parallel, so spinner position i maps to roundsIds[i] in
    // saveGroup.
    val roundsIds = ArrayList<Int>()
    val roundNames = ArrayList<String>()
    // An empty list stops validateInput with "Please add teams first."
    val teams = ArrayList<Team>()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bedge_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every item still falls through to super, so home gets its default handling after the
        // keyboard is hidden.
        when (item!!.itemId) {
            android.R.id.home -> AppUtils.hideKeyboard(this)
            R.id.action_info -> showInfoDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Fabric.with(this, Crashlytics())

        setContentView(R.layout.activity_add_groups)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.add_groups_title)
        // Must run before the isUpdating check below, because setupViews decides the mode.
        setupViews()

        if (!isUpdating) {
            fetchRounds()
        }
    }

    private fun fetchRounds() {
        val tournamentRound = NorviRex.apiClient
                .getTournamentRound(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, tournamentId)
        //start loader
        progressDialog = AppUtils.show(this, true)
        // All three calls in this file are queued under the same "getAllRounds" tag.
        ApiCallManager.enqueue("getAllRounds", tournamentRound, AllRoundsCallback(this))
    }

    fun isEditMode() = isUpdating

    // Called once the rounds are in the spinner: the teams to group are loaded next.
    fun setupRoundSpinner() {
        fetchTeams()
    }

    private fun fetchTeams() {
        ApiCallManager.enqueue("getAllRounds",
            NorviRex.apiClient
                .getTournamentTeam(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, tournamentId),
            TeamsLoadCallback(this))
    }

    private fun setupViews() {
        // Throws if the extra is missing or is not an Int.
        tournamentId = intent.extras!!.get("tournament_id") as Int

        btnAdd.visibility = View.VISIBLE
        val gridLayoutManager = GridLayoutManager(this, 3)
        rvTeams.layoutManager = gridLayoutManager
        rvTeams.isNestedScrollingEnabled = false

        // Team taps are caught by a touch listener on the RecyclerView rather than by the adapter.
        rvTeams.addOnItemTouchListener(AddGroupTeamClickListener(this))

        setLanguageTexts()
        tvLangChange.setOnClickListener(AddGroupLanguageClickListener(this))

        btnAdd.setOnClickListener(AddGroupSaveClickListener(this))

        // The "hasGroups" extra both switches on edit mode and carries the GroupsModelKt to edit.
        if (intent.hasExtra("hasGroups")) {
            btnAdd.text = "Update"
            // This calls ActionBar.setTitle directly, so the font override below is not applied to
            // this title.
            supportActionBar!!.setTitle("Update Group")
            isUpdating = true

            groupModel = intent.extras!!.getParcelable<GroupsModelKt>("hasGroups") as GroupsModelKt
            groupId = groupModel.groupId.toString()
            edtGroup.setText(groupModel.groupName)
            // Puts the cursor after the prefilled name.
            edtGroup.setSelection(edtGroup.text!!.length)

            // The round lists hold exactly the group's one round, so spinner position 0 sends
            // groupModel.roundId.
            roundNames.clear()
            roundsIds.clear()

            roundNames.add(groupModel.roundName)
            roundsIds.add(groupModel.roundId)

            val dataAdapter = ArrayAdapter(this@AddGroupActivityKt, R.layout.raw_spinner_item, com.norvirex.fcl.R.id.tvName, roundNames)
            spRounds.adapter = dataAdapter
            spRounds.isEnabled = false

            // Edit mode never fetches rounds, so the teams are loaded here instead.
            fetchTeams()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // reload rounds after returning from the add rounds screen
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            fetchRounds()
        }
    }

    // Checks run in order and stop at the first failure. With no rounds, the rounds screen opens
    // with an empty list, and an OK result comes back through onActivityResult.
    fun validateInput(): Boolean {
        if (roundNames.size == 0) {
            AppUtils.showSuccessMessage(this, "Please add rounds first.", 1, false)
            val intent = Intent(this, AddRoundsActivityKt::class.java)
            intent.putExtra("tournament_id", tournamentId)
            intent.putExtra("extra_tournament_rounds", ArrayList<Any>())
            startActivityForResult(intent, requestCode)
            return false
        }

        if (edtGroup.text!!.isEmpty()) {
            // An empty name only sets the field error, while an invalid name also scrolls, focuses
            // and shows a message.
            ilGroup.error = "Enter Group Name"
            return false
        } else if (!AppUtils.isValidTextName(edtGroup.text.toString())) {
            ilGroup.error = getString(R.string.error_please_valid_name)
            scrollToView(edtGroup)
            edtGroup.requestFocus()
            AppUtils.showSuccessMessage(this, getString(R.string.error_please_valid_name), 1, false)
            return false
        }

        if (teams.size == 0) {
            AppUtils.showSuccessMessage(this, "Please add teams first.", 1, false)
            return false
        }

        // This check is skipped while teamAdapter is still null.
        if (teamAdapter != null && teamAdapter!!.getSelectedTeams().size == 0) {
            AppUtils.showSuccessMessage(this, "Please select Team.", 1, false)
            return false
        }

        ilGroup.error = ""
        return true
    }

    fun saveGroup() {
        // The round id is taken from roundsIds at the spinner's selected position.
        val request =
                AddGroupToTournamentRequestKt(tournamentId, roundsIds[spRounds.selectedItemPosition], edtGroup.text.toString(),
                        groupId, buildTeamsJson())
        val call = NorviRex.apiClient
                .addTournamentGroup(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, request)

        progressDialog = AppUtils.show(this@AddGroupActivityKt, true)
        ApiCallManager.enqueue("getAllRounds", call, AddGroupCallback(this@AddGroupActivityKt))
    }

    // Produces one {"team_id": pk_teamID} object per selected team, in the order the adapter
    // returns them.
    private fun buildTeamsJson(): JsonArray {

        val array = JsonArray()

        for (i in 0 until teamAdapter!!.getSelectedTeams().size) {
            val obj = JsonObject()
            val team = teamAdapter!!.getSelectedTeams()[i]
            obj.addProperty("team_id", team.pk_teamID)
            array.add(obj)
        }
        return array
    }

    // Applies the Roboto Slab font to the action bar title
    override fun setTitle(title: CharSequence?) {
        // Without an action bar, the default title handling is used instead.
        if (supportActionBar != null) {
            val applyFontToMenuItem = SpannableString(title)
            // The font span covers the whole title, from 0 to its length.
            applyFontToMenuItem.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, applyFontToMenuItem.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(applyFontToMenuItem)
            AppUtils.setFontToToolbarTitle(applyFontToMenuItem.toString(), this@AddGroupActivityKt.supportActionBar, this@AddGroupActivityKt)
        } else {
            super.setTitle(title)
        }
    }

    fun setLanguageTexts() {
        // Every label text is looked up through AppUtils.getTranslatedString.
        tvLangChange.text = AppUtils.getTranslatedString(this@AddGroupActivityKt, R.string.hindi)
        tvNoteTitle.text = AppUtils.getTranslatedString(this@AddGroupActivityKt, R.string.important_notes)
        tvNote1.text = AppUtils.getTranslatedString(this@AddGroupActivityKt, R.string.important_notes_1)
        tvNote2.text = AppUtils.getTranslatedString(this@AddGroupActivityKt, R.string.important_notes_2)
        tvNote3.text = AppUtils.getTranslatedString(this@AddGroupActivityKt, R.string.important_notes_3)
    }

    private fun showInfoDialog() {
        // The dialog has an "OK" button, an empty second label and a no-op action.
        AppUtils.showRequestDialog(this@AddGroupActivityKt, R.string.groups_title, R.string.add_group_info,
                "OK", "", {}, true)
    }

    private fun scrollToView(view: View) {
        // Posting defers the scroll to the view's message queue, after pending layout work.
        nestedScrollView.post(AddGroupScrollToViewRunnable(this, view))

    }

}
