/*
 * Edits the ball-by-ball scorecard of one match, shown as up to four collapsible inning sections,
 * each holding a list of over rows. In non-live mode onCreate sorts the innings from the intent
 * and fetches the first inning's over commentary; in live mode it fetches the scorecard instead.
 * The response callbacks are given this activity. onCommentaryLoaded then opens an inning and asks
 * for sync data, and saveSyncData writes that data into the local match tables. Ball, batsman and
 * bowler edits go through child screens. onActivityResult patches the per-inning lists, their
 * adapters and the local database, and records a note in changes. Publish runs
 * MatchScorecardUpdater off the main thread; outside live mode it opens a preview, and an OK
 * result from the preview uploads the notes and every match table.
 */
package com.norvirex.norvirex.scorecardedit

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import widget.popup.ShowcaseView
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.util.AppUtils
import app.ui.handlers.ResultCallback
import app.ui.handlers.BallActionHandler
import app.db.BallByBallTable
import app.db.BattingDurationTable
import app.db.FallOfWicketTable
import app.db.MatchMasterTable
import app.db.MatchNoteTable
import app.db.MatchOverSummaryTable
import app.db.MatchPlayerBatTable
import app.db.MatchPlayerBowlTable
import app.db.MatchPlayingSquadTable
import app.db.MatchScoreTable
import app.db.PartnershipTable
import app.db.TeamMasterTable
import app.db.UserMasterTable
import app.insights.ui.InsightsFilterDialogFragment
import app.scorecard.edit.ShowCaseUndoClickListener
import app.scorecard.edit.ShowCaseDoneClickListener
import app.scorecard.edit.ShowCaseClickListener
import app.scorecard.edit.CancelDialogClickListener
import app.scorecard.edit.ConfirmAndDismissClickListener
import app.scorecard.edit.ConfirmExitClickListener
import app.scorecard.edit.DismissAndSecondActionClickListener
import app.scorecard.edit.DismissDialogClickListener
import app.scorecard.edit.DismissOkClickListener
import app.scorecard.edit.FirstInningsBowlerClickListener
import app.scorecard.edit.FourthInningsBowlerClickListener
import app.scorecard.edit.InningComparator
import app.scorecard.edit.BatsmanTipRunnable
import app.scorecard.edit.BowlerChangeTipRunnable
import app.scorecard.edit.CapturedViewsRunnable
import app.scorecard.edit.EditScoreHelpRunnable
import app.scorecard.edit.MatchScorecardUpdater
import app.scorecard.edit.CommentaryResponseCallback
import app.scorecard.edit.OverCommentaryAdapter
import app.scorecard.edit.MatchDetailResponseCallback
import app.scorecard.edit.SecondInningsBowlerClickListener
import app.scorecard.edit.SyncRequestCallback
import app.scorecard.edit.SyncScoringDataCallback
import app.scorecard.edit.ThirdInningsBowlerClickListener
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity

import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.BallStatistics
import com.norvirex.norvirex.model.BattingDuration
import com.norvirex.norvirex.model.FallOfWicket
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.Match
import com.norvirex.norvirex.model.MatchInning
import com.norvirex.norvirex.model.MatchNote
import com.norvirex.norvirex.model.MatchOverSummary
import com.norvirex.norvirex.model.MatchScore
import com.norvirex.norvirex.model.OverBall
import com.norvirex.norvirex.model.OverCommentaryData
import com.norvirex.norvirex.model.Partnership
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerBattingInfo
import com.norvirex.norvirex.model.PlayerBowlingInfo
import com.norvirex.norvirex.model.PlayerDetail
import com.norvirex.norvirex.model.PlayingSquad
import com.norvirex.norvirex.model.Team
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_scoreboard_edit.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.fragment.app.DialogFragment

class ScoreboardEditActivityKt : BaseActivity(), View.OnClickListener, BallActionHandler, ResultCallback {
  /**
   * Request codes 1 to 4 stand for bowler changes in innings 1 to 4. onActivityResult and
   * applyBowlerChange map each code back to that inning's over list and adapter.
   */
  val REQUEST_BOWLER_CHANGE_1ST_INN = 1
  val REQUEST_BOWLER_CHANGE_2ND_INN = 2
  val REQUEST_BOWLER_CHANGE_3RD_INN = 3
  val REQUEST_BOWLER_CHANGE_4TH_INN = 4

  /**
   * Request codes 5 to 8 stand for batsman changes in innings 1 to 4. They are set in
   * onBatsmanClick and resolved in applyBatsmanChange.
   */
  private val REQUEST_BATSMAN_CHANGE_1ST_INN = 5
  private val REQUEST_BATSMAN_CHANGE_2ND_INN = 6
  private val REQUEST_BATSMAN_CHANGE_3RD_INN = 7
  private val REQUEST_BATSMAN_CHANGE_4TH_INN = 8

  /**
   * Request codes 9 to 12 stand for ball edits in innings 1 to 4. openEditBallScreen picks the
   * code from the inning, and each code has its own branch in onActivityResult.
   */
  private val REQUEST_EDIT_BALL_1ST_INN = 9
  private val REQUEST_EDIT_BALL_2ND_INN = 10
  private val REQUEST_EDIT_BALL_3RD_INN = 11
  private val REQUEST_EDIT_BALL_4TH_INN = 12

  /**
   * Request code 13 is used for the preview screen opened after publishing. An OK result for it
   * starts syncScoringDataAfterEdit.
   */
  private val REQUEST_SYNC_SCORING = 13

  /**
   * Both players are read from a child screen's result extras in showBowlerChangeDialog or
   * showBatsmanChangeDialog. The apply methods and updateBowlerOnBalls read them later, so one of
   * those dialogs must run first, or the lateinit access throws.
   */
  lateinit var oldPlayer: Player
  lateinit var newPlayer: Player

  /**
   * The ball picked in showEditBallOptions, kept so that onResult and deleteBall, which take no
   * arguments, can act on it. While editInning is 0, deleteBall returns without doing anything.
   */
  var editInning = 0
  var editBallPosition = 0
  var editBallParentPosition = 0
  lateinit var editBall: OverBall
  /**
   * In non-live mode this is set to the number of innings received. It stays 0 in live mode and is
   * passed to MatchScorecardUpdater on publish.
   */
  var inningsCount = 0

  /**
   * The current loading dialog. It is reassigned by onCreate and by fetchScorecard, and
   * progressDialog returns null until it has been set.
   */
  lateinit var dialog: Dialog
  /**
   * Only one guide tip is held at a time. Each show*Tip method dismisses the previous one before
   * replacing it.
   */
  var showCase: ShowcaseView? = null

  /**
   * The first ball, first batsman and bowler views of an inning's first over row, filled by
   * capturInningViews as targets for guide tips.
   */
  var ballView: View? = null
  var batsmanView: View? = null
  var bowlerView: View? = null

  /**
   * Chooses the flow: live mode uses current_inning and fetchScorecard, and publish returns
   * RESULT_OK. Non-live mode uses the innings list, and publish opens the preview.
   */
  var isLive = false
  /**
   * Read from the intent only in live mode. It replaces the requested inning in
   * fetchSyncScoringData.
   */
  private var current_inning = 0
  var match_inning = 0
  /**
   * Team names shown in the inning headers. A header shows team_a when the inning's teamId equals
   * teamIdA, and team_b for any other id.
   */
  var team_a = ""
  var team_b = ""
  private var teamIdA = 0
  private var teamIdB = 0
  var matchId = 0
  lateinit var gson: Gson

  /**
   * One list of over rows per inning. The populate methods wrap these same instances in their
   * adapters, so all edits change items in place and then call notifyDataSetChanged.
   */
  var overData1stInn = ArrayList<OverCommentaryData>()
  var overData2ndInn = ArrayList<OverCommentaryData>()
  var overData3rdInn = ArrayList<OverCommentaryData>()
  var overData4thInn = ArrayList<OverCommentaryData>()

  /**
   * An adapter is created only when its inning's list is non-empty. Code that touches the adapter
   * of an inning with no overs hits an uninitialised lateinit, which capturInningViews guards
   * against with isInitialized.
   */
  lateinit var adapter1stInn: OverCommentaryAdapter
  lateinit var adapter2ndInn: OverCommentaryAdapter
  lateinit var adapter3rdInn: OverCommentaryAdapter
  lateinit var adapter4thInn: OverCommentaryAdapter

  /**
   * Innings from the intent, sorted by InningComparator. Only the first entry is fetched directly
   * from onCreate.
   */
  var listMatchInning = ArrayList<MatchInning>()
  /**
   * Change notes as JSON objects with "title" and "detail", added by addChangeEntry. Nothing here
   * clears them. They are sent to the preview as a string and uploaded under "change".
   */
  var changes = JSONArray()

  /** The loading dialog the scorecard, commentary and sync callbacks close. */
  val progressDialog: Dialog? get() = if (::dialog.isInitialized) dialog else null

  /** Scorecard edits are offered as they come; the sync callback warns when this is off. */
  var isEditAllowed = true

