/*
 * Shows a three-column grid of players so the user can choose a replacement for the batsman,
 * bowler or fielder passed in the intent extras. onCreate reads the extras, then uses the two
 * change flags to pick the title and the highlighted top message. It fills the grid through either
 * loadBatsmen or loadBowlers, and the fielder case also uses loadBowlers. Both loaders replace
 * playerList and playerAdapter, preselect the outgoing player and store him in matchPlayer. Grid
 * taps and the Done button are handled by separate listener objects, and each is given this
 * activity.
 */
package com.norvirex.norvirex.scorecardedit

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerDetail

import com.norvirex.android.util.AppUtils

import app.scorecard.edit.ChangesPlayerItemClickListener
import app.scorecard.edit.ChangesPlayerSecondItemClickListener
import app.scorecard.edit.PlayerSelectionAdapter
import app.scorecard.edit.SelectPlayerClickListener

class ChangesPlayerActivityKt : BaseActivity() {

    /**
     * The player being replaced, read from "extra_player". Both loaders and onCreate dereference
     * it with !!, so a missing extra throws NullPointerException.
     */
    var playerDetail: PlayerDetail? = null
    var changedPlayer: Player? = null
    /**
     * Holds the playerList entry whose pkPlayerId equals playerDetail.playerId. It stays null when
     * no entry matches.
     */
    var matchPlayer: Player? = null
    /**
     * teamId and matchId come from the extras. Both are passed to the appManager player queries,
     * and Bundle.getInt yields 0 when a key is absent.
     */
    internal var teamId: Int = 0
    internal var matchId: Int = 0
    var position: Int = 0
    var parentPosition: Int = 0
    var isBowlerChange = false
    var isFielderChange = false
    var playerAdapter: PlayerSelectionAdapter? = null
    /**
     * Each loader reassigns this list. Entries may be null, which is why the matching loop uses ?.
     * on them.
     */
    var playerList = ArrayList<Player?>()

    /**
     * Fills the grid from the squad list and attaches ChangesPlayerItemClickListener. Only the
     * batsman-change path calls it.
     */
    fun loadBatsmen() {
        playerList = NorviRex.getInstance().appManager.getPlayersFromSquad(teamId, matchId, "")
        playerAdapter =
            PlayerSelectionAdapter(
                R.layout.raw_team_player_grid_activity,
                playerList,
                this@ChangesPlayerActivityKt
            )
        val recyclePlayers = findViewById<RecyclerView>(R.id.recyclePlayers)
        recyclePlayers.adapter = playerAdapter

        // preselect the player who is being replaced
        for (i in playerList.indices) {
            // Stops at the first match. For example, if playerId 42 sits at index 3, index 3 is
            // selected. When nothing matches, no position is selected.
            if (playerDetail!!.playerId == playerList[i]?.pkPlayerId) {
                matchPlayer = playerList[i]
                playerAdapter!!.setSelectedPosition(i)
                break
            }
        }

        // The full refresh redraws the grid after setSelectedPosition, so the preselected cell
        // shows as selected.
        playerAdapter!!.notifyDataSetChanged()
        // addOnItemTouchListener appends to the RecyclerView rather than replacing, so running a
        // loader twice would stack listeners. In this class, onCreate runs exactly one loader.
        recyclePlayers.addOnItemTouchListener(
            ChangesPlayerItemClickListener(
                this@ChangesPlayerActivityKt
            )
        )
    }

    /**
     * Same flow as loadBatsmen, with two differences: the list comes from getPlayersForBowler and
     * taps go to ChangesPlayerSecondItemClickListener. Both the bowler and fielder paths use it.
     */
    fun loadBowlers() {
        playerList = NorviRex.getInstance().appManager.getPlayersForBowler(teamId, matchId, "")
        playerAdapter =
            PlayerSelectionAdapter(
                R.layout.raw_team_player_grid_activity,
                playerList,
                this@ChangesPlayerActivityKt
            )
        val recyclePlayers =
            findViewById<RecyclerView>(R.id.recyclePlayers)
        recyclePlayers.adapter = playerAdapter

        // preselect the player who is being replaced
        for (i in playerList.indices) {
            if (playerDetail!!.playerId == playerList[i]?.pkPlayerId) {
                matchPlayer = playerList[i]
                playerAdapter!!.setSelectedPosition(i)
                break
            }
        }
        playerAdapter!!.notifyDataSetChanged()
        recyclePlayers.addOnItemTouchListener(
            ChangesPlayerSecondItemClickListener(
                this@ChangesPlayerActivityKt
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changes_player)
        // getBoolean returns false for an absent key, so when neither flag is sent the batsman
        // branch runs. A null extras bundle would throw here.
        isBowlerChange = intent.extras.getBoolean("extra_is_bowler_change")
        isFielderChange = intent.extras.getBoolean("extra_fielder_change")
        playerDetail = intent.extras.getParcelable("extra_player")
        teamId = intent.extras.getInt("teamId")
        matchId = intent.extras.getInt("match_id")
        position = intent.extras.getInt("position")
        parentPosition = intent.extras.getInt("extra_parent_position")

            supportActionBar!!.elevation = 0.0f
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val recyclePlayers = findViewById<RecyclerView>(R.id.recyclePlayers)
            // The layout manager is set before either loader attaches its adapter.
            recyclePlayers.layoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            // The bowler flag is tested first, so if both flags are true the bowler branch wins.
            if (isBowlerChange) {
                setTitle(getString(R.string.title_change_bowler))
                findViewById<TextView>(R.id.tvTopTitle).text =
                    AppUtils.highlightText(
                        this,
                        getString(
                            R.string.chnange_bower_top_msg,
                            playerDetail!!.playerName
                        ), playerDetail!!.playerName
                    )
                loadBowlers()
            } else if (isFielderChange) {
                setTitle(getString(R.string.title_change_fielder))
                findViewById<TextView>(R.id.tvTopTitle).text =
                AppUtils.highlightText(
                    this,
                    getString(
                        R.string.chnange_fielder_top_msg,
                        playerDetail!!.playerName
                    ),
                    playerDetail!!.playerName
                )
                loadBowlers()
            } else {
                setTitle(getString(R.string.title_change_batsman))
                findViewById<TextView>(R.id.tvTopTitle).text =
                AppUtils.highlightText(
                    this,
                    getString(
                        R.string.chnange_batsman_top_msg,
                        playerDetail!!.playerName
                    ),
                    playerDetail!!.playerName
                )
                loadBatsmen()
            }

            findViewById<Button>(R.id.btnDone).setOnClickListener(
                SelectPlayerClickListener(
                    this@ChangesPlayerActivityKt
                )
            )

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> finish()
        }
        // Home finishes the activity and still defers to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }
}
