/*
 * Shows a list of popular players that the user can follow or unfollow, then moves on to the next
 * screen. initViews reads the "new_user" and "cityId" extras, sets up the list and starts the
 * fetch. Results come back through PopularPlayersResponseCallback, and row touches go through
 * PlayerFollowListener; both receive this activity. Follow and unfollow requests share one tag,
 * and onStop cancels that tag together with the fetch's tag. Back clears the task and opens
 * AssociationMainActivity, forwarding newUser and cityId.
 */
package com.norvirex.norvirex.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.award.listeners.PlayerListAdapter
import app.fragment.FollowPlayerResponseCallback
import app.fragment.OpenNewsFeedClick
import app.fragment.PlayerFollowListener
import app.fragment.PopularPlayersResponseCallback
import app.ui.handlers.AnalyticsHelper
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.PlayerIdRequest
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_suggested_players_follow.*
import retrofit2.Call

class SuggestedPlayerToFollowActivityKt : BaseActivity() {
    val players = ArrayList<Player>()
    /**
     * Never assigned in this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerAdapter: PlayerListAdapter
    /**
     * The field starts false, but initViews defaults the extra to true, so a missing "new_user"
     * extra counts as a new user.
     */
    var newUser = false
        private set
    val isNewUser: Boolean
        get() = newUser
    /**
     * Becomes 0 when the "cityId" extra is missing.
     */
    var cityId = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggested_players_follow)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())

        title = getString(R.string.title_follow_cricketer)
        supportActionBar!!.elevation = 0f
        initViews()
        try {
            // A null currentUser throws inside the try, so it only skips this event.
            AnalyticsHelper.getInstance(this).logEventWithParams("Follow_Cricketers_Screen", "item_name"
                    , NorviRex.getInstance().currentUser!!.name, "item_id", NorviRex.getInstance().currentUser!!.userId.toString() + "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        // These tags match the enqueue calls in toggleFollow and loadPopularPlayers.
        ApiCallManager.cancelCall("follow-player")
        ApiCallManager.cancelCall("get_popular_cricketers")
        super.onStop()
    }

    private fun initViews() {
        newUser = intent.getBooleanExtra("new_user", true)
        cityId = intent.getIntExtra("cityId", 0);

        layoutBottom.visibility = View.VISIBLE
        // With skip hidden, the user leaves through btnNext or back.
        btnSkip.visibility = View.GONE
        tvNote.visibility = View.VISIBLE
        tvNote.text = getText(R.string.populare_player_follow_help)
        btnNext.setOnClickListener(OpenNewsFeedClick(this))

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycle_news.layoutManager = mLayoutManager
        recycle_news.isNestedScrollingEnabled = false

        recycle_news.addOnItemTouchListener(PlayerFollowListener(this))
        loadPopularPlayers()
    }

    fun loadPopularPlayers() {
        // The dialog is handed to PopularPlayersResponseCallback with this activity.
        val dialog = AppUtils.showProgressDialog(this, true)
        val userToken = AppUtils.getUserToken(this)
        val norviRex = NorviRex.getInstance()
        ApiCallManager.enqueue("get_popular_cricketers",
                NorviRex.apiClient.getPopularCricketers(userToken, norviRex.authToken),
                PopularPlayersResponseCallback(this, dialog))
    }

    fun toggleFollow(player: Player?, position: Int) {
        // A null player does nothing.
        if (player == null) return

        // The request carries pkPlayerId as a String, while the analytics event below records
        // player.id.
        val request = PlayerIdRequest(player.pkPlayerId.toString())

        val call: Call<JsonObject>
        // isFollow 0 sends a follow; any other value, for example 1, sends an unfollow.
        if (player.isFollow == 0) {
            val userToken = AppUtils.getUserToken(this)
            val norviRex = NorviRex.getInstance()
            call = NorviRex.apiClient.followPlayer(userToken, norviRex.authToken, request)
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("Follow_Cricketers", "item_name"
                        , player.name, "followed_player_id", player.id.toString() + "")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val userToken = AppUtils.getUserToken(this)
            val norviRex = NorviRex.getInstance()
            call = NorviRex.apiClient.unFollowPlayer(userToken, norviRex.authToken, request)
        }

        // Both directions share the "follow-player" tag. The player and its list position are
        // passed to the callback.
        ApiCallManager.enqueue("follow-player", call,
                FollowPlayerResponseCallback(this, player, position))
    }

    override fun onBackPressed() {
        val intent: Intent
        if ("1" == "0") {
            intent = Intent(this@SuggestedPlayerToFollowActivityKt, NewsFeedActivity::class.java)
        } else {
            intent = Intent(this@SuggestedPlayerToFollowActivityKt, AssociationMainActivity::class.java)
        }
        // NEW_TASK with CLEAR_TASK replaces the whole task, so back from the next screen does not
        // return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The next screen receives the same new-user flag and city id that this one was given.
        intent.putExtra("new_user", newUser)
        intent.putExtra("cityId", cityId)
        startActivity(intent)
        finish()
    }
}