  /** Once the last inning's overs are shown, the loading ends and the scoring data is synced for that inning. */
  fun onCommentaryLoaded(inning: Int) {
    AppUtils.dismissProgressDialog(progressDialog)
    // fetchSyncScoringData first toggles that inning's section (current_inning in live mode) and
    // then requests the sync data.
    fetchSyncScoringData(inning)
  }

  /**
   * Builds the screen from the intent extras. Extras read with !! (the bundle, both team names and
   * the result text) make the activity crash if they are missing, while missing int extras read as
   * 0.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_scoreboard_edit)
    // Gson must exist before any response arrives, because syncScoringDataAfterEdit converts the
    // upload body with it.
    gson = Gson()

    supportActionBar!!.elevation = 0f
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    title = (getString(R.string.title_scoreboard_edit))

    matchId = intent.extras!!.getInt("match_id")
    match_inning = intent.extras!!.getInt("match_inning")

    team_a = intent.extras!!.getString("team_A")!!
    team_b = intent.extras!!.getString("team_B")!!

    teamIdA = intent.extras!!.getInt("teamId_A")
    teamIdB = intent.extras!!.getInt("teamId_B")

    val winBy = intent.extras!!.getString("extra_match_result")!!
    isLive = intent.extras!!.getBoolean("extra_is_live")

    // Each inning list needs its own layout manager, and nested scrolling is turned off on every
    // list.
    recycle1stInn.layoutManager = LinearLayoutManager(this)
    recycle2ndInn.layoutManager = LinearLayoutManager(this)
    recycle3rdInn.layoutManager = LinearLayoutManager(this)
    recycle4thInn.layoutManager = LinearLayoutManager(this)

    recycle1stInn.isNestedScrollingEnabled = false
    recycle2ndInn.isNestedScrollingEnabled = false
    recycle3rdInn.isNestedScrollingEnabled = false
    recycle4thInn.isNestedScrollingEnabled = false

    // The header row and the arrow of each inning share onClick, which expands or collapses that
    // inning's list.
    lay1stInn.setOnClickListener(this)
    ivArrow1st.setOnClickListener(this)

    lay2ndInn.setOnClickListener(this)
    ivArrow2nd.setOnClickListener(this)

    lay3rdInn.setOnClickListener(this)
    ivArrow3rd.setOnClickListener(this)

    lay4thInn.setOnClickListener(this)
    ivArrow4th.setOnClickListener(this)

    // Publish starts GenerateScorecardTask. The result text comes straight from the intent.
    btnPublish.setOnClickListener(this)
    tvWinBy.text = winBy

    // In non-live mode the innings are sorted first, so index 0 is the first inning by
    // InningComparator. With an empty list no dialog is shown and nothing is fetched.
    if (!isLive) {
      listMatchInning = intent.extras!!.getParcelableArrayList<MatchInning>("extra_match_innings")!!
      listMatchInning.sortWith(InningComparator<MatchInning>())

      if (listMatchInning.size > 0) {
        inningsCount = listMatchInning.size
        // The dialog is kept in the dialog field, so that progressDialog can hand it to
        // onCommentaryLoaded for dismissal.
        dialog = AppUtils.showProgress(this, true)
        fetchOverCommentary(listMatchInning[0])
      }
    } else {
      // In live mode the inning to open comes from the intent, the button is relabelled, and
      // fetchScorecard shows its own progress dialog.
      current_inning = intent.extras!!.getInt("current_inning")
      btnPublish.text = getString(R.string.update_score)
      fetchScorecard()
    }
  }

  /**
   * Shows a loading dialog and stores it in dialog, so the response path can close it through
   * progressDialog. It then queues the scorecard request under the tag "get_score_card" with a
   * MatchDetailResponseCallback for this activity.
   */
  fun fetchScorecard() {
    dialog = AppUtils.showProgress(this, true)
    val call = NorviRex.apiClient.getScorecard(
      AppUtils.getDeviceId(this),
      NorviRex.getInstance().authToken,
      matchId
    )
    ApiCallManager.enqueue("get_score_card", call, MatchDetailResponseCallback(this))
  }

  /**
   * For inning 1 to 4, and only if that inning's adapter exists, stores the first child of row 0's
   * ball list, the first child of its batsman list, and its bowler view. Row 0 must be bound,
   * because the casts to RecyclerView need a non-null view. getChildAt(0) gives null for an empty
   * nested list.
   */
  fun capturInningViews(inn: Int) {

    when (inn) {
      1 -> {
        if (::adapter1stInn.isInitialized) {
          var recyclerViewBalls =
            (adapter1stInn.getViewByPosition(
              recycle1stInn, 0, R.id.recycleBalls
            ) as RecyclerView)
          ballView = recyclerViewBalls.getChildAt(0)
          var recyclerViewBatsmen =
            (adapter1stInn.getViewByPosition(
              recycle1stInn, 0, R.id.recycleBatsman
            ) as RecyclerView)
          batsmanView = recyclerViewBatsmen.getChildAt(0)
          bowlerView = adapter1stInn.getViewByPosition(
            recycle1stInn, 0, R.id.tvBowler
          )

        }

      }
      2 -> {
        if (::adapter2ndInn.isInitialized) {
          var recyclerViewBalls =
            (adapter2ndInn.getViewByPosition(
              recycle2ndInn, 0, R.id.recycleBalls
            ) as RecyclerView)
          ballView = recyclerViewBalls.getChildAt(0)
          var recyclerViewBatsmen =
            (adapter2ndInn.getViewByPosition(
              recycle2ndInn, 0, R.id.recycleBatsman
            ) as RecyclerView)
          batsmanView = recyclerViewBatsmen.getChildAt(0)
          bowlerView = adapter2ndInn.getViewByPosition(
            recycle2ndInn, 0, R.id.tvBowler
          )

        }
      }
      3 -> {
        if (::adapter3rdInn.isInitialized) {
          var recyclerViewBalls =
            (adapter3rdInn.getViewByPosition(
              recycle3rdInn, 0, R.id.recycleBalls
            ) as RecyclerView)
          ballView = recyclerViewBalls.getChildAt(0)
          var recyclerViewBatsmen =
            (adapter3rdInn.getViewByPosition(
              recycle3rdInn, 0, R.id.recycleBatsman
            ) as RecyclerView)
          batsmanView = recyclerViewBatsmen.getChildAt(0)
          bowlerView = adapter3rdInn.getViewByPosition(
            recycle3rdInn, 0, R.id.tvBowler
          )

        }
      }
      4 -> {
        if (::adapter4thInn.isInitialized) {
          var recyclerViewBalls =
            (adapter4thInn.getViewByPosition(
              recycle4thInn, 0, R.id.recycleBalls
            ) as RecyclerView)
          ballView = recyclerViewBalls.getChildAt(0)
          var recyclerViewBatsmen =
            (adapter4thInn.getViewByPosition(
              recycle4thInn, 0, R.id.recycleBatsman
            ) as RecyclerView)
          batsmanView = recyclerViewBatsmen.getChildAt(0)
          bowlerView = adapter4thInn.getViewByPosition(
            recycle4thInn, 0, R.id.tvBowler
          )

        }

      }
    }

      // This runs for every value of inn, including when nothing was captured.
      // CapturedViewsRunnable gets the activity one second later.
      Handler().postDelayed(CapturedViewsRunnable(this), 1000)


  }

  /**
   * Builds the second inning's adapter only if it has overs, then fills the header. For example,
   * with teamIdA 5 and an inning whose teamId is 5, the header shows team_a. Tapping a row is
   * handled by SecondInningsBowlerClickListener.
   */
  fun populateSecondInnings(matchInning: MatchInning) {
    if (overData2ndInn.size > 0) {
      adapter2ndInn =
        OverCommentaryAdapter(R.layout.raw_over_edit_scorecard, overData2ndInn, this, 2)
      recycle2ndInn.adapter = adapter2ndInn
    }

    tv2ndInnTeamName.text = if (matchInning.teamId == teamIdA) team_a else team_b
    tv2ndInnScore.text = matchInning.scoreSummary
    tv2ndInnOvers.text = matchInning.overSummary
    recycle2ndInn.addOnItemTouchListener(SecondInningsBowlerClickListener(this));
  }

  /**
   * Unlike the first two innings, this section is made visible here, so it appears only after this
   * method runs. inningPosition is not read.
   */
  fun populateThirdInnings(matchInning: MatchInning, inningPosition: Int) {
    if (overData3rdInn.size > 0) {
      adapter3rdInn =
        OverCommentaryAdapter(R.layout.raw_over_edit_scorecard, overData3rdInn, this, 3)
      recycle3rdInn.adapter = adapter3rdInn
    }

    lay3rdInn.visibility = View.VISIBLE

    tv3rdInnTeamName.text = if (matchInning.teamId == teamIdA) team_a else team_b
    tv3rdInnScore.text = matchInning.scoreSummary
    tv3rdInnOvers.text = matchInning.overSummary
    recycle3rdInn.addOnItemTouchListener(ThirdInningsBowlerClickListener(this));
  }

