/*
 * Runs the screen for a pro account: it builds the layout and toolbar, connects click listeners,
 * then either shows a no-internet layout with a retry handler or requests the user's payment
 * details. Each network request shows a progress dialog, stores it in progressDialog and is handed
 * to ApiCallManager under a string tag with a callback that receives this activity. Removing a
 * device takes two steps: a confirm dialog whose listener keeps the list position, then a removal
 * request. onStop cancels the payment-details request by its tag.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.insights.ui.DeviceListAdapter
import app.insights.ui.DeviceRemoveClickListener
import app.insights.ui.ProPlanDetailsCallback
import app.insights.ui.ProUpgradeDialogClickListener
import app.insights.ui.ProUserClickListener
import app.core.main.ui.ProUserRetryClickListener
import app.insights.ui.ProUserDevicesCallback
import app.insights.ui.ProUserGoProClickListener
import app.insights.ui.ProUserHistoryClickListener
import app.insights.ui.ProUserMatchesClickListener
import app.insights.ui.ProUserToolbarOffsetListener
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Device
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.android.util.AppUtils
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_pro_user.*

class ProUserActivityKt : BaseActivity() {
    // Holds only the latest progress dialog; each request overwrites it and this class never
    // dismisses it.
    var progressDialog: Dialog? = null
    // paymentDetails, devices and deviceAdapter are never assigned in this class.
    var paymentDetails: PaymentDetails? = null
    var devices: List<Device>? = null
    var deviceAdapter: DeviceListAdapter? = null


    // Sends the device id, auth token and current user id, under the tag that onStop cancels.
    fun loadPaymentDetails() {
        val call = NorviRex.apiClient.getUserPaymentDetails(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken, NorviRex.getInstance().currentUser.userId
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getUserPaymentDetails", call, ProPlanDetailsCallback(this))
    }

    fun confirmRemoveDevice(position: Int) {
        // The listener keeps the list position so the confirmed choice can reach the matching
        // device.
        val listener = ProUpgradeDialogClickListener(this, position)
        AppUtils.showConfirmDialog(
            this,
            getString(R.string.remove),
            getString(R.string.alert_msg_confirmed_remove_device),
            "YES",
            "NO",
            listener,
            true
        )

    }

    fun removeDevice(position: Int) {
        // The list position itself is the third argument.
        val call = NorviRex.apiClient.removeRegisteredDevice(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken, position
        )
        progressDialog = AppUtils.showProgress(this, true)
        // This tag is not cancelled in onStop.
        ApiCallManager.enqueue("removeRegisteredDevice", call, ProUserDevicesCallback(this))
    }

    fun setupViews() {

        rvDevices.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        app_bar_layout.addOnOffsetChangedListener(ProUserToolbarOffsetListener(this))
        // A single-space title keeps the collapsing toolbar from showing visible text.
        collapsing_toolbar.setTitle(" ")
        btnMyInsights.setOnClickListener(ProUserClickListener(this))
        btnHistory.setOnClickListener(ProUserHistoryClickListener(this))
        // Removal starts from an item touch listener on the list, not from a click on a row view.
        rvDevices.addOnItemTouchListener(DeviceRemoveClickListener(this))
        btnRenew.setOnClickListener(ProUserGoProClickListener(this))
        btnGoToMyMatches.setOnClickListener(ProUserMatchesClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics());
        setContentView(R.layout.activity_pro_user)

        setSupportActionBar(toolbar)
        // The !! throws if no action bar exists; setSupportActionBar just above supplies one.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupViews()

        if (!AppUtils.isNetworkAvailable(this))
            showNoInternetLayout(
                com.norvirex.fcl.R.id.layoutNoInternet,
                com.norvirex.fcl.R.id.container,
                ProUserRetryClickListener(this)
            )
        else
            loadPaymentDetails()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item throws here.
        if (item!!.itemId == android.R.id.home) {
            // Home closes the activity, and the item is still passed to super.
            AppUtils.closeActivity(this)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        ApiCallManager.cancelCall("getUserPaymentDetails")
        super.onStop()
    }
}
