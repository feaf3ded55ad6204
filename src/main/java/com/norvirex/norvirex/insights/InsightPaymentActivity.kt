/*
 * Loads pricing plans and payment types from the server, receives the Paytm gateway's transaction
 * callbacks, and shows the outcome in a status panel. onCreate configures the views, then
 * fetchPricingPlans enqueues a request handled by PricingPlansCallback2. A gateway response, a
 * cancel or a back-press is reported to the server through updatePaymentStatus; network,
 * authentication, UI and page-load errors only show a local failure panel. payTmParams must be
 * filled before any gateway callback, and resultSet decides whether leaving returns RESULT_OK.
 * onStop cancels pending requests by the same tags used when enqueueing them.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import app.insights.ui.InsightPaymentInfoDialogListener
import app.insights.ui.InsightPaymentButtonListener
import app.insights.ui.InsightPaymentCallback
import app.insights.ui.NoOpClickListener
import app.insights.ui.PaymentItemClickListener
import app.insights.ui.PaymentTypeClickListener
import app.insights.ui.PricingPlanAdapter
import app.insights.ui.PricingPlansCallback2
import app.insights.ui.TermsOfServiceClickListener
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentType
import com.norvirex.norvirex.model.PricingPlan
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.crashlytics.android.Crashlytics
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_insights_plans.*
import org.json.JSONException

class InsightPaymentActivity : BaseActivity(), PaytmPaymentTransactionCallback {

    var pricingPlanPayment: InsightPricingPlanPaymentKt? = null
    var pricingPlans: List<PricingPlan>? = null
    var paymentTypes: List<PaymentType>? = null
    /**
     * Must hold the customer id, order id and checksum before any gateway callback arrives;
     * updatePaymentStatus dereferences it with !! and throws NullPointerException while it is
     * null.
     */
    private var payTmParams: PayTmRequestParams? = null

    /**
     * Each call to fetchPricingPlans or updatePaymentStatus replaces this, so it only references
     * the most recently shown progress dialog.
     */
    var progressDialog: Dialog? = null
    /**
     * Compared in onActivityResult; only a RESULT_OK result that carries this code finishes the
     * activity.
     */
    private val requestCode = 561
    var paymentAdapter: PricingPlanAdapter? = null
    var paymentTypesAdapter: PaymentTypesAdapterKt? = null
    /**
     * When true, leaving through the Up button or Back returns RESULT_OK to the caller; when false
     * no result is set before finishing.
     */
    var resultSet = false
    /** Set by the payment status answer when the gateway reported the transaction as done. */
    var isPaid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_insights_plans)
        // Both action bar calls assume the theme supplies one; !! throws NullPointerException
        // otherwise.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Example Premium"
        // Runs before the fetch, so both RecyclerViews already have layout managers and touch
        // listeners when the plans response arrives.
        setupViews()
        fetchPricingPlans()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                if (resultSet) {
                    setResult(Activity.RESULT_OK)
                }
                AppUtils.finishWithAnimation(this)
            }
            R.id.action_info -> showInfoDialog(getString(R.string.norvirex_pro), getString(R.string.add_round_info))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Each tag must match the string given to ApiCallManager.enqueue, or that request is not
        // cancelled when the activity stops.
        ApiCallManager.cancelCall("getPricingPlans")
        ApiCallManager.cancelCall("AddPaymentRequestKt")
        ApiCallManager.cancelCall("updatePaymentRequest")
        super.onStop()
    }

    private fun fetchPricingPlans() {
        val call = NorviRex.apiClient.getPricingPlans(AppUtils.getClientKey(this), NorviRex.getInstance().authToken)
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The callback gets this activity to handle the response, and the tag lets onStop cancel
        // it.
        ApiCallManager.enqueue("getPricingPlans", call, PricingPlansCallback2(this))
    }

    private fun setupViews() {
        rvPlans.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPayment.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Item selection is detected with touch listeners on the RecyclerViews, not with click
        // listeners on each item.
        rvPlans.addOnItemTouchListener(PaymentItemClickListener(this))
        rvPayment.addOnItemTouchListener(PaymentTypeClickListener(this))
        btnPayNow.setOnClickListener(NoOpClickListener)
        btnAction.setOnClickListener(InsightPaymentButtonListener(this))
        tvTermAndCondition.setOnClickListener(TermsOfServiceClickListener(this))
    }


    /**
     * Sends an empty status together with the gateway's bundle; onTransactionCancel does the same.
     */
    override fun onTransactionResponse(bundle: Bundle?) {
        updatePaymentStatus("", bundle)
    }

    /**
     * This error and the next three never contact the server; each shows only the generic failure
     * panel.
     */
    override fun networkNotAvailable() {
        showPaymentError()
    }

    override fun clientAuthenticationFailed(message: String?) {
        showPaymentError()
    }

    override fun someUIErrorOccurred(message: String?) {
        showPaymentError()
    }

    override fun onErrorLoadingWebPage(errorCode: Int, errorMessage: String?, failingUrl: String?) {
        showPaymentError()
    }

    /**
     * No bundle exists here, so the server receives the "BACK_PRESSED" status with an empty JSON
     * object.
     */
    override fun onBackPressedCancelTransaction() {
        Logger.d("AddPaymentRequestKt onBackPressedCancelTransaction")
        updatePaymentStatus("BACK_PRESSED", null)
    }

    override fun onTransactionCancel(errorMessage: String?, bundle: Bundle?) {
        Logger.d("AddPaymentRequestKt onTransactionCancel")
        updatePaymentStatus("", bundle)
    }

    private fun showPaymentError() {
        val title = getString(R.string.payment_fail)
        val message = getString(R.string.something_wrong)
        showPaymentStatus(false, title, message)
    }

    /**
     * Builds the update request from payTmParams plus the bundle flattened to JSON, shows a new
     * progress dialog and enqueues it under "updatePaymentRequest", which onStop cancels.
     */
    private fun updatePaymentStatus(paymentStatus: String?, bundle: Bundle?) {
        val json = bundleToJson(bundle)
        val params = UpdatePaymentRequestKt(
            payTmParams!!.customerId,
            payTmParams!!.orderId, 0, payTmParams!!.checksum,
            json, paymentStatus, -1, -1
        )

        val call = NorviRex.apiClient.updatePaymentStatus(AppUtils.getClientKey(this), NorviRex.getInstance().authToken, params)
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The callback also receives the original bundle, which may be null after a back-press.
        ApiCallManager.enqueue("updatePaymentRequest", call, InsightPaymentCallback(this, bundle))
    }

    /**
     * A null bundle gives {}; otherwise every entry becomes a string property, for example an Int
     * 5 becomes "5", and a null value becomes "null" because Kotlin's toString on a null receiver
     * yields "null".
     */
    private fun bundleToJson(bundle: Bundle?): JsonObject {
        val json = JsonObject()
        if (bundle == null)
            return json

        val iterator = bundle.keySet().iterator()

        while (iterator.hasNext()) {
            val key = iterator.next()
            val `object` = bundle.get(key)
            try {
                json.addProperty(key, bundle.get(key).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return json
    }

    /**
     * Hides the payment form and shows the status panel; btnAction changes only its label and
     * image here, and its click handler stays the InsightPaymentButtonListener set in setupViews.
     */
    fun showPaymentStatus(success: Boolean, title: String, message: String) {
        layoutPaymentStatus.visibility = View.VISIBLE
        lnrPayment.visibility = View.GONE
        tvTitlePayment.text = title
        tvMessage.text = message
        if (success) {
            ivPaymentStatus.setImageResource(R.drawable.payment_successful)
            btnAction.text = getString(R.string.my_insights)
        } else {
            ivPaymentStatus.setImageResource(R.drawable.payment_unsuccessful)
            btnAction.text = getString(R.string.retry_payment)
        }
    }

    private fun showInfoDialog(title: String, msg: String) {
        val positiveButton = "OK"
        AppUtils.showDialog(this, title, msg, positiveButton,
            "", InsightPaymentInfoDialogListener, true)
    }

    /**
     * Does a plain findViewById on every call; no cache is kept here.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** Opens a web page (the terms of service) in the browser. */
    fun openUrl(url: String) {
        // startActivity throws ActivityNotFoundException when no app can handle ACTION_VIEW for
        // this URI.
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /**
     * Same exit rule as the Up button in onOptionsItemSelected, so both ways out report the result
     * identically.
     */
    override fun onBackPressed() {
        if (resultSet) {
            setResult(Activity.RESULT_OK)
        }
        AppUtils.finishWithAnimation(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes, and RESULT_OK with a different request code, are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> if (requestCode == this.requestCode) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showPaymentResult(activity: InsightPaymentActivity, success: Boolean, title: String, message: String) =
                activity.showPaymentStatus(success, title, message)
    }
}