  /**
   * Same as populateThirdInnings but for inning 4. The fourth section becomes visible only when
   * this is called.
   */
  fun populateFourthInnings(matchInning: MatchInning) {
    if (overData4thInn.size > 0) {
      adapter4thInn =
        OverCommentaryAdapter(R.layout.raw_over_edit_scorecard, overData4thInn, this, 4)
      recycle4thInn.adapter = adapter4thInn
    }

    lay4thInn.visibility = View.VISIBLE

    tv4thInnTeamName.text = if (matchInning.teamId == teamIdA) team_a else team_b
    tv4thInnScore.text = matchInning.scoreSummary
    tv4thInnOvers.text = matchInning.overSummary
    recycle4thInn.addOnItemTouchListener(FourthInningsBowlerClickListener(this));
  }


  /**
   * Each header or arrow tap toggles its inning based on whether the list is currently visible. So
   * the same call either expands or collapses, depending on the current state.
   */
  override fun onClick(view: View) {

    when (view.id) {
      R.id.lay1stInn, R.id.ivArrow1st -> {
        if (recycle1stInn.visibility == View.VISIBLE) {
          collapseInning(recycle1stInn, 1, ivArrow1st)
        } else {
          expandInning(recycle1stInn, 1, ivArrow1st)
        }
      }

      R.id.lay2ndInn, R.id.ivArrow2nd -> {
        if (recycle2ndInn.visibility == View.VISIBLE) {
          collapseInning(recycle2ndInn, 2, ivArrow2nd)
        } else {
          expandInning(recycle2ndInn, 2, ivArrow2nd)
        }
      }

      R.id.lay3rdInn, R.id.ivArrow3rd -> {
        if (recycle3rdInn.visibility == View.VISIBLE) {
          collapseInning(recycle3rdInn, 3, ivArrow3rd)
        } else {
          expandInning(recycle3rdInn, 3, ivArrow3rd)
        }
      }

      R.id.lay4thInn, R.id.ivArrow4th -> {
        if (recycle4thInn.visibility == View.VISIBLE) {
          collapseInning(recycle4thInn, 4, ivArrow4th)
        } else {
          expandInning(recycle4thInn, 4, ivArrow4th)
        }
      }

      R.id.btnPublish -> {
        // Publishing always goes through the background task. The result path is chosen in
        // onPostExecute from isLive.
        GenerateScorecardTask(true).execute()
      }
    }
  }

