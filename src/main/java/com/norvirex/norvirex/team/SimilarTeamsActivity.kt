/*
 * Shows a paged list of teams similar to a team name and city passed in the launching intent, and
 * lets the user view a team's players or confirm adding a team. onCreate reads the extras,
 * attaches the item touch listener and requests the first page. Later pages go through
 * onLoadMoreRequested, using the page cursor held in baseResponse and gated by the loading and
 * canLoadMore flags. Back and the skip menu item both finish with RESULT_OK and an empty result
 * intent.
 */
package com.norvirex.norvirex.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.official.verify.TeamSelectAdapter
import app.challenges.TeamItemClickListener
import app.challenges.TeamSelectCallback
import app.challenges.TeamSelectListener
import app.challenges.SimilarTeamsCallback
import app.challenges.TeamPlayersCallback
import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.list_activity.*

class SimilarTeamsActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
  var adapter: TeamSelectAdapter? = null
  var loading = false
  private var canLoadMore = false
  var baseResponse: BaseResponse? = null
  var teamId = 0
  private var tournamentId = 0
  private var isTournamentMatch = false
  var isRefreshing = false
  // Both flags are nullable Booleans; isDirectSelection compares isDirty with true, so null reads
  // as false.
  private var isInitial: Boolean? = true
  private var isDirty: Boolean? = false
  val teams = ArrayList<Team>()
  private val players = ArrayList<Player>()
  private var pendingSearch = ""
  private var lastSearch = ""
  private var names: ArrayList<String> = ArrayList()
  private var ids: ArrayList<Int> = ArrayList()
  private var teamName: String? = ""
  // Starts at -1, but readIntentExtras replaces it with getInt, which gives 0 when the extra is
  // absent; loadSimilarTeams force-unwraps it.
  private var cityId: Int? = -1

  private fun setupList() {
    rvList.addOnItemTouchListener(TeamItemClickListener(this))
  }

  private fun createNoteView(): View {
    val inflater = LayoutInflater.from(this)
    // Inflated with a null root, so the returned view is detached until a caller adds it.
    val view = inflater.inflate(R.layout.raw_title_note, null)
    val textView = view.findViewById<com.norvirex.android.view.TextView>(com.norvirex.fcl.R.id.tvNote)
    textView.text = getString(R.string.similar_team_note)
    textView.visibility = View.VISIBLE
    return view
  }

  public fun getIds(): ArrayList<Int> {
    return ids
  }

  // The team list's listeners and callbacks reach the screen through these names.
  fun getTeamIds(): ArrayList<Int>? = ids

  val isTournament: Boolean
    get() = isTournamentMatch

  fun performTeamAction(team: Team) = confirmAddTeam(team)

  // Each accessor forwards to one private member; getSelectionId returns teamId and
  // getSelectionMode returns tournamentId.
  companion object {
    @JvmStatic fun getTeamAdapter(activity: SimilarTeamsActivity) = activity.adapter
    @JvmStatic fun showTeamMembers(activity: SimilarTeamsActivity, team: Team, isFromCreate: Boolean) = activity.fetchTeamPlayers(team, isFromCreate)
    @JvmStatic fun isTeamMember(activity: SimilarTeamsActivity, team: Team) = activity.isUserTeamAdmin(team)
    @JvmStatic fun isTeamActionMode(activity: SimilarTeamsActivity) = activity.isTournamentMatch
    @JvmStatic fun isDirectSelection(activity: SimilarTeamsActivity) = activity.isDirty == true
    @JvmStatic fun getSelectionId(activity: SimilarTeamsActivity) = activity.teamId
    @JvmStatic fun getSelectionMode(activity: SimilarTeamsActivity) = activity.tournamentId
    @JvmStatic fun verifyTeamSelection(activity: SimilarTeamsActivity, teamType: Int, team: Team, selectionType: Int) =
        activity.checkUserCreateMatch(teamType, team, selectionType)
  }

  private fun readIntentExtras() {
    if (intent != null) {
      // team_name and city_id are read unconditionally; the other three extras are read only when
      // present, so their field defaults otherwise stay.
      teamName = intent.extras.getString("team_name")
      cityId = intent.extras.getInt("city_id")
      if (intent.hasExtra("is_tournament_match"))
        isTournamentMatch = intent.extras.getBoolean("is_tournament_match")

      if (intent.hasExtra("teamId"))
        teamId = intent.extras.getInt("teamId")

      if (intent.hasExtra("tournament_id"))
        tournamentId = intent.extras.getInt("tournament_id")
    }
  }

  override fun onBackPressed() {
    val resultIntent = Intent()
    // The result carries no extras, and both the home and skip menu items route here.
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.list_activity)
    title = getString(R.string.similar_team_exists)

    supportActionBar!!.setElevation(0f)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    readIntentExtras()
    setupList()
    loadSimilarTeams(null, null, false)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_bedge_info, menu)
    // Only the skip item is shown from this shared menu resource.
    menu.findItem(R.id.action_info).isVisible = false
    menu.findItem(R.id.action_skip).isVisible = true

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onBackPressed()
      R.id.action_skip -> onBackPressed()
      else -> {
      }
    }

    // super still runs after a home or skip press has already finished the activity.
    return super.onOptionsItemSelected(item)
  }

  public override fun onStop() {
    // Pending calls are cancelled by their tags when the screen leaves the foreground.
    ApiCallManager.cancelCall("search_player")
    ApiCallManager.cancelCall("search_team")
    super.onStop()
  }

  override fun onLoadMoreRequested() {
    Logger.d("onLoadMoreRequested")
    // A page is requested only when nothing is loading, paging is allowed, and the last response
    // has a page with a next page; nextPage and datetime become the stime and etime arguments.
    // Otherwise, if paging was allowed, the adapter is told loading has ended.
    if (!loading && canLoadMore && baseResponse != null && baseResponse!!.hasPage()
        && baseResponse!!.page.hasNextPage()) {
      loadSimilarTeams(baseResponse!!.page.nextPage, baseResponse!!.page.datetime, false)
      return
    }
    if (canLoadMore)
      adapter?.loadMoreEnd(true)
  }

  private fun isUserTeamAdmin(team: Team): Boolean {

    // Returns true only when the flag is exactly 1 and the team's creator id equals the current
    // user's id; any other flag value gives false.
    if (team.isCreatorTeamAdmin == 1)
      return (team.fk_createdBy == NorviRex.getInstance().getCurrentUser().userId)

    return false
  }

  fun confirmAddTeam(team: Team) {
    // TeamSelectListener receives this screen and the chosen team, and the confirmation text
    // includes the team's name.
    AppUtils.showAlertDialog(this, getString(R.string.add_teams), getString(R.string.alert_msg_confirmed_add_team, team.name),
        "YES", "NO", TeamSelectListener(this, team), true)
  }

  private fun fetchTeamPlayers(team: Team, isFromCreate: Boolean) {
    // Asks for up to 100 players of the team, passing its id as a string; the callback receives
    // the team and isFromCreate.
    ApiCallManager.enqueue("getTeamPlayer", NorviRex.apiClient.getTeamPlayer(AppUtils.getDeviceId(this),
        NorviRex.getInstance().authToken, team.pk_teamID.toString(), 100), TeamPlayersCallback(this, isFromCreate, team))
  }

  private fun loadSimilarTeams(stime: Long?, etime: Long?, isRefreshing: Boolean) {
    // canLoadMore starts false, so the first request shows the progress bar; a paged request made
    // while it is still true does not.
    if (!canLoadMore) {
      progressBar.visibility = View.VISIBLE
    }
    // Clearing canLoadMore and setting loading before enqueueing stops onLoadMoreRequested() from requesting another
    // page while this one is pending.
    this.canLoadMore = false
    this.loading = true

    // Pages hold 12 teams, and the first request passes null for both time arguments. The
    // isRefreshing parameter shadows the field and only reaches the callback.
    ApiCallManager.enqueue("my_team", NorviRex.apiClient.getSimilarTeamsExists(AppUtils.getDeviceId(this)
        , NorviRex.getInstance().authToken, teamName, cityId!!, stime, etime, 12), SimilarTeamsCallback(this, isRefreshing))
  }

  private fun checkUserCreateMatch(teamType: Int, team: Team, selectionType: Int) {
    // The progress dialog is passed to TeamSelectCallback together with the selection type and
    // team.
    val dialog = AppUtils.showProgressDialog(this as Context, false)
    // The third request argument is always 0 here.
    val checkUserCreateMatchRequest = CheckUserCreateMatchRequest(teamType, team.pk_teamID, 0)
    ApiCallManager.enqueue("check_user_create_match", NorviRex.apiClient.checkUserCreateMatch(AppUtils.getDeviceId(this),
        NorviRex.getInstance().authToken, checkUserCreateMatchRequest), TeamSelectCallback(this, dialog, selectionType, team))
  }
}
