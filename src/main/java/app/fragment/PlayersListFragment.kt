/*
 * Shows suggested players to follow in a paged RecyclerView and sends follow or unfollow requests
 * for them. initViews runs from onViewCreated: it reads the city, hides the bottom bar and skip
 * button, and wires the row touch listener and action button. fetchFollowSuggestions enqueues a
 * page request with a callback holding this fragment. onStop cancels by the same two tags used
 * when enqueueing.
 */
package app.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.request.PlayerIdRequest
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import app.ui.handlers.AnalyticsHelper
import app.award.listeners.PlayerListAdapter
import retrofit2.Call

class PlayersListFragment  : Fragment(), BaseQuickAdapter.RequestLoadMoreListener {

    var playerAdapter : PlayerListAdapter? = null
    private var isNewUser: Boolean = false
    private var cityId: Int = 0
    var idle = false
    var lastResponse: BaseResponse? = null
    var requesting = false

    val players  =  ArrayList<Player>()

    /**
     * If any condition fails, such as a request still running, idle being false or no next page in
     * lastResponse, load more is re-enabled after 1500 ms so the adapter can ask again.
     */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        if (!requesting && idle && lastResponse != null && lastResponse!!.hasPage()
                && lastResponse!!.page.hasNextPage()) {
            // Both nextPage and datetime come from the last response's page, with datetime
            // converted to Long; showRoundProgress is false for these follow-on loads.
            fetchFollowSuggestions(lastResponse!!.page.nextPage, lastResponse!!.page.datetime.toLong(), false)
        } else {
            Handler().postDelayed({
                playerAdapter?.setEnableLoadMore(true)
            }, 1500L)

        }
    }

    /**
     * Inflates the note header with no parent and fills it from lastResponse.message. lastResponse
     * must be non-null here, which addNoteHeader checks before calling.
     */
    fun buildNoteView(): View {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.raw_title_note, null)
        val tvNote = view!!.findViewById<TextView>(R.id.tvNote)
        tvNote.text = lastResponse!!.message
        tvNote.visibility = View.VISIBLE

        return view
    }


    fun initViews() {

        // With a new_user extra, the city comes from the intent and defaults to 0. Otherwise it
        // comes from the current user unless logged out, in which case cityId stays 0.
        if (activity!!.intent.hasExtra("new_user")) {
            isNewUser = activity!!.intent.getBooleanExtra("new_user", true)
            cityId = activity!!.intent.getIntExtra("cityId", 0)
        } else {
            if (!NorviRex.getInstance().isLoggedOut)
                cityId = NorviRex.getInstance().currentUser.cityId
        }


        requireView().findViewById<LinearLayout>(R.id.layoutBottom).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnSkip).visibility = View.GONE


        val layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycle_news).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.recycle_news).addOnItemTouchListener(PlayerFollowClickListener(this))
        requireView().findViewById<Button>(R.id.btnAction).setOnClickListener(ConnectionsClickListener())

    }

    /**
     * Closes the host activity. updateEmptyState relabels this same btnAction as invite but keeps
     * this listener.
     */
    private inner class ConnectionsClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.activity_suggested_players_follow, container, false)

    }

    /**
     * Cancels by the tags that togglePlayerFollow and fetchFollowSuggestions pass to enqueue.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("follow-player")
        ApiCallManager.cancelCall("contactFollowPlayers")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }

    fun addNoteHeader() {
        try {
            // Adds the header only when a response exists with a non-empty message. Exceptions,
            // such as playerAdapter still being null, are printed rather than thrown.
            if (lastResponse != null && !AppUtils.isEmptyString(lastResponse!!.message)) {
                playerAdapter!!.addHeaderView(buildNoteView())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchFollowSuggestions(page: Long?, datetime: Long?, showRoundProgress: Boolean) {
        // The progress bar appears only when idle is false on entry. onLoadMoreRequested calls
        // this only when idle is true, so paged loads skip it.
        if (!idle) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        // Both flags are set before enqueueing, so onLoadMoreRequested() rejects further page requests until this
        // call returns.
        idle = false
        requesting = true
        ApiCallManager.enqueue("contactFollowPlayers", NorviRex.apiClient.contactFollowPlayers(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, page, datetime, 10), ContactFollowCallback(this, showRoundProgress))
    }

    fun updateEmptyState(isEmpty: Boolean, title: String) {

        try {
            // requireView() and getString() throw when the fragment is detached, so a late call
            // returns without changing anything.
            if (!isAdded) {
                return
            }


            if (!isEmpty) {
                requireView().findViewById<LinearLayout>(R.id.lnrData).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.lnrData).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.no_friends_found)
                requireView().findViewById<TextView>(R.id.tvTitle).text = title

                requireView().findViewById<Button>(R.id.btnAction).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnAction).text = getString(R.string.invite)
                requireView().findViewById<TextView>(R.id.tvDetail).visibility = View.GONE

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun togglePlayerFollow(player: Player?, position: Int) {
        if (player == null)
            return

        val request = PlayerIdRequest(player.pkPlayerId.toString())

        val call: Call<JsonObject>

        // isFollow 0 sends followPlayer. Any other value, for example 1, sends unFollowPlayer with
        // the same PlayerIdRequest.
        if (player.isFollow == 0) {
            call = NorviRex.apiClient.followPlayer(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, request)
            // Analytics is logged only for follows. Its failure is caught, so the request is still
            // enqueued.
            try {
                AnalyticsHelper.getInstance(activity).logEventWithParams("Follow_Cricketers", "item_name", player.name, "followed_player_id", player.id.toString()+"")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            call = NorviRex.apiClient.unFollowPlayer(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, request)
        }

        // FollowPlayerCallback receives the player and its list position. The follow-player tag
        // lets onStop cancel this call.
        ApiCallManager.enqueue("follow-player", call, FollowPlayerCallback(this, player, position))
    }

}
