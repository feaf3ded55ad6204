/*
 * Shows an introductory marketplace screen with an image, a start-selling button and a list of
 * plans fetched from the server. onCreate inflates the layout, then setupViews configures the
 * list, action bar, image and button, and loadPlans shows a progress dialog and enqueues the plan
 * request with a PlanListCallback bound to this activity. The adapter and plans fields start null
 * and empty, and nothing in this class fills them.
 */
package com.norvirex.norvirex.marketplace

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan

import com.norvirex.android.util.AppUtils
import app.marketplace.adapter.PlanAdapter
import app.marketplace.ui.PlanListCallback
import app.marketplace.ui.StartPostClickListener

import kotlinx.android.synthetic.main.activity_what_is_market.*

import java.util.ArrayList

class ActivityWhatsInMarketKt : BaseActivity() {
    /**
     * Set by loadPlans to the dialog returned by AppUtils.showProgress; nothing in this class
     * dismisses it.
     */
    var progressDialog: Dialog? = null
    var adapter: PlanAdapter? = null
    var plans: ArrayList<MarketPlacePlan> = ArrayList<MarketPlacePlan>()
    /**
     * Sends -1 for both numeric arguments and tags the call "getMarketPlacePlanData"; each call
     * shows a new progress dialog and overwrites progressDialog.
     */
    fun loadPlans() {
        progressDialog = AppUtils.showProgress(this, true)
        val call =
            NorviRex.apiClient.getMarketPlacePlanData(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                -1,
                -1
            )
        ApiCallManager.enqueue("getMarketPlacePlanData", call, PlanListCallback(this))
    }


    fun setupViews() {

        rvPostPlans.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With nested scrolling off, the list does not scroll separately from an enclosing
        // scrolling parent.
        rvPostPlans.isNestedScrollingEnabled = false
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Zero elevation removes the action bar shadow.
        supportActionBar!!.elevation = 0F
        title = getString(R.string.what_is_market_place)

        AppUtils.loadImage(
            this,
            "https://media.example/android_resources/market.png",
            imgMarket,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        btnStartSelling.setOnClickListener(StartPostClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_what_is_market)
        setupViews()
        loadPlans()
    }

    /**
     * Home runs AppUtils.prepareToFinish before finish, then still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.prepareToFinish(this)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
