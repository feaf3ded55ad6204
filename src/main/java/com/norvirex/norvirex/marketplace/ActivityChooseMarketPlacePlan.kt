/*
 * Shows the purchasable plans for one market place and seller, takes payment through Paytm or
 * Razorpay, and reports each gateway result to the server. onCreate reads the ids from the intent,
 * requests the plans and hands this activity to separate listener and callback objects, which call
 * back into its public methods. A purchase goes from onPaymentSelect to addMarketPlacePayment,
 * then a gateway is opened with startPaytmPayment or startRazorpayPayment. Both gateways' result
 * callbacks end in updatePaymentStatus, which needs payTmRequestParams set first.
 * showPaymentStatus then swaps the plan list for a result panel, and network calls are tagged by
 * name so onStop can cancel them.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.Button
import app.ui.handlers.AnalyticsHelper
import app.marketplace.ui.ActivePlanCallback
import app.marketplace.ui.GatewayPaymentCallback
import app.marketplace.ui.MarketPlanResponseCallback
import app.marketplace.ui.PaymentRequestCallback
import app.marketplace.ui.PlanActionButtonListener
import app.marketplace.ui.PlanBackClickListener
import app.marketplace.ui.PromoCodeDialogFragment as PlanDetailsDialogFragment
import app.marketplace.ui.PlanExitDialogListener
import app.marketplace.ui.PlanItemClickListener
import app.marketplace.ui.PlanPurchaseClickListener
import app.marketplace.adapter.PlanAdapter
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import io.fabric.sdk.android.Fabric
import org.json.JSONException
import org.json.JSONObject

class ActivityChooseMarketPlacePlan : BaseActivity(), PaytmPaymentTransactionCallback, PaymentResultWithDataListener {
    /**
     * Holds the most recent progress dialog shown by this activity; each network request replaces
     * it, and other objects can reach it through getProgressDialog.
     */
    @JvmField var progressDialog: Dialog? = null
    @JvmField var planAdapter: PlanAdapter? = null
    private var paytmService: PaytmPGService? = null
    /**
     * Order details for the current gateway transaction; updatePaymentStatus dereferences it, so
     * it must be set before any gateway callback arrives.
     */
    private var payTmRequestParams: PayTmRequestParams? = null
    /**
     * When true, back press returns a result to the caller instead of asking to cancel the
     * payment.
     */
    private var showAddOption = false
    /**
     * Lazily created cache used by findView, keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Request code whose RESULT_OK reply makes this activity forward RESULT_OK and finish.
     */
    private val resultRequestCode = 3
    val plans = ArrayList<MarketPlacePlan>()
    var selectedPlanId: Int? = -1
    var paymentMessage = ""
    /**
     * Stays -1 unless the intent carries market_place_id; -1 also picks the first-ad button text
     * after a successful payment.
     */
    private var marketPlaceId: Int? = -1
    var sellerId: Int? = -1
    private var isTournamentEdit: Boolean? = false

    override fun networkNotAvailable() {
        // Paytm reports this before any transaction data exists, so only the local failure panel
        // is shown and nothing is sent to the server.
        showPaymentStatus(false, resources.getString(R.string.payment_fail), resources.getString(R.string.something_wrong))
    }

    override fun onBackPressedCancelTransaction() {
        Logger.d("AddPaymentRequestKt onBackPressedCancelTransaction")
        // Reports the cancellation with a null bundle, which bundleToJson turns into an empty JSON
        // object.
        updatePaymentStatus("BACK_PRESSED", null, null, true)
    }

    override fun clientAuthenticationFailed(errorMessage: String?) {
        showPaymentStatus(false, resources.getString(R.string.payment_fail), resources.getString(R.string.something_wrong))
    }

    fun setupClickListeners() {
        // Each listener receives this activity and acts through its public methods.
        findView<Button>(R.id.btnNext).setOnClickListener(
                PlanPurchaseClickListener(this)
        )
        findView<Button>(R.id.btnCancel).setOnClickListener(
                PlanBackClickListener(this)
        )
        findView<RecyclerView>(R.id.rvPostPlans).addOnItemTouchListener(
                PlanItemClickListener(this)
        )
        findView<Button>(R.id.btnAction).setOnClickListener(
                PlanActionButtonListener(this)
        )
    }

    fun getProgressDialog() = progressDialog

    /**
     * Fetches the plans available for the selected market place and seller.
     */
    fun fetchMarketPlacePlans() {
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The ids are sent as they are, so a missing intent extra is sent as -1; the call is
        // tagged so onStop can cancel it.
        ApiCallManager.enqueue(
                "getMarketPlacePlanData",
                NorviRex.apiClient.getMarketPlacePlanData(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, marketPlaceId!!, sellerId!!),
                MarketPlanResponseCallback(this))
    }

    fun getPayTmRequestParams() = payTmRequestParams

    var paymentParams: PayTmRequestParams?
        get() = payTmRequestParams
        set(value) { payTmRequestParams = value }

    /** Paytm is payment method 1 in the payment dialog, Razorpay 2. */
    fun startPayment(params: PayTmRequestParams) = startPaytmPayment(params)

    fun startWalletPayment(params: PayTmRequestParams) = startRazorpayPayment(params)

    /**
     * Uses the discounted amount unless it is empty: amount "499" with discount "" sends "499",
     * with discount "399" sends "399".
     */
    fun openPaytmPayment(plan: MarketPlacePlan?, amount: String, discountAmount: String, couponId: Int?, userCouponId: Int?) =
        onPaymentSelect(1, plan?.planId ?: -1, if (discountAmount.isEmpty()) amount else discountAmount, couponId, userCouponId)

    /**
     * Sends discountedAmount only when applied is true; otherwise the plan's own price is
     * converted to text.
     */
    fun openRazorPay(amount: Double, txnId: String, type: Int, plan: MarketPlacePlan, applied: Boolean, discountedAmount: String, couponId: Int?, userCouponId: Int?) =
        onPaymentSelect(2, plan.planId ?: -1, if (applied) discountedAmount else plan.planPrice.toString(), couponId, userCouponId)

    var paymentProcessing = false

    companion object {
        /**
         * JvmStatic exposes this as a static method on the class, so callers can pass the activity
         * explicitly.
         */
        @JvmStatic
        fun showPaymentStatus(activity: ActivityChooseMarketPlacePlan, isSuccess: Boolean, title: String?, message: String?) =
            activity.showPaymentStatus(isSuccess, title, message)
    }

    fun setPayTmRequestParams(params: PayTmRequestParams?) {
        payTmRequestParams = params
    }

    fun getPlanAdapter() = planAdapter

    fun initFromIntent() {
        val recyclerView: RecyclerView = findView(R.id.rvPostPlans)
        // The layout manager is set here, before plans load, so the adapter can be attached once
        // the response arrives.
        recyclerView.layoutManager = LinearLayoutManager(this)

        if (intent != null && intent.hasExtra("market_place_id")) {
            // getInt falls back to -1, so the id is never null after this even if the extra holds
            // another type.
            marketPlaceId = intent.extras!!.getInt("market_place_id", -1)
        }
        if (intent != null && intent.hasExtra("seller_id")) {
            sellerId = intent.extras!!.getInt("seller_id", -1)
        }
        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            isTournamentEdit = intent.extras!!.getBoolean("is_tournament_edit")
        }

    }

    fun showCancelPaymentDialog() {
        val callback = PlanExitDialogListener(this)
        AppUtils.showConfirmDialog(this, getString(R.string.btn_cancel), getString(R.string.cancel_payment_msg), getString(R.string.yes), getString(R.string.no), callback, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                }
                resultRequestCode -> {
                    // Passes success up to whoever started this screen and closes it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Goes to the news feed when opened on its own; after a payment result it returns the result to the caller,
     * otherwise it asks whether to cancel the payment.
     */
    override fun onBackPressed() {
        if (AppUtils.isFromNotification(this)) {
            val intent = Intent(this, NewsFeedActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            AppUtils.closeActivity(this, true)
        } else {
            if (showAddOption) {
                // check the action button's text to tell the caller what to open next
                val intent = Intent()
                // The action button's text is set by showPaymentStatus, so it records which
                // success case was shown.
                if (findView<Button>(R.id.btnAction).text.toString().equals(getString(R.string.btn_post_your_first_ad), true)) {
                    intent.putExtra("hasAddOption", true)
                } else if (findView<Button>(R.id.btnAction).text.toString().equals(getString(R.string.btn_take_me_to_market_place), true)) {
                    intent.putExtra("is_market_place", true)
                }
                setResult(Activity.RESULT_OK, intent)
                AppUtils.closeActivity(this)
            } else {
                showCancelPaymentDialog()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Crash reporting is started before the layout is inflated.
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_market_post_plans)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_choose_your_plan)
        // Must run after setContentView because it looks up the recycler view, and before
        // fetchMarketPlacePlans because that reads the ids it sets.
        initFromIntent()
        fetchMarketPlacePlans()
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar up arrow follows the same branches as the system back button.
            android.R.id.home ->
                onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPaymentError(int: Int, str: String?, data: PaymentData) {
        Logger.d("int " + int + "  Strig " + str)
        Logger.d("Error data " + data.data.toString())

        val parser = JsonParser()
        // Takes Razorpay's payment data as a JSON object and adds the status and an empty
        // transaction id, so the server receives the same field names as a Paytm response.
        val json = parser.parse(data.data.toString()) as JsonObject
        json.addProperty("STATUS", "TXN_FAILURE")
        json.addProperty("TXNID", "")

        updatePaymentStatus("TXN_FAILURE", null, json, false)
    }

    /**
     * Both gateway entry points arrive here with 1 for Paytm or 2 for Razorpay; only the payment
     * id, plan id and amount are passed on.
     */
    fun onPaymentSelect(paymentId: Int?, planId: Int, amount: String?, couponId: Int?, userCouponId: Int?) {
        Logger.d("paymentId " + paymentId)
        addMarketPlacePayment(paymentId, planId, amount)
    }

    override fun onPaymentSuccess(str: String?, data: PaymentData) {
        Logger.d("success " + str)
        Logger.d("success data " + data.data.toString())

        val parser = JsonParser()
        val json = parser.parse(data.data.toString()) as JsonObject

        json.addProperty("STATUS", "TXN_SUCCESS")
        // str is the payment id Razorpay passes on success, stored as the transaction id.
        json.addProperty("TXNID", str)

        updatePaymentStatus("TXN_SUCCESS", null, json, false)
    }

    override fun onStop() {
        super.onStop()

        // Cancels the plan, activation and payment-creation requests by the tags used when they
        // were enqueued.
        ApiCallManager.cancelCall("getMarketPlacePlanData")
        ApiCallManager.cancelCall("activeMarketPlace")
        ApiCallManager.cancelCall("AddPaymentRequestKt")
        ApiCallManager.cancelCall("getMarketPlacePlanData")
    }

    override fun setTitle(title: CharSequence?) {
        // Attaches the app's font as a span over the whole title; without an action bar the
        // framework title is used.
        if (supportActionBar != null) {

            val sTitle = SpannableString(title)
            sTitle.setSpan(
                    ResourcesCompat.getFont(
                            applicationContext,
                            R.font.roboto_slab_regular
                    ), 0, sTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.title = sTitle
            AppUtils.setActionBarTitle(sTitle.toString(), supportActionBar, this)

        } else {
            super.setTitle(title)

        }
    }

    fun setShowAddOption(shouldShow: Boolean) {
        showAddOption = shouldShow
    }

    /**
     * Shows the details of the plan at the given position, or activates the market place when the plan id is 0.
     */
    fun showPlanDetails(position: Int?) {
        if (position == null) return

        // planAdapter must be set and hold the position, or the non-null assertion throws.
        val planId = planAdapter?.data!![position].planId
        // A plan id of null or any non-zero value opens the details dialog; only an id of exactly
        // 0 activates the market place directly.
        if (planId == null || planId != 0) {
            val dialog = PlanDetailsDialogFragment.newInstance()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            val bundle = Bundle()
            bundle.putParcelable("extra_plan", planAdapter?.data!![position])
            dialog.arguments = bundle
            dialog.isCancelable = true
            dialog.show(supportFragmentManager, "fragment_alert")
        } else {
            // A zero-id plan needs no payment, so the market place is activated straight away.
            activateMarketPlace(marketPlaceId)
        }
    }

    fun setPlanAdapter(adapter: PlanAdapter?) {
        planAdapter = adapter
    }

    fun activateMarketPlace(id: Int?) {
        if (id == null) return

        // Sends the current date as yyyy-MM-dd along with the market place id.
        val call = NorviRex.apiClient.activeMarketPlace(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, id!!, 1, AppUtils.getCurrentDate("yyyy-MM-dd"))
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("activeMarketPlace", call, ActivePlanCallback(this))
    }

    fun addMarketPlacePayment(paymentId: Int?, planId: Int?, amount: String?) {
        // The body carries the ids read from the intent, so -1 is sent when they were absent.
        val body = JsonObject()
        body.addProperty("plan_id", planId)
        body.addProperty("payment_id", paymentId)
        body.addProperty("market_place_id", marketPlaceId)
        body.addProperty("amount", amount)
        body.addProperty("seller_id", sellerId)
        // PaymentRequestCallback receives the payment id, so its response can go on to the
        // matching gateway.
        ApiCallManager.enqueue("AddPaymentRequestKt",
                NorviRex.apiClient.addMarketPlacePayment(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, body),
                PaymentRequestCallback(this, paymentId))
    }

    override fun someUIErrorOccurred(errorMessage: String?) {
        showPaymentStatus(false, resources.getString(R.string.payment_fail), resources.getString(R.string.something_wrong))
    }

    /*
    Opens Razorpay's checkout with the order details and the user's contact prefilled
     */
    fun startRazorpayPayment(paytmRequestParams: PayTmRequestParams) {
        // Results come back to onPaymentSuccess or onPaymentError because this activity implements
        // PaymentResultWithDataListener.
        val checkout = Checkout()

        try {
            val user = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("name", getString(R.string.app_company_name))
            options.put("description", getString(R.string.norvirex_pro))
            options.put("image", getString(R.string.app_logo_url))
            options.put("currency", paytmRequestParams.currency)
            options.put("amount", paytmRequestParams.amount)
            options.put("order_id", paytmRequestParams.orderId)

            val preFill = JSONObject()
            // An empty email is sent as an empty string so the key is always present in the
            // prefill.
            preFill.put("email", if (AppUtils.isEmpty(user.email)) "" else user.email)
            preFill.put("contact", user.mobile)

            options.put("prefill", preFill)
            checkout.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    /*
    This method is called to open paytm's payment gateway
    we initialize a gateway instance either of production or staging
     */
    fun startPaytmPayment(transactionToken: PayTmRequestParams) {
        // Only isProduction equal to 0 selects staging; 1, null or any other value selects
        // production.
        paytmService = if (transactionToken.isProduction != null && transactionToken.isProduction == 0) {
            PaytmPGService.getStagingService()
        } else {
            PaytmPGService.getProductionService()
        }

        // create hashmap of the order parameters for the Paytm SDK
        val paramMap = HashMap<String, String?>()
        paramMap["MID"] = transactionToken.mid
        paramMap["ORDER_ID"] = transactionToken.orderId
        paramMap["CUST_ID"] = transactionToken.customerId
        paramMap["CHANNEL_ID"] = transactionToken.channelId
        paramMap["TXN_AMOUNT"] = transactionToken.amount
        paramMap["WEBSITE"] = transactionToken.website
        paramMap["CALLBACK_URL"] = transactionToken.callbackUrl
        paramMap["CHECKSUMHASH"] = transactionToken.checksum
        paramMap["INDUSTRY_TYPE_ID"] = transactionToken.industryTypeId

        val Order = PaytmOrder(paramMap)
        // The order is initialized before the transaction starts; this activity is passed as the
        // callback, so results arrive in onTransactionResponse, onTransactionCancel and the error
        // methods.
        paytmService!!.initialize(Order, null)
        paytmService!!.startPaymentTransaction(this, true, true, this)
    }

    /**
     * Converts a bundle to a JsonObject, storing each value as a string.
     */
    fun bundleToJson(input: Bundle?): JsonObject {
        // A null bundle, as sent on back press, yields an empty object rather than null.
        if (input == null) {
            return JsonObject()
        }
        val json = JsonObject()
        for (key in input.keySet()) {
            val value: Any? = input.get(key)
            try {
                // Kotlin's toString on a nullable value gives "null", so a key with a null value
                // becomes the string "null", and the number 1 becomes "1".
                json.addProperty(key, input.get(key).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return json
    }

    /**
     * called in case of paytm only
     * this method is called when a transaction is completed, the result is returned in bundle
     */
    override fun onTransactionResponse(inResponse: Bundle?) {
        // The status string is empty here; the gateway's own fields travel in the bundle.
        updatePaymentStatus("", inResponse, null, true)
    }

    /**
     * called in case of paytm only
     * this method is called when the user cancels the transaction in the paytm payment gateway
     */
    override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
        Logger.d("AddPaymentRequestKt onTransactionCancel")
        // Cancellation is reported in the same way as a completed response, with the bundle passed
        // through.
        updatePaymentStatus("", inResponse, null, true)
    }

    override fun onErrorLoadingWebPage(errorCode: Int, errorMessage: String?, failingUrl: String?) {
        showPaymentStatus(false, resources.getString(R.string.payment_fail), resources.getString(R.string.something_wrong))
    }

    /*
    Shows the payment result screen with the given title and message
     */
    fun showPaymentStatus(isSuccess: Boolean, title: String?, message: String?) {
        // Hides the plan list and bottom buttons so that only the result panel stays visible.
        findView<View>(R.id.layoutPaymentStatus).visibility = View.VISIBLE
        findView<LinearLayout>(R.id.lnrPayment).visibility = View.GONE
        findView<LinearLayout>(R.id.layBottom).visibility = View.GONE
        findView<TextView>(R.id.tvTitlePayment).text = title
        // Routes through the overridden setTitle, so the action bar shows the result title in the
        // app font.
        setTitle(title)
        findView<TextView>(R.id.tvMessage).text = message
        if (isSuccess) {
            // show success ui
            AppUtils.loadImage(this, "https://media.example/android_resources/market_payment_sucess.png", findView<ImageView>(R.id.ivPaymentStatus), false, false, -1, false, null, "", "")
            // Example: opened without market_place_id, marketPlaceId is -1 and the button reads as
            // the first-ad prompt; with an id of 7 it offers to open the market place.
            if (marketPlaceId != null && marketPlaceId == -1){
                // post my first ad button
                findView<Button>(R.id.btnAction).text = getString(R.string.btn_post_your_first_ad)
            } else {
                findView<Button>(R.id.btnAction).text = getString(R.string.btn_take_me_to_market_place)
            }

            // Analytics failures are caught so they never stop the result panel from showing.
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("CH_Market_Purchase_Successful")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            AppUtils.loadImage(this, "https://media.example/android_resources/market_payment_error.png", findView<ImageView>(R.id.ivPaymentStatus), false, false, -1, false, null, "", "")

            // The same action button now offers a retry; its listener decides what the current
            // text means.
            findView<Button>(R.id.btnAction).text = getString(R.string.retry_payment)
            // show retry for failed transaction

            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("CH_Market_Purchase_Failed")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updatePaymentStatus(status: String, data: Bundle?, dataJson: JsonObject?, isPayTM: Boolean) {

        // Paytm results arrive as a bundle and are converted; Razorpay results are already JSON
        // and pass through unchanged.
        var json = if (isPayTM) {
            bundleToJson(data)
        } else {
            dataJson
        }

        // Customer id, order id and checksum come from the stored request params; seller and
        // market place ids are sent as text, so a missing id becomes "-1".
        val paymentRequest = UpdatePaymentRequestKt(payTmRequestParams!!.customerId, payTmRequestParams!!.orderId, 0, payTmRequestParams!!.checksum, json, status, sellerId.toString(), marketPlaceId.toString(), AppUtils.getCurrentDate("yyyy-MM-dd"))
        progressDialog = AppUtils.showProgressDialog(this, true)
        // GatewayPaymentCallback gets the gateway type, raw bundle and status so it can handle the
        // server's reply for the right case.
        ApiCallManager.enqueue("updatePaymentRequest",
                NorviRex.apiClient.updateMarketPlacePaymentStatus(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, paymentRequest),
                GatewayPaymentCallback(this, isPayTM, data, status))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T {
        // The cache is created on first use and lives as long as the activity, so each id is
        // looked up once.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A lookup that returned null is cached as null and found missing again, so it is retried
        // on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

}
