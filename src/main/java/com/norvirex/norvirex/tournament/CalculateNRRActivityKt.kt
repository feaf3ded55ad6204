/*
 * Collects a tournament, the user's team, a target group position, an opponent, who bats first,
 * runs and overs, and posts them to the server's NRR endpoint. The team list arrives as JSON in
 * the launching intent; standings, NRR results and teams for a newly picked tournament come back
 * through callback objects handed this activity. Those callbacks and the listener objects reach
 * the activity through its public fields (teamId, selectedTeamName, standings, teamList,
 * progressDialog, shareLayout) and methods, several of which are never called inside this class.
 * Changing the tournament resets all team-related state and reloads its teams, and every server
 * call dereferences tournament, so one must be set first.
 */
package com.norvirex.norvirex.tournament

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.norvirex.norvirex.GlobalSearchActivity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.GenerateNrrRequest
import com.norvirex.norvirex.model.StandingTeamModel
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TournamentModel
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import app.award.listeners.ToolbarSpinnerAdapter
import app.tournament.ui.BatFirstCheckListener
import app.tournament.ui.BowlFirstCheckListener
import app.tournament.ui.CalculateNrrClickListener
import app.tournament.ui.NrrConfirmDialogClickListener
import app.tournament.ui.DismissClickListener
import app.tournament.ui.NrrCalculateCallback
import app.tournament.ui.StandingsCallback
import app.tournament.ui.NrrStoragePermissionClickListener
import app.tournament.ui.TeamNameSelectListener
import app.tournament.ui.TournamentNameClickListener
import app.tournament.ui.TournamentNameFocusListener
import app.tournament.ui.TournamentNameWatcher
import app.tournament.ui.NrrTeamsCallback
import app.ui.handlers.AnalyticsHelper
import kotlinx.android.synthetic.main.activity_calculate_nrr.*
import org.json.JSONArray
import org.json.JSONException

