/*
 * Shows a player's shot placements on a wagon wheel ground view beside statistics lists, and lets
 * the user narrow the shots by innings, by run type and by a filter applied on the server.
 * initialize stores the player settings and the unfiltered data, and it must run after the view
 * exists, because every UI step goes through view? and silently does nothing without one.
 * initialize hands off to showPlayerData, which fills the adapters, replaces dataItems and calls
 * updateEmptyState, which draws through drawFilteredShots. A filter choice arrives through
 * onResult as an index into listOfFilter: index 0 restores the stored data, and any other index
 * starts a request whose callback receives this fragment. dataItems, innings and selectedFilter
 * are the shared state that every redraw reads.
 */
package app.scorecard.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.award.listeners.StatesAdapter
import app.insights.ui.DeviceListDialogFragment
import app.ui.handlers.ResultCallback
import com.norvirex.android.view.Button
import com.norvirex.android.view.RadioButton
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.PlayerWagonWheelData
import com.norvirex.norvirex.model.StatesModel
import com.norvirex.norvirex.model.WagonWheelArea
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import kotlin.jvm.internal.Ref
import retrofit2.Call

class PlayerWagonWheelFragment : Fragment(), ResultCallback {
    /**
     * Shots of the data currently shown. showPlayerData replaces this list, and drawFilteredShots
     * and updateEmptyState read it, so null means no data has been shown yet.
     */
    var dataItems: List<WagonWheelDataItem>? = null
    /**
     * Innings selector for drawFilteredShots: 0 keeps every shot, 1 to 4 keep only shots of that
     * innings, and any other value keeps none.
     */
    var innings = 0
    var wagonWheelArea: WagonWheelArea? = null
    var matchType = 0
    var playerId = 0
    var shotType = 0
    /**
     * Index into listOfFilter, chosen through onResult; 0 is the "All" entry that initialize puts
     * first.
     */
    var selectedFilter = 0
    lateinit var gson: Gson
    lateinit var playerWagonWheelDataFilter: PlayerWagonWheelData
    /**
     * Unfiltered data from initialize, shown again when the filter is reset to index 0.
     */
    lateinit var playerWagonWheelDataMain: PlayerWagonWheelData
    /**
     * onResult acts only when its status message contains this text.
     */
    val filterTag = "filterWagonWheel"
    var listOfFilter = ArrayList<FilterModel>()
    var playerName: String = ""
    /**
     * Chooses between the batting and bowling requests in fetchFilteredData, and between the "All
     * Bowlers" and "All Batsmen" wording of the note.
     */
    var isBatting: Boolean = true
    /**
     * Filters the shots in two passes, first by innings and then by run type, and hands the result
     * to the ground view. A negative run skips the second pass. 7 selects dismissals, 0 selects
     * dot balls with no extras, and 1 to 3 select shots whose run or extraRun matches; 4 and 6
     * also require isBoundary == 1. Any other code, such as 5, draws nothing. Example: with run =
     * 4, a shot with run 4 but isBoundary 0 is left out.
     */
    fun drawFilteredShots(run: Int) {
        var dataItemSelectedInnings = ArrayList<WagonWheelDataItem>()
        if (innings == 0)
            // With innings 0 the innings pass is skipped, and the same list object as dataItems is
            // used unfiltered.
            dataItemSelectedInnings = dataItems as ArrayList<WagonWheelDataItem>
        else {
            // Each branch compares the shot's inning with the selector, so together the four
            // branches keep the shots whose inning equals innings for values 1 to 4.
            for (wagonWheelDataItem in dataItems!!) {
                if ((innings == 1) && (wagonWheelDataItem.inning == 1)) {
                    dataItemSelectedInnings.add(wagonWheelDataItem)
                } else if ((innings == 2) && (wagonWheelDataItem.inning == 2)) {
                    dataItemSelectedInnings.add(wagonWheelDataItem)
                } else if ((innings == 3) && (wagonWheelDataItem.inning == 3)) {
                    dataItemSelectedInnings.add(wagonWheelDataItem)
                } else if ((innings == 4) && (wagonWheelDataItem.inning == 4)) {
                    dataItemSelectedInnings.add(wagonWheelDataItem)
                }
            }
        }
        if (run >= 0) {
            val dataItemsRemoveBlankWagon = ArrayList<WagonWheelDataItem>()
            for (dataItemRemoveBlankWagon in dataItemSelectedInnings) {
                // A shot is kept only when it has a position: its two fields are not both "0" and
                // not both empty. Both fields must be non-null here, because !! throws otherwise.
                if (
                    (!dataItemRemoveBlankWagon.wagonDegrees!!.equals("0", ignoreCase = true))
                    || !dataItemRemoveBlankWagon.wagonPercentage!!.equals("0", ignoreCase = true)
                ) {
                    if ((!AppUtils.isEmptyString(dataItemRemoveBlankWagon.wagonDegrees)) || (!AppUtils.isEmptyString(
                            dataItemRemoveBlankWagon.wagonPercentage
                        ))
                    ) {
                        // For a given run code only one branch can match, so each shot is added at
                        // most once.
                        if ((run == 7) && (dataItemRemoveBlankWagon.isOut == 1)) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 0) && (dataItemRemoveBlankWagon.run == 0) && (dataItemRemoveBlankWagon.extraRun == 0)) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 1) && ((dataItemRemoveBlankWagon.run == 1) || (dataItemRemoveBlankWagon.extraRun == 1))) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 4) && ((dataItemRemoveBlankWagon.run == 4) || (dataItemRemoveBlankWagon.extraRun == 4)) && dataItemRemoveBlankWagon.isBoundary == 1) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 6) && ((dataItemRemoveBlankWagon.run == 6) || (dataItemRemoveBlankWagon.extraRun == 6)) && dataItemRemoveBlankWagon.isBoundary == 1) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 2) && ((dataItemRemoveBlankWagon.run!! == 2) || (dataItemRemoveBlankWagon.extraRun!! == 2))) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        } else if ((run == 3) && ((dataItemRemoveBlankWagon.run!! == 3) || (dataItemRemoveBlankWagon.extraRun!! == 3))) {
                            dataItemsRemoveBlankWagon.add(dataItemRemoveBlankWagon)
                        }
                    }
                }
            }
            // Without a view this call is skipped and nothing is drawn.
            view?.findViewById<WagonWheelImageView>(R.id.ivGround)?.setDrawDataAll(dataItemsRemoveBlankWagon)
        } else {
            // Every shot of the innings is drawn, so an innings without shots clears the ground.
            view?.findViewById<WagonWheelImageView>(R.id.ivGround)
                ?.setDrawDataAll(dataItemSelectedInnings)
        }
    }

    fun openPlayerInsights() {
        // Logged-out users get only a toast. Otherwise isPro and isValidDevice choose between the
        // insights screen, the device list dialog and the upgrade screen.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showToast(
                activity, getString(com.norvirex.fcl.R.string.please_login_msg),
                3, false
            )
        } else { //check pro user
            // currentUser must be non-null whenever isLoggedOut is false, because !! throws
            // otherwise.
            val user = NorviRex.getInstance().currentUser!!
            if (user.isPro == 1) {
                if (user.isValidDevice == 1) {
                    val intent = Intent(activity, PlayerInsighsActivity::class.java)
                    intent.putExtra("playerId", playerId)
                    startActivity(intent)
                } else {
                    val alertDialog = DeviceListDialogFragment.factory.create()
                    alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    alertDialog.isCancelable = true
                    // The dialog is shown through childFragmentManager, so it belongs to this
                    // fragment.
                    alertDialog.show(childFragmentManager, "fragment_alert")
                }
            } else {
                val intent = Intent(activity, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", "MINI_PROFILE_PRO")
                intent.putExtra("isCallFrom", "player")
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        }
    }

    /**
     * myProfile is true only when a user is logged in and playerId equals that user's userId.
     * Every other case, including logged out, sends false.
     */
    fun openPlayerProfile() {
        val intent = Intent(activity, PlayerProfileActivity::class.java)
        if (!NorviRex.getInstance().isLoggedOut) {
            if (playerId == NorviRex.getInstance().currentUser!!.userId) {
                intent.putExtra("myProfile", true)
            } else {
                intent.putExtra("myProfile", false)
            }
        } else {
            intent.putExtra("myProfile", false)
        }
        intent.putExtra("playerId", playerId)
        startActivity(intent)
        AppUtils.applyActivityTransition(activity, true)
    }

    /**
     * requireView throws IllegalStateException when the fragment has no view, unlike the
     * view?-based lookups elsewhere in this class.
     */
    val layBottomStats: View
        get() = requireView().findViewById<View>(R.id.layBottomStats)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.norvirex.fcl.R.layout.fragment_player_wagon_wheel, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Follows the same requireView rule as layBottomStats. Both getters here are typed View, so
     * callers must cast before using RecyclerView or WagonWheelImageView methods.
     */
    val recycleTop: View
        get() = requireView().findViewById<RecyclerView>(R.id.recycleTop)
    val ivGround: View
        get() = requireView().findViewById<WagonWheelImageView>(R.id.ivGround)

    fun setupViews() {
        // The outer NestedScrollView handles the scrolling. Each RecyclerView below has nested
        // scrolling turned off, so drags are left to the outer view.
        view?.findViewById<NestedScrollView>(R.id.nested_scroll)?.isNestedScrollingEnabled = true
        view?.findViewById<RecyclerView>(R.id.recycleTop)?.apply {
            // The top and bottom statistics grids each show three columns per row.
            this.setLayoutManager(GridLayoutManager(activity, 3))
            this.setNestedScrollingEnabled(false)
        }
        view?.findViewById<RecyclerView>(R.id.recycleBottom)?.apply {
            this.setLayoutManager(GridLayoutManager(activity, 3))
            this.setNestedScrollingEnabled(false)
        }
        view?.findViewById<RecyclerView>(R.id.recycleLegend)?.apply {
            this.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
            this.setNestedScrollingEnabled(false)
            // Taps on legend items go to RunTypeClickListener, which receives this fragment.
            this.addOnItemTouchListener(RunTypeClickListener(this@PlayerWagonWheelFragment))
        }

        view?.findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
            ?.setOnClickListener(FilterDialogClickListener(this))
        view?.findViewById<RadioButton>(R.id.rbOffSide)
            ?.setOnCheckedChangeListener(OffSideCheckListener(this))
        view?.findViewById<RadioButton>(R.id.rbOnSide)
            ?.setOnCheckedChangeListener(OnSideCheckListener(this))
        if ("0".equals("1", ignoreCase = true)) {
            view?.findViewById<LinearLayout>(R.id.btnViewInsights)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.btnViewInsights)?.visibility = View.GONE
        }
        view?.findViewById<Button>(R.id.btnViewProfile)
            ?.setOnClickListener(WagonWheelPrimaryClickListener(this))
        view?.findViewById<LinearLayout>(R.id.btnViewInsights)
            ?.setOnClickListener(WagonWheelSecondaryClickListener(this))
    }

    /**
     * Chooses between the empty placeholder and the drawing. When dataItems is null, or no shot
     * has a position, layEmptyView is shown and the ground is cleared with an empty list followed
     * by redraw(). Otherwise the placeholder is hidden, the shots of the selected innings are
     * drawn, and WagonWheelDelayedTask is posted to run 500 ms later.
     */
    fun updateEmptyState() {
        val data = dataItems ?: run {
            view?.findViewById<LinearLayout>(R.id.layEmptyView)?.visibility = View.VISIBLE
            view?.findViewById<WagonWheelImageView>(R.id.ivGround)?.apply {
                setDrawDataAll(arrayListOf())
                redraw()
            }
            return
        }

        // true when at least one shot has a usable wagon wheel position
        val hasWagonWheelData = data.any { item ->
            !(item.wagonDegrees!!.equals("0", ignoreCase = true)
                    && item.wagonPercentage!!.equals("0", ignoreCase = true))
                    && (!AppUtils.isEmptyString(item.wagonDegrees)
                    || !AppUtils.isEmptyString(item.wagonPercentage))
        }
        if (hasWagonWheelData) {
            view?.findViewById<LinearLayout>(R.id.layEmptyView)?.visibility = View.GONE
            drawFilteredShots(-1)
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread.
            Handler().postDelayed(WagonWheelDelayedTask(this), 500)
        }
        else{
            view?.findViewById<LinearLayout>(R.id.layEmptyView)?.visibility = View.VISIBLE
            view?.findViewById<WagonWheelImageView>(R.id.ivGround)?.apply {
                setDrawDataAll(arrayListOf())
                redraw()
            }
        }
    }

    /**
     * Builds the note from player_wagon_title with two arguments, the player name and the opponent
     * scope, and highlights those same two strings. Example: batting with no filter gives
     * playerName and "All Bowlers"; with selectedFilter 2 the second argument is
     * listOfFilter[2].name.
     */
    fun updateWagonWheelNote() {
        if (selectedFilter == 0) {
            val arrayList = ArrayList<String>()
            arrayList.add(playerName)
            arrayList.add(if (isBatting) "All Bowlers" else "All Batsmen")
            view?.findViewById<TextView>(R.id.tvWagonWheelNote)?.setText(
                AppUtils.getHighlightedText(
                    activity,
                    getString(com.norvirex.fcl.R.string.player_wagon_title, playerName, arrayList[1]),
                    arrayList
                )
            )
        } else {
            val arrayList = ArrayList<String>()
            arrayList.add(playerName)
            // selectedFilter must be a valid index into listOfFilter, or this throws
            // IndexOutOfBoundsException.
            arrayList.add(listOfFilter[selectedFilter].name)
            view?.findViewById<TextView>(R.id.tvWagonWheelNote)?.setText(
                AppUtils.getHighlightedText(
                    activity,
                    getString(
                        com.norvirex.fcl.R.string.player_wagon_title,
                        playerName,
                        listOfFilter[selectedFilter].name
                    ), arrayList
                )
            )
        }
    }

    /**
     * Resets the lists to the off-side view: the bottom grid shows the offSide areas and tvRun
     * shows the offSide runs. The legend gets a leading "All" entry, so legend position 0 is not a
     * server statistic. dataItems is replaced before updateEmptyState runs, so the drawing uses
     * the new shots. playerWagonWheelData, its wagonWheelArea and its offSide must all be
     * non-null.
     */
    fun showPlayerData(playerWagonWheelData: PlayerWagonWheelData?) {
        // The note is written first, from selectedFilter as it stands at the moment of the call.
        updateWagonWheelNote()
        var statesList = playerWagonWheelData!!.wagonWheelArea!!.offSide!!.area
        var statesAdapter = StatesAdapter(activity, com.norvirex.fcl.R.layout.raw_player_states, statesList)
        view?.findViewById<RecyclerView>(R.id.recycleBottom)?.adapter = statesAdapter
        val statistics = ArrayList<StatesModel>()
        statistics.add(StatesModel("All"))
        statistics.addAll(playerWagonWheelData.wagonWheelStatistics)
        val legendAdapter =
            app.scorecard.listeners.StatesAdapter(
                activity,
                com.norvirex.fcl.R.layout.raw_wagon_legends,
                statistics, true
            )
        view?.findViewById<RecyclerView>(R.id.recycleLegend)?.adapter = legendAdapter
        dataItems = playerWagonWheelData.wagonWheelData
        wagonWheelArea = playerWagonWheelData.wagonWheelArea!!
        view?.findViewById<TextView>(R.id.tvRun)
            ?.setText(getString(com.norvirex.fcl.R.string.side_run, "${wagonWheelArea!!.offSide!!.runs}"))
        updateEmptyState()
    }

    /**
     * statusCode is the chosen index in listOfFilter. Index 0 restores the stored unfiltered data
     * and re-checks the off-side button. Any higher index requests data for that entry's id, and
     * the result arrives later through WagonWheelCallback. In both cases the icon tint and the
     * note change at once, so the note can name a filter before its data has arrived. statusMsg
     * must be non-null, because the chain ends in !!.
     */
    override fun onResult(statusCode: Int?, statusMsg: String?) {
        if (statusMsg?.contains(filterTag)!!) {
            selectedFilter = statusCode!!

            if (selectedFilter > 0) {
                var filterId = listOfFilter[selectedFilter].id
                fetchFilteredData(filterId)
            } else {
                showPlayerData(playerWagonWheelDataMain)
                view?.findViewById<RadioButton>(R.id.rbOffSide)?.isChecked = true
                view?.findViewById<RadioButton>(R.id.rbOnSide)?.isChecked = false
            }
            view?.findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)?.let {
                updateFilterIconColor(
                    it,
                    selectedFilter
                )
            }
            updateWagonWheelNote()
        }
    }

    /**
     * Grey (sub_title_color) marks no filter and orange marks an active one. activity must be
     * attached, because activity!! throws otherwise.
     */
    fun updateFilterIconColor(
        imgFilterWagonWheel: SquaredImageView,
        selectedFilter: Int
    ) {
        if (selectedFilter == 0) {
            imgFilterWagonWheel.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    com.norvirex.fcl.R.color.sub_title_color
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            imgFilterWagonWheel.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    com.norvirex.fcl.R.color.orange
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * The progress dialog is held in a Ref.ObjectRef and handed to WagonWheelCallback, so the
     * callback can reach the same dialog. filterId must parse as an Int, or toInt throws
     * NumberFormatException. The "All" entry's "-1" never reaches this method, because onResult
     * calls it only for indices above 0. Both branches use matchType, shotType and playerId from
     * initialize and enqueue under the same tag.
     */
    fun fetchFilteredData(filterId: String) {
        var dialog = Ref.ObjectRef<Dialog>()
        dialog.element = AppUtils.showProgressDialog(activity, true)
        var call: Call<JsonObject>
        if (isBatting) {
            call = NorviRex.apiClient.getFilteredPlayerBattingMatchData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                matchType, shotType,
                playerId, filterId.toInt()
            )
        } else {
            call = NorviRex.apiClient.getFilteredPlayerBowlingMatchData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                matchType, shotType,
                playerId, filterId.toInt()
            )
        }
        ApiCallManager.enqueue("get_batting_stat_data", call, WagonWheelCallback(this, dialog))
    }

    /**
     * Meant to run once per fragment, after its view exists. listOfFilter is only appended to, so
     * a second call would add another "All" entry and shift the indices. Putting the "All" entry
     * at index 0 makes selectedFilter 0 mean no filter. The top grid gets the overall statistics,
     * which showPlayerData never replaces.
     */
    fun initialize(
        playerName: String,
        matchType: Int,
        shotType: Int,
        playerId: Int,
        playerWagonWheelData: PlayerWagonWheelData?,
        isBatting: Boolean
    ) {
        this.matchType = matchType
        this.shotType = shotType
        this.playerId = playerId
        this.playerName = playerName
        this.isBatting = isBatting
        // Must be non-null, because !! throws otherwise; this happens before listOfFilter or any
        // view is touched.
        playerWagonWheelDataMain = playerWagonWheelData!!
        listOfFilter.add(FilterModel("-1", "All", true))
        listOfFilter.addAll(playerWagonWheelData.wagonWheelPlayerFilter)
        val yb = StatesAdapter(activity, com.norvirex.fcl.R.layout.raw_player_states, playerWagonWheelData.statistics)
        view?.findViewById<RecyclerView>(R.id.recycleTop)?.adapter = yb
        showPlayerData(playerWagonWheelData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Forwarders under the names the listeners and callbacks call.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun redrawFilteredShots(run: Int) = drawFilteredShots(run)

    fun bindPlayerData(playerWagonWheelData: PlayerWagonWheelData?) = showPlayerData(playerWagonWheelData)

    companion object {
        // Takes the fragment as an argument, for callers that hold a reference instead of calling
        // the member.
        fun redrawFilteredShots(fragment: PlayerWagonWheelFragment, run: Int) = fragment.drawFilteredShots(run)
    }
}
