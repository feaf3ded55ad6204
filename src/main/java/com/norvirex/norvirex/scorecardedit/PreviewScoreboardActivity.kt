/*
 * Previews an edited scorecard before it is published. onCreate parses the JSON string extra
 * "filter_data_list" into StatesModel rows for a change list. For each innings that
 * appManager.getMatchScoreList returns for the match, it then places a TeamScorecardFragment in
 * that innings' container. The Back button is wired to FinishActivityClickListener and Publish to
 * FinishWithResultClickListener.
 */
package com.norvirex.norvirex.scorecardedit

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.StatesModel
import com.norvirex.fcl.R

import app.award.listeners.StatesAdapter
import app.scorecard.edit.FinishActivityClickListener
import app.scorecard.edit.FinishWithResultClickListener
import app.scorecard.edit.TeamScorecardFragment

import org.json.JSONArray

class PreviewScoreboardActivity : BaseActivity() {
    private var matchId: Int = 0
    /**
     * This is assigned in onCreate before any read, so it is initialised whenever the loop uses
     * it.
     */
    private lateinit var changeData: JSONArray
    private val changes = ArrayList<StatesModel>()

    /**
     * Innings numbers 1 to 4 map to the four layout containers. Any other value begins a
     * transaction that is never committed, so nothing is added.
     */
    fun addInningsFragment(inn: Int) {
        val inn4Fragment: Fragment = TeamScorecardFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        // The fragment receives its innings number and match id through arguments. For example,
        // inn 3 puts 3 under "extra_match_innings" and the fragment goes into lay3rdInn.
        bundle.putInt("extra_match_innings", inn)
        bundle.putInt("match_id", matchId)
        inn4Fragment.arguments = bundle
        when (inn) {
            1 -> {
                fragmentTransaction.replace(R.id.lay1stInn, inn4Fragment)
                // commitNow applies the replace synchronously, so each innings fragment is
                // attached before the next one is added. Because the call uses replace, a repeated
                // innings number swaps out the earlier fragment.
                fragmentTransaction.commitNow()
            }
            2 -> {
                fragmentTransaction.replace(R.id.lay2ndInn, inn4Fragment)
                fragmentTransaction.commitNow()
            }
            3 -> {
                fragmentTransaction.replace(R.id.lay3rdInn, inn4Fragment)
                fragmentTransaction.commitNow()
            }
            4 -> {
                fragmentTransaction.replace(R.id.lay4thInn, inn4Fragment)
                fragmentTransaction.commitNow()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unqualified R in this file resolves to com.norvirex.fcl.R, which supplies the innings
        // container ids. Resources from com.norvirex.norvirex.R are written fully qualified.
        setContentView(com.norvirex.norvirex.R.layout.activity_preview_scoreboard)
        supportActionBar!!.elevation = 0.0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(com.norvirex.norvirex.R.string.title_preview_scorecard))
        val intent = intent
        matchId = intent.extras.getInt("match_id")
        val stringExtra = intent.extras.getString("filter_data_list")
        // Malformed JSON makes the JSONArray constructor throw JSONException, which is not caught
        // here.
        changeData = JSONArray(stringExtra)

        for (i in 0 until changeData.length()) {
            val model = StatesModel()
            // Every array element must be an object, or getJSONObject throws. A missing "title" or
            // "detail" key gives an empty string through optString.
            model.title = changeData.getJSONObject(i).optString("title")
            model.value = changeData.getJSONObject(i).optString("detail")
            changes.add(model)
        }
        val recycleChanges = findViewById<RecyclerView>(com.norvirex.norvirex.R.id.recycleChanges)
        recycleChanges.layoutManager = LinearLayoutManager(this)
        recycleChanges.isNestedScrollingEnabled = false
        val postOverAdapter = StatesAdapter(this, com.norvirex.norvirex.R.layout.raw_post_match_edit_change, changes)
        recycleChanges.adapter = postOverAdapter

        // Fragments are added in the order this list returns its innings.
        val lstInnings = NorviRex.getInstance().appManager.getMatchScoreList(matchId)
        for (model in lstInnings) {
            addInningsFragment(model.inning)
        }

        findViewById<Button>(com.norvirex.norvirex.R.id.btnBack).setOnClickListener(
            FinishActivityClickListener(
                this@PreviewScoreboardActivity
            )
        )
        findViewById<Button>(com.norvirex.norvirex.R.id.btnPublish).setOnClickListener(
            FinishWithResultClickListener(
                this@PreviewScoreboardActivity
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