  /**
   * Runs MatchScorecardUpdater.finalizeMatch on a background thread, between a progress dialog
   * opened before and closed after. The updater gets the match id, innings count, live flag and
   * match_inning as they are when the task starts.
   */
  inner class GenerateScorecardTask(var showProgress: Boolean) :
    AsyncTask<Void, Void, Void>() {
    /**
     * This task's own dialog. Inside the task it hides the activity's progressDialog property.
     */
    lateinit var progressDialog: ProgressDialog
    override fun onPreExecute() {
      super.onPreExecute()

      progressDialog = AppUtils.showProgress(
        this@ScoreboardEditActivityKt, getString(R.string.generating_scorecard_data), false
      )
    }

    override fun doInBackground(vararg params: Void?): Void? {

      MatchScorecardUpdater(
        matchId, inningsCount, isLive, match_inning
      )
        .finalizeMatch()

      return null
    }

    /**
     * On the main thread after finalizing: live mode returns RESULT_OK and closes. Otherwise the
     * preview gets the match id and the change notes as a JSON string, and is opened with
     * REQUEST_SYNC_SCORING so that its OK result triggers the upload.
     */
    override fun onPostExecute(result: Void?) {
      super.onPostExecute(result)
      AppUtils.dismissProgress(progressDialog)
      if (isLive) {
        setResult(Activity.RESULT_OK)
        finish()
      } else {
        val intent =
          Intent(this@ScoreboardEditActivityKt, PreviewScoreboardActivity::class.java)
        intent.putExtra("match_id", matchId)
        intent.putExtra("filter_data_list", changes.toString())
        startActivityForResult(intent, REQUEST_SYNC_SCORING)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_bedge_info, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Info opens the help dialog and home closes the screen. The superclass result is returned in
   * every case.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {

      R.id.action_info -> {
        val title = getString(R.string.title_scoreboard_edit)
        val message =getString(R.string.info_scoreboard_edit)
        showInfoDialog(title, message)

      }
      android.R.id.home -> {
        finish()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Shows a dialog with a single OK button. The second label is empty, and DismissOkClickListener
   * handles the click.
   */
  fun showInfoDialog(title: String, message: String) {
    AppUtils.showDialog(
      this, title, message, "OK",
      "", DismissOkClickListener, true
    )
  }


  /**
   * Binds the first inning's adapter when there are overs and fills its header. The section's
   * visibility is not changed here, unlike innings 3 and 4. FirstInningsBowlerClickListener
   * handles row taps.
   */
  fun populateFirstInnings(matchInning: MatchInning) {
    if (overData1stInn.size > 0) {
      adapter1stInn =
        OverCommentaryAdapter(R.layout.raw_over_edit_scorecard, overData1stInn, this, 1)
      recycle1stInn.adapter = adapter1stInn
    }
    tv1stInnTeamName.text = if (matchInning.teamId == teamIdA) team_a else team_b
    tv1stInnScore.text = matchInning.scoreSummary
    tv1stInnOvers.text = matchInning.overSummary

    recycle1stInn.addOnItemTouchListener(FirstInningsBowlerClickListener(this));
  }

  /**
   * To get over by over commentary data
   * @param matchInning
   */
  fun fetchOverCommentary(matchInning: MatchInning) {
    val call = NorviRex.apiClient.getPostMatchScorecardDetail(
      AppUtils.getDeviceId(this),
      NorviRex.getInstance().authToken,
      matchId.toString(),
      matchInning.teamId.toString(),
      matchInning.inning.toString()
    )
    ApiCallManager.enqueue("get_over_commentary", call, CommentaryResponseCallback(this, matchInning))
  }

  /**
   * Shows the list, turns the arrow from 0 to 180 degrees over 200 ms, and switches the header to
   * highlight colours. collapseInning below reverses all three steps.
   */
  fun expandInning(view: View, inning: Int, arrow: ImageView) {
    view.visibility = View.VISIBLE
    rotateArrow(200, 0, 180, arrow)
    highlightInning(inning)
  }

  fun collapseInning(view: View, inning: Int, arrow: ImageView) {
    view.visibility = View.GONE
    rotateArrow(200, 180, 0, arrow)
    resetInningHeader(inning)
  }

  /**
   * Sets white text on a dark grey background for inning 1 to 4. Any other number changes nothing.
   */
  fun highlightInning(inn: Int) {
    if (inn == 1) {
      tv1stInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv1stInnOvers.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv1stInnScore.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv1stInnName.setTextColor(ContextCompat.getColor(this, R.color.white))
      lay1stInn.setBackgroundResource(R.color.dark_gray)
    } else if (inn == 2) {
      tv2ndInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv2ndInnOvers.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv2ndInnScore.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv2ndInnName.setTextColor(ContextCompat.getColor(this, R.color.white))
      lay2ndInn.setBackgroundResource(R.color.dark_gray)
    } else if (inn == 3) {
      tv3rdInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv3rdInnOvers.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv3rdInnScore.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv3rdInnName.setTextColor(ContextCompat.getColor(this, R.color.white))
      lay3rdInn.setBackgroundResource(R.color.dark_gray)
    } else if (inn == 4) {
      tv4thInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv4thInnOvers.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv4thInnScore.setTextColor(ContextCompat.getColor(this, R.color.white))
      tv4thInnName.setTextColor(ContextCompat.getColor(this, R.color.white))
      lay4thInn.setBackgroundResource(R.color.dark_gray)
    }
  }

  /**
   * Restores the normal header: black text, grey overs text and a white background. It is the
   * opposite of highlightInning.
   */
  fun resetInningHeader(inn: Int) {
    if (inn == 1) {
      tv1stInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv1stInnOvers.setTextColor(ContextCompat.getColor(this, R.color.gray_text))
      tv1stInnScore.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv1stInnName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      lay1stInn.setBackgroundResource(R.color.white)
    } else if (inn == 2) {
      tv2ndInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv2ndInnOvers.setTextColor(ContextCompat.getColor(this, R.color.gray_text))
      tv2ndInnScore.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv2ndInnName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      lay2ndInn.setBackgroundResource(R.color.white)
    } else if (inn == 3) {
      tv3rdInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv3rdInnOvers.setTextColor(ContextCompat.getColor(this, R.color.gray_text))
      tv3rdInnScore.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv3rdInnName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      lay3rdInn.setBackgroundResource(R.color.white)
    } else if (inn == 4) {
      tv4thInnTeamName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv4thInnOvers.setTextColor(ContextCompat.getColor(this, R.color.gray_text))
      tv4thInnScore.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      tv4thInnName.setTextColor(ContextCompat.getColor(this, R.color.black_text))
      lay4thInn.setBackgroundResource(R.color.white)
    }
  }

  /**
   * Rotates the arrow around its own centre, since both pivots are 0.5 relative to the view.
   * fillAfter keeps the final angle once the animation ends, so the arrow stays turned while the
   * section is open.
   */
  fun rotateArrow(
    duration: Int,
    startAngle: Int,
    endAngle: Int,
    imageView: ImageView
  ) {
    val rotate = RotateAnimation(
      startAngle.toFloat(), endAngle.toFloat(),
      Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotate.duration = duration.toLong()
    rotate.fillAfter = true
    rotate.interpolator = LinearInterpolator()
    imageView.startAnimation(rotate)
  }

  /**
   * An extra that dismissed nobody gets a choice between edit and delete. Every other ball goes
   * straight to an edit screen. For example, a ball with extraTypeRun 1 and dismissPlayerId 0
   * shows the options, while the same ball with a dismissed player opens the edit screen.
   */
  override fun onBallEdit(ball: OverBall, position: Int, parentPosition: Int, inning: Int) {
    Logger.d("${ball.ball}  pos $position  parnt pos $parentPosition")

    if (ball.extraTypeRun > 0 && ball.dismissPlayerId == 0) {
      showEditBallOptions(ball, position, parentPosition, inning)
    } else {
      openEditBallScreen(ball, position, parentPosition, inning)
    }
  }

  /**
   * Sends the batsman entry taken from the inning's own list at parentPosition and position, not
   * the batsman argument. For an inning outside 1 to 4 the request code stays 0, and
   * onActivityResult has no branch for 0.
   */
  override fun onBatsmanClick(batsman: PlayerDetail, position: Int, parentPosition: Int, inning: Int) {
    Logger.d(batsman.playerName + "  pos " + position + "  parnt pos " + parentPosition)

    val intent = Intent(this, ChangesPlayerActivityKt::class.java)
    var requestCode = 0
    if (inning == 1) {
      intent.putExtra("extra_player", overData1stInn[parentPosition].batsmen!![position])
      intent.putExtra("teamId", overData1stInn[parentPosition].batsmen!![position].teamId)
      requestCode = REQUEST_BATSMAN_CHANGE_1ST_INN
    } else if (inning == 2) {
      intent.putExtra("extra_player", overData2ndInn[parentPosition].batsmen!![position])
      intent.putExtra("teamId", overData2ndInn[parentPosition].batsmen!![position].teamId)
      requestCode = REQUEST_BATSMAN_CHANGE_2ND_INN
    } else if (inning == 3) {
      intent.putExtra("extra_player", overData3rdInn[parentPosition].batsmen!![position])
      intent.putExtra("teamId", overData3rdInn[parentPosition].batsmen!![position].teamId)
      requestCode = REQUEST_BATSMAN_CHANGE_3RD_INN
    } else if (inning == 4) {
      intent.putExtra("extra_player", overData4thInn[parentPosition].batsmen!![position])
      intent.putExtra("teamId", overData4thInn[parentPosition].batsmen!![position].teamId)
      requestCode = REQUEST_BATSMAN_CHANGE_4TH_INN
    }
    // These extras are common to all innings. extra_is_bowler_change set to false marks this as a
    // batsman change for ChangesPlayerActivityKt.
    intent.putExtra("match_id", matchId)
    intent.putExtra("extra_is_bowler_change", false)
    intent.putExtra("position", position)
    intent.putExtra("extra_parent_position", parentPosition)

    startActivityForResult(intent, requestCode)

  }


  /**
   * Saves the picked ball into the edit* fields, then opens a two-option dialog. Index 0 is edit
   * and index 1 is delete, matching the values onResult checks.
   */
  fun showEditBallOptions(
    ball: OverBall,
    position: Int,
    parentPosition: Int,
    inning: Int
  ) {
    editBall = ball
    editBallPosition = position
    editBallParentPosition = parentPosition
    editInning = inning

    val consultationTypeList = ArrayList<FilterModel>()

    consultationTypeList.add(
      FilterModel(
        getString(R.string.title_edit_ball),
        false
      )
    )
    consultationTypeList.add(
      FilterModel(
        getString(R.string.delete_ball),
        false
      )
    )

    // The title reads wide ball when extraTypeId is 1 and no ball for any other extra type.
    // selectedFilter -1 leaves no option preselected.
    val filterDialog = InsightsFilterDialogFragment.newInstance()
    // 0 keeps the default theme.
    filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

    val bundle = Bundle()
    bundle.putString(
      "dialog_title",
      getString(if (ball.extraTypeId == 1) R.string.wide_ball else R.string.no_ball)
    )
    bundle.putString("filterType", "")
    bundle.putParcelableArrayList("filter_data", consultationTypeList)
    bundle.putInt("selectedFilter", -1)
    filterDialog.arguments = bundle
    filterDialog.isCancelable = true
    filterDialog.show(supportFragmentManager, "fragment_alert")
  }

  /**
   * 0 and 1 are the positions of the edit and delete options in the list built by
   * showEditBallOptions. Delete asks for confirmation first through ConfirmExitClickListener. A
   * null or other value does nothing, and str is not read.
   */
  override fun onResult(integer: Int?, str: String?) {
    if (integer != null && integer == 0) {
      openEditBallScreen(editBall, editBallPosition, editBallParentPosition, editInning)
    } else if (integer != null && integer == 1) {
      AppUtils.showDialog(this, getString(R.string.title_delete_ball),
        getString(R.string.msg_delete_ball), getString(R.string.btn_yes), getString(R.string.btn_no), ConfirmExitClickListener(this), true)
    }
  }

  /**
   * Removes the ball saved by showEditBallOptions from both the database and the inning's list. It
   * returns early when editInning is not 1 to 4. The publish button is shown before that check, so
   * it appears even then.
   */
  fun deleteBall() {
    btnPublish.visibility = View.VISIBLE

    var baseList: ArrayList<OverCommentaryData>
    var adaper: OverCommentaryAdapter
    if (editInning == 1) {
      baseList = overData1stInn
      adaper = adapter1stInn
    } else if (editInning == 2) {
      baseList = overData2ndInn
      adaper = adapter2ndInn
    } else if (editInning == 3) {
      baseList = overData3rdInn
      adaper = adapter3rdInn
    } else if (editInning == 4) {
      baseList = overData4thInn
      adaper = adapter4thInn
    } else {
      return
    }

    // The note is built before the removal, because removal loses the ball. The body holds the
    // extra code, followed by "+extraRun" when extraRun is above 0. For example, code X with
    // extraRun 2 gives X+2, and with extraRun 0 just X.
    val ball = baseList[editBallParentPosition].balls!![editBallPosition]
    val noteTitle = getString(R.string.ball, ball.ball)
    val noteBody = getString(
      R.string.delete_ball_change_note,
      "${ball.extraTypeCode}" + if (ball.extraRun > 0) "+" + ball.extraRun else ""
    )
    addChangeEntry(noteTitle, noteBody)

    // The database row is deleted by matchStatId before the list entry is removed, while the index
    // still points to the same ball.
    NorviRex.getInstance().appManager.deleteBall(baseList[editBallParentPosition].balls!![editBallPosition].matchStatId)
    baseList[editBallParentPosition].balls!!.removeAt(editBallPosition)
    adaper.notifyDataSetChanged()
  }

  /**
   * A ball with a dismissal opens EditBallOutActivity, and any other ball opens EditBallActivity.
   * The inning selects request code 9 to 12. For an inning outside 1 to 4 nothing is started.
   */
  fun openEditBallScreen(ball: OverBall, position: Int, parentPosition: Int, inning: Int) {
    var intent = Intent()
    if (ball.dismissTypeId > 0) {
      intent = Intent(this, EditBallOutActivity::class.java)
    } else {
      intent = Intent(this, EditBallActivity::class.java)
    }
    intent.putExtra("match_id", matchId)
    intent.putExtra("extra_parent_position", parentPosition)
    intent.putExtra("position", position)
    intent.putExtra("extra_ball_statistics", ball)

    if (inning == 1) {
      startActivityForResult(intent, REQUEST_EDIT_BALL_1ST_INN)
    } else if (inning == 2) {
      startActivityForResult(intent, REQUEST_EDIT_BALL_2ND_INN)
    } else if (inning == 3) {
      startActivityForResult(intent, REQUEST_EDIT_BALL_3RD_INN)
    } else if (inning == 4) {
      startActivityForResult(intent, REQUEST_EDIT_BALL_4TH_INN)
    }
  }

  /**
   * Applies a confirmed bowler change to one over. The request code chooses the inning list, and
   * position is the over row index. Only the first bowler entry of the over is renamed.
   */
  fun applyBowlerChange(requestCode: Int, intent: Intent?) {
    val position = intent!!.extras!!.getInt("position")

    var inning = 0
    var baseList: ArrayList<OverCommentaryData>
    var adaper: OverCommentaryAdapter
    if (requestCode == REQUEST_BOWLER_CHANGE_1ST_INN) {
      inning = 1
      baseList = overData1stInn
      adaper = adapter1stInn
    } else if (requestCode == REQUEST_BOWLER_CHANGE_2ND_INN) {
      baseList = overData2ndInn
      inning = 2
      adaper = adapter2ndInn
    } else if (requestCode == REQUEST_BOWLER_CHANGE_3RD_INN) {
      baseList = overData3rdInn
      inning = 3
      adaper = adapter3rdInn
    } else if (requestCode == REQUEST_BOWLER_CHANGE_4TH_INN) {
      baseList = overData4thInn
      inning = 4
      adaper = adapter4thInn
    } else {
      return
    }

    // The note is written before the bowler is overwritten, because the body quotes the old
    // bowlers[0] name next to newPlayer's name.
    var noteTitle = getString(R.string.over, baseList[position].over)
    var noteBody = getString(
      R.string.change_bowler_tex,
      newPlayer.name, baseList[position].bowlers!![0].playerName
    )
    addChangeEntry(noteTitle,noteBody)


    baseList[position].bowlers!![0].isEdited = true
    baseList[position].bowlers!![0].playerName = newPlayer.name
    baseList[position].bowlers!![0].playerId = newPlayer.pkPlayerId

    // Every ball in the over is given the new bowler before the adapter refreshes. The database is
    // then updated by the over number, converted with toInt().
    updateBowlerOnBalls(inning, position)

    adaper.notifyDataSetChanged()

    NorviRex.getInstance().appManager.updateBowlerOnOver(
      matchId, inning, baseList[position].over!!.toInt(), newPlayer
    )
  }


  /**
   * Sets newPlayer as the bowler of every ball in the over at position, marks each ball edited,
   * and saves each one separately. It returns for an inning outside 1 to 4, and needs newPlayer to
   * be set first.
   */
  fun updateBowlerOnBalls(inning: Int, position: Int) {
    var baseList = when (inning) {
      1 -> overData1stInn
      2 -> overData2ndInn
      3 -> overData3rdInn
      4 -> overData4thInn
      else -> return
    }

    for (i2 in baseList[position].balls!!.indices) {
      baseList[position].balls!![i2].bowlerPlayerID = newPlayer.pkPlayerId
      baseList[position].balls!![i2].isEdit = true
      NorviRex.getInstance().appManager.updateBall(baseList[position].balls!![i2])

    }
  }

  /**
   * Reads the chosen and the replaced player from the result extras into newPlayer and oldPlayer.
   * It then shows a non-cancellable dialog comparing them. The Yes listener gets the request code
   * and intent, while No only dismisses the dialog.
   */
  fun showBowlerChangeDialog(requestCode: Int, intent: Intent?) {
    newPlayer = intent!!.extras!!.getParcelable<Player>("Selected Player")!!
    oldPlayer = intent.extras!!.getParcelable<Player>("extra_old_player")!!

    val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)

    var inflater = layoutInflater
    val dialogLayout = inflater.inflate(R.layout.raw_dialog_strike_change, null)
    builder.setView(dialogLayout)
    val alertDialog = builder.create()
    alertDialog.setCancelable(false)

    val cardView = dialogLayout.findViewById<CardView>(R.id.card)
    val cardViewParams = cardView.layoutParams as FrameLayout.LayoutParams
    // The card's margins are set to zero on its FrameLayout params before the dialog is shown.
    cardViewParams.setMargins(0, 0, 0, 0)

    dialogLayout.findViewById<ImageView>(R.id.ivArrow).visibility = View.VISIBLE
    val tvTitle = dialogLayout.findViewById<TextView>(R.id.tvTitle)
    val tvDescription = dialogLayout.findViewById<TextView>(R.id.tvDesc)
    tvTitle.text = getString(R.string.title_change_bowler) + "?"

    tvDescription.text = AppUtils.getSpannableText(
      this,
      getString(R.string.msg_change_bowler, newPlayer.name), newPlayer.name
    )
    tvDescription.visibility = View.VISIBLE

    val view1 = dialogLayout.findViewById<View>(R.id.viewBatsman1)
    val view2 = dialogLayout.findViewById<View>(R.id.viewBatsman2)
    val ivProfilePlayer1 = view1.findViewById<ImageView>(R.id.imgPlayer)
    val ivProfilePlayer2 = view2.findViewById<ImageView>(R.id.imgPlayer)
    val tvName1 = view1.findViewById<TextView>(R.id.tvPlayerName)
    val tvName2 = view2.findViewById<TextView>(R.id.tvPlayerName)

    tvName1.text = oldPlayer.name
    AppUtils.loadImage(
      this, oldPlayer.photo, ivProfilePlayer1, false, false, -1,
      false, null, "m", "user_profile/"
    )
    AppUtils.loadImage(
      this, newPlayer.photo, ivProfilePlayer2, false, false, -1,
      false, null, "m", "user_profile/"
    )
    tvName2.text = newPlayer.name


    val btnNo = dialogLayout.findViewById<Button>(R.id.btnNegative)
    btnNo.setOnClickListener(DismissDialogClickListener(alertDialog))

    val btnYes = dialogLayout.findViewById<Button>(R.id.btnPositive)
    btnYes.text = getString(R.string.yes_confirm)
    btnYes.setOnClickListener(DismissAndSecondActionClickListener(this, alertDialog, requestCode, intent))
    alertDialog.show()
  }

  /**
   * Builds one upload body: the match id, the change notes, and the match's rows from each local
   * table, each stored under that table's name. A JSONException stops adding keys, but whatever
   * was added so far is still sent.
   */
  fun syncScoringDataAfterEdit() {
    val loadingDialog = AppUtils.showProgress(this, true)
    var finalJsonObject = org.json.JSONObject()
    try {
      finalJsonObject.put("match_id", matchId)
      finalJsonObject.put("change", changes)

      var jsonArray = NorviRex.getInstance().appManager.getSyncDataOfMatch(matchId)
      finalJsonObject.put(MatchMasterTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfMatchDetail(matchId)
      finalJsonObject.put(MatchScoreTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getMatchPlayerBat(matchId, 0)
      finalJsonObject.put(MatchPlayerBatTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getMatchPlayerBowl(matchId, 0)
      finalJsonObject.put(MatchPlayerBowlTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getBallStatistics(matchId, 0)
      finalJsonObject.put(BallByBallTable.ballByBallTable, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getBattingDuration(matchId, 0)
      finalJsonObject.put(BattingDurationTable.battingDurationTable, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfFallOfWicket(matchId, 0)
      finalJsonObject.put(FallOfWicketTable.fallOfWicketTable, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfPartnership(matchId, 0)
      finalJsonObject.put(PartnershipTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfMatchNotes(matchId, 0)
      finalJsonObject.put(MatchNoteTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfOverSummary(matchId, 0)
      finalJsonObject.put(MatchOverSummaryTable.tableName, jsonArray)

      jsonArray = NorviRex.getInstance().appManager.getDataOfPlayingSquad(matchId, 0)
      finalJsonObject.put(MatchPlayingSquadTable.tableName, jsonArray)

      Logger.d(finalJsonObject.toString())
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    // The org.json body is re-parsed into a Gson JsonObject for syncScoringAfterEdit. The loading
    // dialog goes to SyncScoringDataCallback so that it can be closed there.
    val object1 = gson.fromJson(finalJsonObject.toString(), JsonObject::class.java)
    val apiCall = NorviRex.apiClient.syncScoringAfterEdit(AppUtils.getDeviceId(this)
      , NorviRex.getInstance().authToken, object1)
    ApiCallManager.enqueue("syc_scoring_data", apiCall, SyncScoringDataCallback(this, loadingDialog))
  }

  /**
   * Only RESULT_OK results are handled, and any of them shows the publish button. Bowler and
   * batsman changes first open a confirmation dialog, while ball edits and the preview result are
   * applied directly.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      btnPublish.visibility = View.VISIBLE
      when (requestCode) {
        REQUEST_BOWLER_CHANGE_1ST_INN, REQUEST_BOWLER_CHANGE_2ND_INN,
        REQUEST_BOWLER_CHANGE_3RD_INN, REQUEST_BOWLER_CHANGE_4TH_INN -> {
          showBowlerChangeDialog(requestCode, data)
        }

        REQUEST_BATSMAN_CHANGE_1ST_INN, REQUEST_BATSMAN_CHANGE_2ND_INN,
        REQUEST_BATSMAN_CHANGE_3RD_INN, REQUEST_BATSMAN_CHANGE_4TH_INN -> {
          showBatsmanChangeDialog(requestCode, data)
        }

        // Branches 9 to 12 do the same work, each on its own inning's list and adapter. Each takes
        // the edited ball from the extras, records its differences, replaces the list entry,
        // refreshes the adapter, saves the ball, and stores the dismissal when dismissTypeId is
        // above 0.
        REQUEST_EDIT_BALL_1ST_INN -> {
          val position = data!!.extras!!.getInt("position")
          val parentPosition = data!!.extras!!.getInt("extra_parent_position")

          val ballStat = data!!.extras!!.getParcelable<OverBall>("extra_ball_statistics")
          val balls = overData1stInn[parentPosition].balls!!
          // The notes must be written before the next line replaces the entry, because the old
          // ball is read from the list.
          appendBallChangeNotes(balls[position], ballStat!!)

          overData1stInn[parentPosition].balls!![position] = ballStat
          adapter1stInn.notifyDataSetChanged()

          NorviRex.getInstance().appManager.updateBall(ballStat)

          if (ballStat!!.dismissTypeId > 0) {
            // The third argument is the inning number: 1 here, and 2, 3 and 4 in the branches
            // below.
            NorviRex.getInstance().appManager.saveBallOut(ballStat!!, matchId, 1)
          }

        }
        REQUEST_EDIT_BALL_2ND_INN -> {
          val position = data!!.extras!!.getInt("position")
          val parentPosition = data!!.extras!!.getInt("extra_parent_position")
          val ballStat = data!!.extras!!.getParcelable<OverBall>("extra_ball_statistics")
          val balls = overData2ndInn[parentPosition].balls!!

          appendBallChangeNotes(balls[position], ballStat!!)

          overData2ndInn[parentPosition].balls!![position] = ballStat!!
          adapter2ndInn.notifyDataSetChanged()
          NorviRex.getInstance().appManager.updateBall(ballStat!!)
          if (ballStat!!.dismissTypeId > 0) {
            NorviRex.getInstance().appManager.saveBallOut(ballStat!!, matchId, 2)
          }

        }

        REQUEST_EDIT_BALL_3RD_INN -> {
          val position = data!!.extras!!.getInt("position")
          val parentPosition = data!!.extras!!.getInt("extra_parent_position")
          val ballStat = data!!.extras!!.getParcelable<OverBall>("extra_ball_statistics")
          val balls = overData3rdInn[parentPosition].balls!!
          appendBallChangeNotes(balls[position], ballStat!!)

          overData3rdInn[parentPosition].balls!![position] = ballStat!!
          adapter3rdInn.notifyDataSetChanged()
          NorviRex.getInstance().appManager.updateBall(ballStat!!)

          if (ballStat!!.dismissTypeId > 0) {
            NorviRex.getInstance().appManager.saveBallOut(ballStat!!, matchId, 3)
          }

        }
        REQUEST_EDIT_BALL_4TH_INN -> {
          val position = data!!.extras!!.getInt("position")
          val parentPosition = data!!.extras!!.getInt("extra_parent_position")
          val ballStat = data!!.extras!!.getParcelable<OverBall>("extra_ball_statistics")
          val balls = overData4thInn[parentPosition].balls!!
          appendBallChangeNotes(balls[position], ballStat!!)

          overData4thInn[parentPosition].balls!![position] = ballStat!!
          adapter4thInn.notifyDataSetChanged()

          NorviRex.getInstance().appManager.updateBall(ballStat!!)
          if (ballStat!!.dismissTypeId > 0) {
            NorviRex.getInstance().appManager.saveBallOut(ballStat!!, matchId, 4)
          }

        }

        // The preview returned OK, so the edits and every match table are uploaded.
        REQUEST_SYNC_SCORING -> {
          syncScoringDataAfterEdit()
        }
      }
    }
  }

  /**
   * Adds one {title, detail} note to changes. The notes stay in the order they were added.
   */
  fun addChangeEntry(title: String, detail: String) {
    val jsonObject = JSONObject()
    jsonObject.put("title", title)
    jsonObject.put("detail", detail)
    changes.put(jsonObject)
  }

  /**
   * Compares the stored ball with the edited one and adds one note for each field that changed, so
   * a single edit can add several notes. Every note is titled with the old ball's number. For
   * example, run 1 to 4 and bowler A to B add two notes.
   */
  fun appendBallChangeNotes(oldBall: OverBall, editedBall: OverBall) {
    var noteTitle = ""
    var noteBody = ""

    if (oldBall.run != editedBall.run) {
      noteTitle = getString(R.string.ball, oldBall.ball)
      noteBody = getString(
        R.string.ball_run_change_detail, oldBall.run.toString()
        , editedBall.run.toString()
      )
      addChangeEntry(noteTitle, noteBody)

    }

    // A change in extra runs is written with the same text resource as a change in runs.
    if (oldBall.extraRun != editedBall.extraRun) {
      noteTitle = getString(R.string.ball, oldBall.ball)
      noteBody = getString(
        R.string.ball_run_change_detail, oldBall.extraRun.toString(),
        editedBall.extraRun.toString()
      )
      addChangeEntry(noteTitle, noteBody)

    }

    // For a changed extra type, three cases are recorded: extra to another extra shows both codes,
    // a legal ball becoming an extra shows old runs against code plus extra runs, and the reverse.
    // For example, run 2 becoming code X with extraRun 1 gives "2" and "X+1".
    if (oldBall.extraTypeId != editedBall.extraTypeId) {
      if (oldBall.extraTypeId > 0 && editedBall.extraTypeId > 0) {
        noteTitle = getString(R.string.ball, oldBall.ball)
        noteBody = getString(
          R.string.ball_extra_change_detail,
          oldBall.extraTypeCode,
          editedBall.extraTypeCode
        )
        addChangeEntry(noteTitle, noteBody)

      } else if (oldBall.extraTypeId == 0 && editedBall.extraTypeId > 0) {
        noteTitle = getString(R.string.ball, oldBall.ball)
        noteBody = getString(
          R.string.ball_run_extra_change_detail,
          oldBall.run.toString(),
          editedBall.extraTypeCode + "+" + editedBall.extraRun
        )
        addChangeEntry(noteTitle, noteBody)

      } else if (oldBall.extraTypeId > 0 && editedBall.extraTypeId == 0) {
        noteTitle = getString(R.string.ball, oldBall.ball)
        noteBody = getString(
          R.string.ball_extra_run_change_detail,
          oldBall.extraTypeCode + "+" + oldBall.extraRun,
          editedBall.run.toString()
        )
        addChangeEntry(noteTitle, noteBody)

      }
    }

    if (oldBall.dismissTypeId != editedBall.dismissTypeId) {
      // The dismissed player is looked up from the edited ball, or from the old ball when the
      // edited ball has no dismissed player.
      val dismissedPlayer = NorviRex.getInstance().appManager.getPlayerNameById(
        if (editedBall.dismissPlayerId != 0) editedBall.dismissPlayerId else oldBall.dismissPlayerId
      )
      // Both dismissal types are looked up by id. The note lists the player, then the new type,
      // then the old type.
      val dismissType = NorviRex.getInstance().appManager.getDismissType(editedBall.dismissTypeId)
      val prevDismissType = NorviRex.getInstance().appManager.getDismissType(oldBall.dismissTypeId)
      noteTitle = getString(R.string.ball, oldBall.ball)
      noteBody = getString(
        R.string.ball_out_change_detail, dismissedPlayer,
        dismissType.type, prevDismissType.type
      )
      addChangeEntry(noteTitle, noteBody)

    }

    // The note gives the new bowler's name first and the old one second, both looked up by id.
    if (oldBall.bowlerPlayerID != editedBall.bowlerPlayerID) {
      noteTitle = getString(R.string.ball, oldBall.ball)
      val bowler = NorviRex.getInstance().appManager.getPlayerNameById(editedBall.bowlerPlayerID)
      val oldBowler = NorviRex.getInstance().appManager.getPlayerNameById(oldBall.bowlerPlayerID)
      noteBody = getString(R.string.ball_bowler_change_detail, bowler, oldBowler)
      addChangeEntry(noteTitle, noteBody)
    }

  }

  /**
   * Works like showBowlerChangeDialog, but also shows the back arrow and highlights both names in
   * the description. No uses CancelDialogClickListener and Yes uses
   * ConfirmAndDismissClickListener, which gets the request code and intent.
   */
  fun showBatsmanChangeDialog(requestCode: Int, intent: Intent?) {
    newPlayer = intent!!.extras!!.getParcelable<Player>("Selected Player")!!
    oldPlayer = intent.extras!!.getParcelable<Player>("extra_old_player")!!

    val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)

    var inflater = layoutInflater
    val dialogLayout = inflater.inflate(R.layout.raw_dialog_strike_change, null)
    builder.setView(dialogLayout)
    val alertDialog = builder.create()
    alertDialog.setCancelable(false)

    val cardView = dialogLayout.findViewById<CardView>(R.id.card)
    val cardViewParams = cardView.layoutParams as FrameLayout.LayoutParams
    cardViewParams.setMargins(0, 0, 0, 0)

    dialogLayout.findViewById<ImageView>(R.id.ivArrow).visibility = View.VISIBLE
    dialogLayout.findViewById<ImageView>(R.id.ivArrowBack).visibility = View.VISIBLE
    val tvTitle = dialogLayout.findViewById<TextView>(R.id.tvTitle)
    val tvDescription = dialogLayout.findViewById<TextView>(R.id.tvDesc)
    tvTitle.text = getString(R.string.title_change_batsman) + "?"

    val matchObject = arrayListOf<String>()
    matchObject.add(oldPlayer.name)
    matchObject.add(newPlayer.name)
    tvDescription.text = AppUtils.getSpannableText(
      this,
      getString(R.string.msg_change_batsman, oldPlayer.name, newPlayer.name),
      matchObject
    )
    tvDescription.visibility = View.VISIBLE

    val view1 = dialogLayout.findViewById<View>(R.id.viewBatsman1)
    val view2 = dialogLayout.findViewById<View>(R.id.viewBatsman2)
    val ivProfilePlayer1 = view1.findViewById<ImageView>(R.id.imgPlayer)
    val ivProfilePlayer2 = view2.findViewById<ImageView>(R.id.imgPlayer)
    val tvName1 = view1.findViewById<TextView>(R.id.tvPlayerName)
    val tvName2 = view2.findViewById<TextView>(R.id.tvPlayerName)

    tvName1.text = oldPlayer.name
    AppUtils.loadImage(
      this, oldPlayer.photo, ivProfilePlayer1, false, false, -1,
      false, null, "m", "user_profile/"
    )
    AppUtils.loadImage(
      this, newPlayer.photo, ivProfilePlayer2, false, false, -1,
      false, null, "m", "user_profile/"
    )
    tvName2.text = newPlayer.name


    val btnNo = dialogLayout.findViewById<Button>(R.id.btnNegative)
    btnNo.setOnClickListener(CancelDialogClickListener(alertDialog))

    val btnYes = dialogLayout.findViewById<Button>(R.id.btnPositive)
    btnYes.text = getString(R.string.yes_confirm)
    btnYes.setOnClickListener(ConfirmAndDismissClickListener(this, alertDialog, requestCode, intent))
    alertDialog.show()
  }

  /**
   * Swaps oldPlayer and newPlayer across every over of one inning, then applies the same swap to
   * the database. The note is titled "overall". position and parentPosition are read but the swap
   * does not use them.
   */
  fun applyBatsmanChange(requestCode: Int, intent: Intent?) {

    val position = intent!!.extras!!.getInt("position")
    val parentPosition = intent.extras!!.getInt("extra_parent_position")

    val prevPlayerId = oldPlayer.pkPlayerId
    val prevPlayerName = oldPlayer.name

    addChangeEntry(getString(R.string.overall), getString(R.string.batsman_change_detail, newPlayer.name, prevPlayerName))

    var inning = 0
    var baseList: ArrayList<OverCommentaryData>
    var adaper: OverCommentaryAdapter
    if (requestCode == REQUEST_BATSMAN_CHANGE_1ST_INN) {
      inning = 1
      baseList = overData1stInn
      adaper = adapter1stInn
    } else if (requestCode == REQUEST_BATSMAN_CHANGE_2ND_INN) {
      inning = 2
      baseList = overData2ndInn
      adaper = adapter2ndInn
    } else if (requestCode == REQUEST_BATSMAN_CHANGE_3RD_INN) {
      inning = 3
      baseList = overData3rdInn
      adaper = adapter3rdInn
    } else if (requestCode == REQUEST_BATSMAN_CHANGE_4TH_INN) {
      inning = 4
      baseList = overData4thInn
      adaper = adapter4thInn
    } else {
      return
    }

    // swap the new batsman into the old one's place; the new one's own entries are marked -1 first
    for (i in 0 until baseList.size) {
      for (k in 0 until baseList[i].batsmen!!.size) {
        val playerId = baseList[i].batsmen!![k].playerId
        // Logging is limited to the first inning.
        if (inning == 1) {
          Logger.d("i - " + i + " J - " + k + " id " + playerId + " old id " + prevPlayerId)
        }
        if (playerId != null) {
          if (playerId == newPlayer.pkPlayerId) {
            baseList[i].batsmen!![k].isEdited = true
            baseList[i].batsmen!![k].playerId = -1
            baseList[i].batsmen!![k].playerName = ""
          }
        }

        // The id is read again after the first check, so the second check sees the value the first
        // may have just set.
        val playerId1 = baseList[i].batsmen!![k].playerId
        if (playerId1 != null) {
          if (playerId1 == prevPlayerId) {
            baseList[i].batsmen!![k].isEdited = true
            baseList[i].batsmen!![k].playerId = newPlayer.pkPlayerId
            baseList[i].batsmen!![k].playerName = newPlayer.name
          }
        }
      }
    }

    // Second pass: each -1 placeholder left by the first pass gets the replaced batsman's id and
    // name.
    for (i in 0 until baseList.size) {
      for (k in 0 until baseList[i].batsmen!!.size) {
        val playerId = baseList[i].batsmen!![k].playerId
        if (playerId != null) {
          if (playerId == -1) {
            baseList[i].batsmen!![k].isEdited = true
            baseList[i].batsmen!![k].playerId = prevPlayerId
            baseList[i].batsmen!![k].playerName = prevPlayerName
          }
        }
      }
    }
    adaper.notifyDataSetChanged()

    // The team id comes from the first ball of the first over, so the inning needs at least one
    // over with a ball. The three updates run in the same order as the list swap: new to -1, old
    // to new, then -1 to old.
    val teamId = baseList[0].balls!![0].teamId
    NorviRex.getInstance().appManager.updateBatsmanInInning(matchId, teamId, newPlayer.pkPlayerId, -1, inning)

    NorviRex.getInstance().appManager.updateBatsmanInInning(matchId, baseList[0].balls!![0].teamId, prevPlayerId, newPlayer.pkPlayerId, inning)

    NorviRex.getInstance().appManager.updateBatsmanInInning(matchId, baseList[0].balls!![0].teamId, -1, prevPlayerId, inning)

  }

  /**
   * Runs the inning header's click handler, which toggles the section. An inning that is already
   * expanded gets collapsed.
   */
  fun triggerInningClick(inning: Int) {
    when (inning) {
      1 -> lay1stInn.callOnClick()
      2 -> lay2ndInn.callOnClick()
      3 -> lay3rdInn.callOnClick()
      4 -> lay4thInn.callOnClick()
    }
  }

  /**
   * Posts BowlerChangeTipRunnable 100 ms later. Any exception from posting is printed and ignored,
   * and showBatsmanTipDelayed does the same with BatsmanTipRunnable.
   */
  fun showBowlerChangeDelayed() {
    try {
      Handler().postDelayed(BowlerChangeTipRunnable(this), 100)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  fun showBatsmanTipDelayed() {
    try {
      Handler().postDelayed(BatsmanTipRunnable(this), 100)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Closes the current guide tip if there is one. The reference is kept, so a later dismiss call
   * runs on the same view.
   */
  fun dismissShowCase() {
    if (showCase != null) {
      showCase!!.dismiss()
    }
  }

  /**
   * Shows the edit-ball tip on view, first closing any tip already showing. A null view is logged
   * and ignored. The same listener handles taps on the target and on the language label, and
   * gravity 0 is used here while the other two tips use 1.
   */
  fun showBallEditTip(view: View?) {
    if (view == null) {
      Logger.d("view null")
      return
    }
    if (showCase != null) {
      showCase!!.dismiss()
    }
    val listener = ShowCaseUndoClickListener(this, view)
    showCase = ShowcaseView(this, view)
    showCase!!.setGravity(0)
      .setTitle(AppUtils.getLocaleString(this, R.string.title_edit_ball))
      .setDescription(AppUtils.getLocaleString(this, R.string.edit_ball_detail))
      .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language))
      .setPadding(AppUtils.convertDpToPixel(this, 4).toFloat())
      .setTargetClickListener(view.id, listener)
      .setViewClickListener(R.id.tvShowCaseLanguage, listener)
    showCase!!.show()
  }

  /**
   * Same steps as showBallEditTip, for the batsman-change tip, with ShowCaseDoneClickListener.
   */
  fun showBatsmanChangeTip(view: View?) {
    if (view == null) {
      Logger.d("view null")
      return
    }
    if (showCase != null) {
      showCase!!.dismiss()
    }
    val listener = ShowCaseDoneClickListener(this, view)
    showCase = ShowcaseView(this, view)
    showCase!!.setGravity(1)
      .setTitle(AppUtils.getLocaleString(this, R.string.title_change_batsman))
      .setDescription(AppUtils.getLocaleString(this, R.string.change_batsman_detail))
      .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language))
      .setPadding(AppUtils.convertDpToPixel(this, 4).toFloat())
      .setTargetClickListener(view.id, listener)
      .setViewClickListener(R.id.tvShowCaseLanguage, listener)
    showCase!!.show()
  }

  /**
   * Same steps as showBallEditTip, for the bowler-change tip, with ShowCaseClickListener.
   */
  fun showBowlerChangeTip(view: View?) {
    if (view == null) {
      Logger.d("view null")
      return
    }
    if (showCase != null) {
      showCase!!.dismiss()
    }
    val listener = ShowCaseClickListener(this, view)
    showCase = ShowcaseView(this, view)
    showCase!!.setGravity(1)
      .setTitle(AppUtils.getLocaleString(this, R.string.title_change_bowler))
      .setDescription(AppUtils.getLocaleString(this, R.string.change_bowler_detail))
      .setLanguageText(AppUtils.getLocaleString(this, R.string.guide_language))
      .setPadding(AppUtils.convertDpToPixel(this, 4).toFloat())
      .setTargetClickListener(view.id, listener)
      .setViewClickListener(R.id.tvShowCaseLanguage, listener)
    showCase!!.show()
  }

  /**
   * Toggles an inning section (current_inning in live mode, otherwise the given inning) and then
   * queues the sync-data request. SyncRequestCallback gets the given inning in both modes.
   */
  fun fetchSyncScoringData(inning: Int) {
    if (isLive) {
      triggerInningClick(current_inning)
    } else {
      triggerInningClick(inning)
    }
    val call = NorviRex.apiClient.getSyncScoringDataForEdit(
      AppUtils.getDeviceId(this),
      NorviRex.getInstance().authToken,
      matchId
    )
    ApiCallManager.enqueue("get_syc_scoring_data", call, SyncRequestCallback(this, inning))

  }


  /**
   * Replaces the match's local rows with the server's sync data. Ball-by-ball rows are deleted
   * before the array is checked, so if the key is missing the table is left empty for this match.
   * Any exception ends processing where it happens, and everything already deleted or inserted
   * stays as it is.
   */
  fun saveSyncData(syncScoringData: JSONObject) {
    try {

      var jsonArray = syncScoringData.optJSONArray(BallByBallTable.ballByBallTable)

      NorviRex.getInstance().appManager.deleteMatchRows(BallByBallTable.ballByBallTable, matchId)
      if (jsonArray != null) {
        // Each JSON row becomes one ContentValues in a slot sized to the array, and all slots are
        // filled before a single insertRows call.
        var contentValues = arrayOfNulls<ContentValues>(jsonArray.length())
        for (index in 0 until jsonArray.length()) {
          val dbBall = BallStatistics(jsonArray.getJSONObject(index).toString())
          contentValues[index] = dbBall.contentValuesAll
        }
        NorviRex.getInstance().appManager.insertRows(BallByBallTable.ballByBallTable, contentValues)
      }

      // Other tables are replaced only outside live mode. Nine tables are cleared for the match.
      // The match master, user master and team master rows are not deleted, only inserted.
      if (!isLive) {
        jsonArray = syncScoringData.optJSONArray(MatchMasterTable.tableName)
        var matchPlayerBatJsonArray = syncScoringData.optJSONArray(MatchPlayerBatTable.tableName)
        val matchBattingDurationJsonArray =
          syncScoringData.optJSONArray(BattingDurationTable.battingDurationTable)
        var matchPlayerBowlJsonArray = syncScoringData.optJSONArray(MatchPlayerBowlTable.tableName)
        var matchFallOfWicketJsonArray = syncScoringData.optJSONArray(FallOfWicketTable.fallOfWicketTable)
        var matchScoreJsonArray = syncScoringData.optJSONArray(MatchScoreTable.tableName)
        var matchPartnershipJsonArray = syncScoringData.optJSONArray(PartnershipTable.tableName)
        var matchPlayingSquadJsonArray = syncScoringData.optJSONArray(MatchPlayingSquadTable.tableName)
        var userMasterJsonArray = syncScoringData.optJSONArray(UserMasterTable.userMasterTable)
        var teamMasterJsonArray = syncScoringData.optJSONArray(TeamMasterTable.tableName)
        var matchNoteJsonArray = syncScoringData.optJSONArray(MatchNoteTable.tableName)
        var matchOverSummaryJsonArray = syncScoringData.optJSONArray(MatchOverSummaryTable.tableName)

        NorviRex.getInstance().appManager.deleteMatchRows(MatchScoreTable.tableName, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(MatchPlayingSquadTable.tableName, matchId)

        NorviRex.getInstance().appManager.deleteMatchRows(MatchPlayerBatTable.tableName, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(BattingDurationTable.battingDurationTable, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(MatchPlayerBowlTable.tableName, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(FallOfWicketTable.fallOfWicketTable, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(PartnershipTable.tableName, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(MatchNoteTable.tableName, matchId)
        NorviRex.getInstance().appManager.deleteMatchRows(MatchOverSummaryTable.tableName, matchId)

        if (userMasterJsonArray != null) {
          var contentValues = arrayOfNulls<ContentValues>(userMasterJsonArray.length())
          for (index in 0 until userMasterJsonArray.length()) {
            var jsonObject: JSONObject = userMasterJsonArray.getJSONObject(index)
            val userMaster = Player(jsonObject)
            contentValues[index] = userMaster.contentValue
          }
          NorviRex.getInstance().appManager.insertRows(UserMasterTable.userMasterTable, contentValues)
        }

        // Every parsed match is assigned to MatchScoreCardActivity.currentMatch in turn, so after
        // the loop it holds the last match in the array.
        if (jsonArray != null) {
          var contentValues = arrayOfNulls<ContentValues>(jsonArray.length())
          for (index in 0 until jsonArray.length()) {
            var jsonObject: JSONObject = jsonArray.getJSONObject(index)
            val dbMatch = Match(jsonObject)
            MatchScoreCardActivity.currentMatch = dbMatch
            contentValues[index] = MatchScoreCardActivity.currentMatch.contentValueAll
          }
          NorviRex.getInstance().appManager.insertRows(MatchMasterTable.tableName, contentValues)
        }

        if (matchBattingDurationJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchBattingDurationJsonArray.length())

          for (index in 0 until matchBattingDurationJsonArray.length()) {
            var jsonObject: JSONObject = matchBattingDurationJsonArray.getJSONObject(index)
            val matchBatDuration = BattingDuration(jsonObject)
            contentValues[index] = matchBatDuration.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(BattingDurationTable.battingDurationTable, contentValues)
        }

        if (matchFallOfWicketJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchFallOfWicketJsonArray.length())
          for (index in 0 until matchFallOfWicketJsonArray.length()) {
            var jsonObject: JSONObject = matchFallOfWicketJsonArray.getJSONObject(index)
            val matchFallOfWicket = FallOfWicket(jsonObject)
            contentValues[index] = matchFallOfWicket.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(FallOfWicketTable.fallOfWicketTable, contentValues)
        }
        if (matchNoteJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchNoteJsonArray.length())
          for (index in 0 until matchNoteJsonArray.length()) {
            var jsonObject: JSONObject = matchNoteJsonArray.getJSONObject(index)
            val matchNote = MatchNote(jsonObject)
            contentValues[index] = matchNote.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchNoteTable.tableName, contentValues)
        }
        if (matchOverSummaryJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchOverSummaryJsonArray.length())
          for (index in 0 until matchOverSummaryJsonArray.length()) {
            var jsonObject: JSONObject = matchOverSummaryJsonArray.getJSONObject(index)
            val matchOverSummary = MatchOverSummary(jsonObject)
            contentValues[index] = matchOverSummary.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchOverSummaryTable.tableName, contentValues)
        }

        if (matchScoreJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchScoreJsonArray.length())
          for (index in 0 until matchScoreJsonArray.length()) {
            var jsonObject: JSONObject = matchScoreJsonArray.getJSONObject(index)
            val matchScore = MatchScore(jsonObject)
            contentValues[index] = matchScore.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchScoreTable.tableName, contentValues)

        }

        if (matchPlayerBowlJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchPlayerBowlJsonArray.length())
          for (index in 0 until matchPlayerBowlJsonArray.length()) {
            var jsonObject: JSONObject = matchPlayerBowlJsonArray.getJSONObject(index)
            val matchPlayerBowl = PlayerBowlingInfo(jsonObject)
            contentValues[index] = matchPlayerBowl.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchPlayerBowlTable.tableName, contentValues)
        }

        if (matchPartnershipJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchPartnershipJsonArray.length())
          for (index in 0 until matchPartnershipJsonArray.length()) {
            var jsonObject: JSONObject = matchPartnershipJsonArray.getJSONObject(index)
            val partnership = Partnership(jsonObject)
            contentValues[index] = partnership.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(PartnershipTable.tableName, contentValues)
        }

        if (matchPlayingSquadJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchPlayingSquadJsonArray.length())
          for (index in 0 until matchPlayingSquadJsonArray.length()) {
            var jsonObject: JSONObject = matchPlayingSquadJsonArray.getJSONObject(index)
            val playingSquad = PlayingSquad(jsonObject)
            contentValues[index] = playingSquad.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchPlayingSquadTable.tableName, contentValues)

        }

        if (matchPlayerBatJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(matchPlayerBatJsonArray.length())
          for (index in 0 until matchPlayerBatJsonArray.length()) {
            var jsonObject: JSONObject = matchPlayerBatJsonArray.getJSONObject(index)
            val playerBow = PlayerBattingInfo(jsonObject)
            contentValues[index] = playerBow.contentValues
          }
          NorviRex.getInstance().appManager.insertRows(MatchPlayerBatTable.tableName, contentValues)
        }

        if (teamMasterJsonArray != null) {
          var contentValues: Array<ContentValues?>
          contentValues = arrayOfNulls(teamMasterJsonArray.length())
          for (index in 0 until teamMasterJsonArray.length()) {
            var jsonObject: JSONObject = teamMasterJsonArray.getJSONObject(index)
            val team = Team(jsonObject, true)
            contentValues[index] = team.contentValue
          }
          NorviRex.getInstance().appManager.insertRows(TeamMasterTable.tableName, contentValues)
        }
      }

    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Shows the help once per install: the flag is saved right after the runnable is posted, so the
   * help counts as shown even if the screen closes within the 600 ms delay.
   */
  fun showEditScoreHelp(){
    // check for edit score help shown or not
    if (!PrefsHelper.getPrefsHelper(this, PrefKeys.PREF_NAME)!!
        .getBoolean("keyEditScoreHelp", false)){
      try {
        Handler().postDelayed(EditScoreHelpRunnable(this), 600)
        PrefsHelper.getPrefsHelper(this, PrefKeys.PREF_NAME)!!.putBoolean("keyEditScoreHelp", true)

      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
