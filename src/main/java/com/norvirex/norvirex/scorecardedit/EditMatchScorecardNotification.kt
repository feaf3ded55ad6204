/*
 * Shows the change log for an edited match scorecard. onCreate reads the match id, sets up a
 * vertical list and the scorecard button listener, then calls loadChangeLog. loadChangeLog shows a
 * progress dialog and enqueues an API request tagged "get_changes_log_data", handing this activity
 * and the dialog holder to ChangesLogCallback. Back and toolbar-home share the same exit rule:
 * they start SplashActivity first when AppUtils.isLastActivity returns true, then finish.
 */
package com.norvirex.norvirex.scorecardedit

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.StatesModel

import com.norvirex.android.util.AppUtils

import app.scorecard.edit.ChangesLogCallback
import app.scorecard.edit.ViewScoreboardClickListener

import kotlin.jvm.internal.Ref

class EditMatchScorecardNotification : BaseActivity() {
    var matchId: Int = 0
    val changeLogs = ArrayList<StatesModel>()

    fun loadChangeLog() {
        // The Ref holder passes the shown dialog to ChangesLogCallback as a single shared, mutable
        // reference.
        val holder = Ref.ObjectRef<Dialog?>()
        holder.element = AppUtils.showProgress(this@EditMatchScorecardNotification, true)
        // The request carries the device id, the stored auth token and matchId. If "match_id" was
        // missing from the extras, matchId is 0.
        val callObj = NorviRex.apiClient.getEditMatchChangeLogData(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken, matchId
        )
        ApiCallManager.enqueue(
            "get_changes_log_data",
            callObj,
            ChangesLogCallback(this, holder)
        )
    }

    override fun onBackPressed() {
        // With no braces, the if guards only startActivity, so finish runs on every back press.
        if(AppUtils.isLastActivity(this))
        startActivity(Intent(this@EditMatchScorecardNotification, SplashActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_match_scorecard_notification)
        supportActionBar!!.elevation = 0.0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.title_review_changes))
        val intent = intent
        matchId = intent.extras.getInt("match_id")


        val recycleChanges = findViewById<RecyclerView>(R.id.recycleChanges)
        recycleChanges.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off so the list scrolls together with its parent layout
        // instead of on its own.
        recycleChanges.isNestedScrollingEnabled = false

        findViewById<Button>(R.id.btnScorecard).setOnClickListener(
            ViewScoreboardClickListener(
                this@EditMatchScorecardNotification
            )
        )

        loadChangeLog()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                // This uses the same rule as onBackPressed: SplashActivity is started only when
                // this is the last activity, while finish always runs.
                if(AppUtils.isLastActivity(this))
                startActivity(
                    Intent(
                        this@EditMatchScorecardNotification,
                        SplashActivity::class.java
                    )
                )
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