class CalculateNRRActivityKt : BaseActivity() {
    /**
     * Set by each request that shows a progress dialog; the setter is private but the getter is
     * public.
     */
    var progressDialog: Dialog? = null
        private set
    private var tournament: TournamentModel? = null
    lateinit var shareLayout: View
    /**
     * Must match the check in onActivityResult, which ignores results under any other code.
     */
    private val tournamentRequestCode = 2
    var selectedTeamName = ""
    private var teamsJson = ""
    val teamList = ArrayList<Team>()
    val standings = ArrayList<StandingTeamModel>()
    /**
     * 0 means no team is selected; onActivityResult resets it to 0, and validateInput compares it
     * with opponentTeamId.
     */
    var teamId = 0
    /**
     * Resolved from the opponent spinner by team name in validateInput, then sent with the NRR
     * request.
     */
    private var opponentTeamId = 0
    lateinit var gson: Gson

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate_nrr)
        title = getString(R.string.title_nrr_calculate)

        supportActionBar!!.elevation = 0F
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclePoints.layoutManager = layoutManager

        // Either extra may be missing; without a tournament the name field stays empty and the
        // user picks one through its listeners.
        tournament = intent.getParcelableExtra("tournaments")
        teamsJson = intent.getStringExtra("teams")

        rbBatFirst.setOnCheckedChangeListener(BatFirstCheckListener(this))
        rbBowlFirst.setOnCheckedChangeListener(BowlFirstCheckListener(this))

        btnGenerateNRR.setOnClickListener(CalculateNrrClickListener(this))


        // Each element is parsed in its own try, so a bad entry is skipped and the rest still
        // load; optInt gives 0 and optString gives "" for missing keys.
        if (!AppUtils.isEmptyString(teamsJson)) {
            val teamsJsonArray = JSONArray(teamsJson)
            val lenght = teamsJsonArray.length()
            for (i in 0 until lenght) {
                try {
                    val team = Team()
                    val teamObj = teamsJsonArray.getJSONObject(i)

                    team.pk_teamID = teamObj.optInt("team_id")
                    team.name = teamObj.optString("team_name")
                    team.teamLogoUrl = teamObj.optString("logo")
                    team.fk_cityID = teamObj.optInt("city_id")
                    teamList.add(team)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // The team autocomplete is only wired when a tournament came in with the intent.
        if (tournament != null) {
            etTournamentName.setText(tournament!!.name)
            setupTeamAutoComplete()
        }

        etTournamentName.onFocusChangeListener = TournamentNameFocusListener(this)
        etTournamentName.setOnClickListener(TournamentNameClickListener(this))
        etTournamentName.addTextChangedListener(TournamentNameWatcher(this))

        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Smart_NRR_Visits")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Expects validateInput to have passed, since it parses runs and overs as plain integers and
     * uses opponentTeamId as last resolved there.
     */
    fun submitNrrRequest() {
        progressDialog = AppUtils.showProgressDialog(this, true)
        val isBatFirst: Int
        val pointsPosition: Int

        // The server expects 1 when the selected team bats first and 2 when it bowls first.
        isBatFirst = if (rbBatFirst.isChecked) 1 else 2

        val tournamentId = tournament!!.tournamentId

        // The spinner holds the numbers as text, so a selected "3" becomes position 3.
        pointsPosition = spinPosition.selectedItem.toString().toInt()

        val runs = edtRuns.text.toString().toInt()

        val overs = edtOvers.text.toString().toInt()
        val generateNrrRequest = GenerateNrrRequest(tournamentId, teamId, pointsPosition, opponentTeamId, isBatFirst, runs, overs)
        ApiCallManager.enqueue("generate_nrr", NorviRex.apiClient.generateNrr(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, generateNrrRequest), NrrCalculateCallback(this))
    }

    /**
     * Offers positions 1 to groupCount - 1, so groupCount 4 gives "1", "2", "3"; groupCount must
     * be at least 1, and with 1 the spinner is empty.
     */
    fun setupPositionSelection(groupCount: Int) {
        tvPositionTitle.text = getString(R.string.select_group_position_title, selectedTeamName)
        val groups = arrayOfNulls<String>(groupCount - 1)

        for (i in 0 until groups.size) {
            groups[i] = (i + 1).toString()
        }
        val tb = ToolbarSpinnerAdapter(this, groups)
        spinPosition.adapter = tb

        tvOtherTeamSelectionTitle.text = getString(R.string.other_team_selection_title, selectedTeamName)
        // Html.fromHtml(String) is deprecated from API 24, where the flag form is used; both give
        // the same legacy parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rbBatFirst.text = (Html.fromHtml(getString(R.string.team_bat_1st, selectedTeamName), Html.FROM_HTML_MODE_LEGACY))
            rbBowlFirst.text = (Html.fromHtml(getString(R.string.team_bowl_1st, selectedTeamName), Html.FROM_HTML_MODE_LEGACY))
        } else {
            rbBatFirst.text = (Html.fromHtml(getString(R.string.team_bat_1st, selectedTeamName)))
            rbBowlFirst.text = (Html.fromHtml(getString(R.string.team_bowl_1st, selectedTeamName)))
        }
        btnGenerateNRR.visibility = View.VISIBLE
        // Refills the opponent spinner from standings, so standings should already be loaded
        // before this is called.
        populateTeamSpinner()

        AppUtils.hideKeyboard(this)
    }

    fun fetchStandings() {
        // Requests the standings for the selected tournament and teamId; tournament must be
        // non-null here.
        ApiCallManager.enqueue("get_standing", NorviRex.apiClient.getTournamentGroupStandingsForNrr(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, tournament!!.tournamentId, teamId), StandingsCallback(this))
    }

    /**
     * Index 0 is the "Select Team" placeholder and standings start at index 1, which is why
     * validateInput treats position 0 as no choice; with empty standings the previous adapter is
     * left in place.
     */
    fun populateTeamSpinner() {
        if (standings.size > 0) {
            val groups = arrayOfNulls<String>(standings.size + 1)
            groups[0] = "Select Team"
            for (i in 0 until standings.size) {
                groups[i + 1] = standings[i].teamName
            }
            val teamAdapter = ToolbarSpinnerAdapter(this, groups)
            spinTeamNameB.adapter = teamAdapter
        }
    }

    // The tournament is picked on the search screen in its select mode and comes back as
    // "tournaments" under tournamentRequestCode.
    fun openTournamentSelection() {
        val intent = Intent(this, GlobalSearchActivity::class.java)
        intent.putExtra("extra_search_type", getString(R.string.title_tournament))
        intent.putExtra("extra_select_tournament", true)
        startActivityForResult(intent, tournamentRequestCode)
    }

    fun setupTeamAutoComplete() {
        // The adapter holds team names only; a team is matched back by name, so duplicate names
        // cannot be told apart.
        val teamsName = teamList.map { it.name }.toTypedArray()
        val adapter = ArrayAdapter(this, R.layout.raw_autocomplete_city_item, teamsName)
        // A threshold of 1 shows suggestions after the first typed character.
        etTeamName.threshold = 1
        etTeamName.setAdapter(adapter)
        etTeamName.onItemClickListener = TeamNameSelectListener(this, adapter)
    }

    /**
     * Below Android M the permission is granted at install, so sharing goes straight ahead;
     * shareLayout must be assigned before this runs or the lateinit access throws.
     */
    fun checkStoragePermissionAndShare() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(shareLayout)
            } else {
                val drawablePos = NrrStoragePermissionClickListener(this)
                AppUtils.showPermissionDialog(this, R.drawable.files_graphic, getString(R.string.permission_title),
                        getString(R.string.file_permission_msg),
                        getString(R.string.im_ok),
                        getString(R.string.not_now),
                        drawablePos)
            }
        } else {
            shareViewAsImage(shareLayout)
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message and focusing the
     * offending field.
     */
    fun validateInput(): Boolean {

        if (spinTeamNameB.selectedItemPosition == 0) {
            AppUtils.showMessage(this, getString(R.string.error_msg_please_select_any_team), 1, false)
            return false
        }

        // Trimming every character up to the space character also strips tabs and other control
        // characters, so whitespace-only input counts as empty.
        val runs = edtRuns.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(runs)) {
            AppUtils.showMessage(this, getString(R.string.error_enter_run), 1, false)
            edtRuns.requestFocus()
            return false
        }
        val overs = edtOvers.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(overs)) {
            AppUtils.showMessage(this, getString(R.string.error_Please_enter_overs), 1, false)
            edtOvers.requestFocus()
            return false
        }

        // If no standing matches the selected name, opponentTeamId keeps its previous value, which
        // is 0 before any match.
        for (i in 0 until standings.size) {
            val teamName = standings[i].teamName!!
            if (teamName == spinTeamNameB.selectedItem.toString()) {
                opponentTeamId = standings[i].teamId
                break
            }
        }

        // Rejects picking the user's own team as opponent, for example teamId 12 against a
        // standing whose teamId is 12.
        if (teamId == opponentTeamId) {
            AppUtils.showMessage(this, getString(R.string.error_opp_team_shouild_diff), 1, false)
            return false
        }

        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == tournamentRequestCode) {
            // The result is expected to carry the new tournament under the same "tournaments" key
            // the launching intent uses.
            tournament = data!!.getParcelableExtra("tournaments")

            if (tournament != null) {
                etTournamentName.setText(tournament!!.name)
                // Hides the detail section and the generate button because the team, standings and
                // positions shown belong to the previous tournament.
                layDetail.visibility = View.GONE
                btnGenerateNRR.visibility = View.GONE
                // reset selected team and team ids
                teamId = 0
                selectedTeamName = ""
                opponentTeamId = 0
                etTeamName.setText("")
                spinTeamNameB.setSelection(0)
                edtRuns.setText("")
                edtOvers.setText("")
                // Null page and datetime request the first page of the new tournament's teams.
                fetchTournamentTeams(null, null)
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.d("requestCode $requestCode")
        // Rechecks the permission itself rather than reading grantResults, so the outcome reflects
        // the current permission state.
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                shareViewAsImage(shareLayout)
            } else {
                AppUtils.showMessage(this, getString(R.string.permission_not_granted), 1, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The dialog is built on the passed activity, but the retry label is read from this activity's
     * resources.
     */
    fun showConfirmDialog(activity: Activity, title: String, msg: String, positiveText: String, negativeText: String, isBtnCancellable: Boolean, issueResponse: Int) {
        // Showing a dialog on a finishing activity would fail for lack of a valid window, so the
        // call is dropped.
        if (activity.isFinishing) {
            return
        }
        try {

            val alertDialogBuilder = AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            val inflater = activity.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.raw_confirm_dialog_custom, null)
            alertDialogBuilder.setView(dialogLayout)
            val itemLogDialog = alertDialogBuilder.create()
            itemLogDialog.setCancelable(isBtnCancellable)
            val tvTitle = dialogLayout.findViewById<View>(com.norvirex.fcl.R.id.tvTitle) as TextView
            val tvMsg = dialogLayout.findViewById<View>(com.norvirex.fcl.R.id.tvMsg) as TextView
            val btnPositive = dialogLayout.findViewById<View>(com.norvirex.fcl.R.id.btnPositive) as Button
            val btnNegative = dialogLayout.findViewById<View>(com.norvirex.fcl.R.id.btnNegative) as Button
            val layDetail = dialogLayout.findViewById<View>(com.norvirex.fcl.R.id.layDetail) as LinearLayout

            tvTitle.text = title

            // The message is rendered as HTML and made scrollable, so long server messages stay
            // readable inside the fixed dialog.
            tvMsg.text = Html.fromHtml(msg)

            tvMsg.movementMethod = ScrollingMovementMethod()
            if (AppUtils.isEmptyString(positiveText)) {
                btnPositive.visibility = View.GONE
            } else {
                btnPositive.visibility = View.VISIBLE
                // Only issueResponse 1 keeps the caller's positive label; any other value shows
                // the try-again text instead, and the same value is passed to the click listener.
                if (issueResponse == 1)
                    btnPositive.text = positiveText
                else
                    btnPositive.text = getString(R.string.try_again)
            }
            // An empty label hides its button, so a dialog can show one button or none.
            if (AppUtils.isEmptyString(negativeText)) {
                btnNegative.visibility = View.GONE
            } else {
                btnNegative.visibility = View.VISIBLE
                btnNegative.text = negativeText
            }

            // The positive handler gets the dialog, the response code and the dialog's own
            // layDetail, not the activity's view of the same name.
            btnPositive.setOnClickListener(NrrConfirmDialogClickListener(this, itemLogDialog, issueResponse, layDetail))
            btnNegative.setOnClickListener(DismissClickListener(itemLogDialog))

            itemLogDialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Captures the view at its current size; a view not yet laid out has zero width or height,
     * which makes createBitmap throw, and the catch below then skips sharing.
     */
    private fun shareViewAsImage(layout: View?) {
        try {
            val bitmap: Bitmap?
            if (layout != null) {
                bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                layout.draw(canvas)
            } else
                bitmap = null
            val shareText = getString(R.string.share_msg_smart_nrr, selectedTeamName)
            val shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", shareText)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Smart NRR share")
            // The tournament name labels the shared content, so a tournament must be set by now.
            bundle.putString("extra_share_content_name", tournament!!.name)
            shareBottomSheetFragment.arguments = bundle

            shareBottomSheetFragment.show(supportFragmentManager, shareBottomSheetFragment.tag)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests up to 20 teams per page; the callback receives page so it can tell a first load
     * from a later one.
     */
    fun fetchTournamentTeams(page: Long?, datetime: Long?) {
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("my_team", NorviRex.apiClient.getTournamentTeams(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, tournament!!.tournamentId, page, datetime, 20), NrrTeamsCallback(this, page))
    }
}
