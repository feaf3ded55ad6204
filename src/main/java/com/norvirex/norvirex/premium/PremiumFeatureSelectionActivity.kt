/*
 * Lets the user choose one premium feature for a tournament and send that choice to the server.
 * onCreate reads the tournament id, sets up the list and buttons, then calls fetchPremiumFeatures.
 * PremiumFeatureSelectionCallback parses the reply into premiumFeatureSelection and calls
 * populateViews, which fills the headers and builds the adapter. Next finds the first selected
 * feature and passes its id to saveSelectedFeature, whose TournamentRedirectCallback finishes with
 * RESULT_OK. Each request stores a new dialog in progressDialog, and each callback dismisses it
 * unless the activity is already finishing.
 */
package com.norvirex.norvirex.premium

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.PremiumFeatureSelection
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import app.premium.feature.MediaAdapter

import kotlinx.android.synthetic.main.activity_premium_selection.*

class PremiumFeatureSelectionActivity : BaseActivity() {

    // Holds the dialog of whichever request was started last, and the callbacks dismiss it through
    // this field.
    var progressDialog: Dialog? = null
    // Assigned only in PremiumFeatureSelectionCallback.success, just before it parses the reply.
    lateinit var gson: Gson
    // Sent as "tournament_id" when saving, and as the "tournamentId" extra on up navigation.
    var tournamentId: Int = 0
    // Set only by the fetch callback, so Next must not read it before the feature list has loaded.
    lateinit var premiumFeatureSelection: PremiumFeatureSelection
    // Stays null until populateViews runs; the click handler dereferences it with !!.
    var adapter: MediaAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium_selection)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.premium_feature_step2)
        // Bundle.getInt gives 0 when the "tournament_id" key is absent.
        tournamentId = intent.extras.getInt("tournament_id")
        val viewManger = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerPremium.layoutManager = viewManger
        recyclerPremium.isNestedScrollingEnabled = false
        // A tap toggles the row's selection, and its premium features follow it.
        recyclerPremium.addOnItemTouchListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                adapter!!.toggleSelection(position)
                // This row is read after toggleSelection, so media.isSelected already holds the
                // new state that the features copy.
                val media = adapter!!.getData()[position]
                for (feature in media.feature) feature.isSelected = media.isSelected
            }
        })
        // Skip returns RESULT_OK without saving, which is the same result a successful save gives.
        btnSkip.setOnClickListener({
            setResult(RESULT_OK)
            finish()
        })

        btnNext.setOnClickListener({
            // An empty string means nothing was selected, and the isEmpty check below tests for
            // it.
            var selectedPremiumFeatureId = ""
            // break@next leaves both loops at the first selected feature, so only one id is sent.
            // Example: media 0 has nothing selected and media 1 has features 0 and 2 selected, so
            // feature 0 of media 1 is sent. An empty list gives an empty range.
            next@ for (i in 0..premiumFeatureSelection.media.size - 1) {
                val media = premiumFeatureSelection.media.get(i)

                for (j in 0..media.feature.size - 1) {
                    val data = media.feature.get(j)
                    if (data != null) {
                        if (data.isSelected) {
                            selectedPremiumFeatureId = data.id
                            break@next
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(selectedPremiumFeatureId)) {
                saveSelectedFeature(selectedPremiumFeatureId)
            } else {
                Toast.makeText(this, "Please select any premium feature to continue", Toast.LENGTH_SHORT).show()
            }
        })
        // The fetch starts only after the listeners are in place.
        fetchPremiumFeatures()
    }

    fun fetchPremiumFeatures() {
        val call = NorviRex.apiClient.getPremiumFeatureList(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, "en")
        // The dialog is shown as the request is queued; the callback dismisses it.
        progressDialog = AppUtils.showProgress(this@PremiumFeatureSelectionActivity, true)


        ApiCallManager.enqueue("get-premium-feature-data", call, PremiumFeatureSelectionCallback(this))
    }

    fun populateViews() {
        findViewById<TextView>(R.id.tvTopTitle).text = premiumFeatureSelection.headerTitle
        findViewById<TextView>(R.id.tvTopDetail).text = premiumFeatureSelection.headerDescription
        findViewById<TextView>(R.id.tvHeaderTitle).text = premiumFeatureSelection.title
        findViewById<TextView>(R.id.tvHeaderDetail).text = premiumFeatureSelection.description
        val data = premiumFeatureSelection.media
        // The adapter is built over premiumFeatureSelection.media, the same list Next scans for
        // isSelected flags.
        adapter = MediaAdapter(this@PremiumFeatureSelectionActivity, R.layout.raw_premium_feature_selection, data)
        findViewById<RecyclerView>(R.id.recyclerPremium).adapter = adapter
    }

    fun saveSelectedFeature(featureId: String) {
        // This replaces the fetch dialog reference, so TournamentRedirectCallback dismisses this
        // new dialog.
        progressDialog = AppUtils.showProgress(this@PremiumFeatureSelectionActivity, true)
        val params = JsonObject()
        params.addProperty("tournament_id", tournamentId)
        params.addProperty("premium_feature_id", featureId)


        ApiCallManager.enqueue("set-premium-feature-data", NorviRex.apiClient.setInterestedPremiumFeatureList(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, params),
                TournamentRedirectCallback(this))

    }

    // Back behaves like Skip, returning RESULT_OK with nothing saved.
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    class PremiumFeatureSelectionCallback(mActivity: PremiumFeatureSelectionActivity) : CallbackWithRetry<JsonObject>(mActivity) {

        override fun success(data: JsonObject) {
            // The type check smart-casts activity, and isFinishing stops the callback from
            // touching views after finish.
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.gson = Gson()
                activity.progressDialog!!.dismiss()
                activity.premiumFeatureSelection = activity.gson.fromJson(data.toString(), PremiumFeatureSelection::class.java)
                // populateViews runs only when parsing produced an object.
                if (activity.premiumFeatureSelection != null) {
                    activity.populateViews()

                }


            }
        }

        override fun failure() {
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.progressDialog!!.dismiss()
            }
        }

        override fun authenticationFail(message: String, status: Int) {
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.progressDialog!!.dismiss()
            }

        }
    }

    class TournamentRedirectCallback(mActivity: PremiumFeatureSelectionActivity) : CallbackWithRetry<JsonObject>(mActivity) {
        override fun success(data: JsonObject?) {
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.progressDialog!!.dismiss()
                // The server message is optional; a toast appears only if the key is present.
                if (data!!.has("message"))
                    Toast.makeText(activity, data.get("message").asString, Toast.LENGTH_SHORT).show()
                // The activity finishes with RESULT_OK on every successful save.
                activity.setResult(RESULT_OK)
                activity.finish()


            }
        }

        override fun failure() {
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.progressDialog!!.dismiss()
            }
        }

        override fun authenticationFail(message: String, status: Int) {
            if (activity is PremiumFeatureSelectionActivity) {
                if (activity.isFinishing) {
                    return
                }
                activity.progressDialog!!.dismiss()
            }

        }
    }

    // Up opens TournamentMatchesActivity with the tournament id and position 2 and then finishes.
    // Unlike back or Skip, it sets no result.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                val intent = Intent(this, TournamentMatchesActivity::class.java)
                intent.putExtra("tournamentId", tournamentId)
                intent.putExtra("position", 2)
                startActivity(intent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
