/*
 * Runs the match-insights purchase screen: it loads the "what's included" content and FAQs, lets
 * the user buy insights for a single match or go to the Pro offer, and shows the result of the
 * payment. Loading is chained: initViews starts fetchWhatsIncluded, and bindWhatsIncluded fills
 * the views and then starts fetchMatchFaqs. Buying runs fetchPricingPlans, then onPaymentSelect
 * and startMatchPayment, then startPaytmPayment or startRazorpayPayment. Server responses go to
 * separate callback classes that are handed this activity. Both gateways report back through
 * updatePaymentStatus, which needs payTmParams to be set first; the result panel then decides what
 * btnAction does.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsIntroActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.AddPaymentRequestKt
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentType
import com.norvirex.norvirex.model.PricingPlan
import com.norvirex.norvirex.model.ProPopUps
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.norvirex.norvirex.model.WhatsIncludedModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import app.faq.FaqAdapter
import app.insights.ui.PromoCodeFragment
import app.insights.ui.GoMatchInsightsCallback
import app.insights.ui.GoMatchLanguageToggleListener
import app.insights.ui.PaymentRequestCallback2
import app.insights.ui.PaymentResponseCallback2
import app.insights.ui.PricingPlanCallback
import app.insights.ui.StringFeatureAdapter
import app.insights.ui.WhatsIncludedCallback
import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.orhanobut.logger.Logger
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import io.fabric.sdk.android.Fabric
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_go_match_insights.*
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click handler for its own views and as the listener for both the Paytm and Razorpay
 * payment results.
 */
class GoMatchInsightActivityKt : BaseActivity(), View.OnClickListener, PaytmPaymentTransactionCallback, PaymentResultWithDataListener {

    /**
     * The order matters: index N names the image for intro pager page N and lines up with
     * whatsIncluded.headerTextList[N], so the pager always has exactly three pages.
     */
    private val landingScreens = arrayOf("pre_match_insights_landing_screen", "live_match_insights_landing_screen", "match_insights_landing_screen")

    /**
     * Read from the "match_id" extra, defaulting to 0 when the extra is absent, and sent with
     * every payment request and with the insights screen opened after a successful purchase.
     */
    private var matchId: Int = 0
    /**
     * lateinit, so bindWhatsIncluded and the pager throw if they run before this has been
     * assigned.
     */
    lateinit var whatsIncluded: WhatsIncludedModel
    /**
     * Must be non-null before startMatchPayment runs, because that method force-unwraps it while
     * looking for the "match" plan.
     */
    var pricingPlans: List<PricingPlan>? = null
    var paymentTypes: List<PaymentType>? = null
    var pricingPlanPayment: InsightPricingPlanPaymentKt? = null


    /**
     * Chosen again on each startPaytmPayment call, between the production and staging services.
     */
    private var paytmService: PaytmPGService? = null

    /**
     * Gateway parameters for the current order; updatePaymentStatus force-unwraps it, so a payment
     * result that arrives before this is set throws.
     */
    var payTmParams: PayTmRequestParams? = null


    lateinit var gson: Gson
    /**
     * Holds only the most recent progress dialog; fetchPricingPlans, startMatchPayment and
     * updatePaymentStatus each replace the reference with a new dialog.
     */
    var progressDialog: Dialog? = null
    var insightsBought = false
    /**
     * Stays empty unless the launching intent supplies "match_insights_tag"; it decides which
     * insights screen btnAction opens after a purchase.
     */
    private var matchInsightsTag: String = ""

    //variable to keep question and answer list
    var faqList = ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>()

    /**
     * Found in onPrepareOptionsMenu and left null when the current layout has no action_hindi
     * view.
     */
    var hindiView: TextView? = null


    /**
     * The action bar is force-unwrapped, so this screen needs a theme that provides a support
     * action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_match_insights)

        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0F)
        title = getString(R.string.menu_match_insight)
        initViews()

    }

    /**
     * Reports the cancellation to the server with the status "BACK_PRESSED" and an empty response
     * body, because the bundle is null.
     */
    override fun onBackPressedCancelTransaction() {
        Logger.d("AddPaymentRequestKt onBackPressedCancelTransaction")

        updatePaymentStatus("BACK_PRESSED", null, null, true)

    }

    /**
     * This path and the UI-error, no-network and authentication-failure paths below only show the
     * failure panel. None of them sends an update to the server.
     */
    override fun onErrorLoadingWebPage(code: Int, message: String?, detail: String?) {
        val paymentFail = getString(R.string.payment_fail)
        val somethingWrong = getString(R.string.something_wrong)
        showPaymentStatus(false, paymentFail, somethingWrong)
    }

    override fun someUIErrorOccurred(message: String?) {
        val paymentFail = getString(R.string.payment_fail)
        val somethingWrong = getString(R.string.something_wrong)
        showPaymentStatus(false, paymentFail, somethingWrong)
    }

    override fun networkNotAvailable() {
        val paymentFail = getString(R.string.payment_fail)
        val somethingWrong = getString(R.string.something_wrong)
        showPaymentStatus(false, paymentFail, somethingWrong)
    }

    /**
     * Sends the gateway's bundle to the server with an empty status string and leaves the outcome
     * to PaymentResponseCallback2.
     */
    override fun onTransactionCancel(message: String?, bundle: Bundle?) {
        Logger.d("AddPaymentRequestKt onTransactionCancel")

        updatePaymentStatus("", bundle, null, true)

    }

    override fun clientAuthenticationFailed(message: String?) {
        val paymentFail = getString(R.string.payment_fail)
        val somethingWrong = getString(R.string.something_wrong)
        showPaymentStatus(false, paymentFail, somethingWrong)
    }

    /**
     * The final Paytm result takes the same route as a cancel: the whole bundle is turned into
     * JSON and sent to updatePaymentStatus.
     */
    override fun onTransactionResponse(bundle: Bundle?) {
        updatePaymentStatus("", bundle, null, true)
    }


    /**
     * Sets up the lists, attaches the click listeners and starts the English content load. Both
     * extras must be read here, before any request uses matchId.
     */
    fun initViews() {

        matchId = intent.getIntExtra("match_id", 0)
        // hasExtra only guards against a missing key; if the key is present with a null value, the
        // double force-unwrap throws.
        if (intent.hasExtra("match_insights_tag")) matchInsightsTag = intent.extras!!.getString("match_insights_tag")!!

        val layoutManager = LinearLayoutManager(this@GoMatchInsightActivityKt, RecyclerView.VERTICAL, false)
        recycleBatting.layoutManager = layoutManager

        val layoutManager1 = LinearLayoutManager(this@GoMatchInsightActivityKt, RecyclerView.VERTICAL, false)
        recycleBowling.layoutManager = layoutManager1

        val layoutManager2 = LinearLayoutManager(this@GoMatchInsightActivityKt, RecyclerView.VERTICAL, false)
        recycleFaq.layoutManager = layoutManager2
        // Nested scrolling is turned off on all three lists so they scroll together with the
        // surrounding page instead of on their own.
        recycleBatting.isNestedScrollingEnabled = false
        recycleBowling.isNestedScrollingEnabled = false
        recycleFaq.isNestedScrollingEnabled = false


        layWhatsIncluded.setOnClickListener(this)
        ivArrow.setOnClickListener(this)
        layFaq.setOnClickListener(this)
        ivArrowFaq.setOnClickListener(this)
        tvBuyMatch.setOnClickListener(this)
        tvBuyPro.setOnClickListener(this)
        btnAction.setOnClickListener(this)

        // Analytics failures are caught and only logged, so they can never stop the screen from
        // starting.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("match_Insights_Landing_Page")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Starts the loading chain; the FAQs are requested only after this content has been bound.
        fetchWhatsIncluded("en")

        invalidateOptionsMenu()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // getting the menu inflater instance
        val inflater = menuInflater
        // inflating the menu xml file
        inflater.inflate(R.menu.menu_history, menu)


        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs each time the menu is prepared, so the listener, font, color and padding are applied
     * again on every pass. The default "Hindi" label is set only when the text is empty, so a
     * label that was already switched is kept.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {


        hindiView = findViewById(R.id.action_hindi)

        if (hindiView != null) {
           // Language switching goes through GoMatchLanguageToggleListener, which is handed this
           // activity.
           hindiView!!.setOnClickListener(GoMatchLanguageToggleListener(this))
           hindiView!!.setTextSize(18F)
           AppUtils.setTypeface(this, hindiView!!, getString(R.string.font_sourcesans_pro_regular))
           if (AppUtils.isEmptyString(hindiView!!.text.toString()))
               hindiView!!.setText(getString(R.string.hindi))
           hindiView!!.setTextColor(ContextCompat.getColor(this, R.color.orange))
           hindiView!!.setPadding(0, 0, AppUtils.dpToPx(this, 15), 0)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Every item falls through to the superclass result, including the two items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> this.onBackPressed()

        R.id.action_history -> {
            // History is blocked while the payment result panel is visible, so a toast is shown
            // instead of opening the orders screen.
            if (layoutPaymentStatus.visibility == View.VISIBLE) {
                    AppUtils.showToast(this, getString(R.string.not_applicable), Toast.LENGTH_LONG, true)

                }
                else {
                    val intent = Intent(this, MatchesInsightsOrderActivity::class.java)
                    startActivity(intent)
                    AppUtils.applyTransition(this, true)
                }
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Swaps the payment layout for the result panel. The button text set here is what onClick
     * later compares to decide between opening the insights screen and retrying.
     */
    fun showPaymentStatus(paymentSuccessful: Boolean, title: String?, desc: String?) {
        layoutPaymentStatus.visibility = View.VISIBLE
        lnrPayment.visibility = View.GONE
        tvTitlePayment.text = title
        tvMessage.text = desc
        if (paymentSuccessful) {
            ivPaymentStatus.setImageResource(R.drawable.payment_successful)
            btnAction.text = getString(R.string.goto_match_insights)
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("match_Insights_Purchase_Successful")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ivPaymentStatus.setImageResource(R.drawable.payment_unsuccessful)
            btnAction.text = getString(R.string.retry_payment)
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("match_Insights_Purchase_Failed")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The access flag defaults to true, so when the preference has never been stored the intro
     * screen opens; only an explicit false sends the user to the Pro purchase screen.
     */
    fun openProPurchase() {
        val mPrefs = PrefsHelper.getInstance(this@GoMatchInsightActivityKt, PrefKeys.PREFS_NAME)
        if (!mPrefs!!.getBoolean(PrefKeys.KEY_INSIGHTS_ACCESS, true)) {
            val intentGopro = Intent(this@GoMatchInsightActivityKt, GoProActivityKt::class.java)
            intentGopro.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO")
            intentGopro.putExtra("isCallFrom", "match")
            startActivity(intentGopro)
            AppUtils.applyTransition(this, true)
        } else {
            startActivity(Intent(this, InsightsIntroActivity::class.java))
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layWhatsIncluded -> {
                toggleWhatsIncludedSection()
            }
            R.id.ivArrow -> {
                toggleWhatsIncludedSection()
            }
            R.id.layFaq -> {
                toggleFaqSection()
            }
            R.id.ivArrowFaq -> {
                toggleFaqSection()
            }
            R.id.tvBuyMatch -> {
                onBuyMatchClicked()
            }
            R.id.btnAction -> {
                // The action is chosen by comparing the button's text, ignoring case, with the
                // success label. Any other text means the last result was a failure, so the
                // payment layout is shown again for a retry.
                if (btnAction.text.toString().equals(getString(R.string.goto_match_insights), true)) {

                    val intentPreview: Intent
                    // These are case-sensitive substring checks, and UPCOMING is tested first. A
                    // tag such as "LIVE_MATCH" opens the live screen, while the default empty tag
                    // falls through to the past-match screen.
                    if(matchInsightsTag.contains("UPCOMING")){
                        intentPreview = Intent(this, UpcomingMatchInsightsActivityKt::class.java)
                    } else if(matchInsightsTag.contains("LIVE")){
                        intentPreview = Intent(this, LiveMatchInsightsActivityKt::class.java)
                    } else {
                        intentPreview = Intent(this, PastMatchInsightActivityKT::class.java)
                    }

                    intentPreview.putExtra("match_id", matchId)
                    startActivity(intentPreview)
                    AppUtils.applyTransition(this, true)
                    // The purchase screen is finished so that going back from the insights screen
                    // does not return here.
                    finish()
                } else {
                    layoutPaymentStatus.visibility = View.GONE
                    lnrPayment.visibility = View.VISIBLE
                }
            }
            R.id.tvBuyPro -> {
                try {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Match_Insights_Landing_Page_To_CH_Pro_Landing_Page")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                openProPurchase()
            }
        }
    }

    /**
     * Only starts the pricing request; what happens next depends on PricingPlanCallback.
     */
    fun onBuyMatchClicked() {
        fetchPricingPlans()
    }

    /**
     * The dialog goes into a mutable holder so that WhatsIncludedCallback, which also gets the
     * language code, can reach the dialog after this method returns.
     */
    fun fetchWhatsIncluded(languageCode: String) {
        val dialog = Ref.ObjectRef<Dialog?>()
        dialog.element = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("get_whats_included", NorviRex.apiClient.getWhatsIncluded(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken, languageCode), WhatsIncludedCallback(this, dialog, languageCode))
    }

    /**
     * Needs whatsIncluded to be assigned. It fills the texts, the batting and bowling lists and
     * the intro pager, then asks for FAQs in the same language, so a language switch reloads both
     * together.
     */
    fun bindWhatsIncluded(languageCode: String) {
        tvInfoMatch.text = whatsIncluded.textLine1
        tvInfoPro.text = whatsIncluded.textLine2
        tvAccordianOne.text = whatsIncluded.accordian1Title
        tvAccordianTwo.text = whatsIncluded.accordian2Title
        tvTitleOne.text = whatsIncluded.title1
        tvTitleTwo.text = whatsIncluded.title2
        tvBuyMatch.text = whatsIncluded.button1
        tvBuyPro.text = whatsIncluded.button2


        //batting
        val adapterBatting = StringFeatureAdapter(this@GoMatchInsightActivityKt, R.layout.raw_whats_include, whatsIncluded.batting)
        recycleBatting.adapter = adapterBatting

        //Bowling
        val adapterBowling = StringFeatureAdapter(this@GoMatchInsightActivityKt, R.layout.raw_whats_include, whatsIncluded.bowling)
        recycleBowling.adapter = adapterBowling

        val viewPagerAdapter = IntroPagerAdapter()
        viewPager.adapter = viewPagerAdapter
        // The indicator is linked after the adapter is set, because it takes its page count from
        // the pager.
        indicator.setViewPager(viewPager)

        fetchMatchFaqs(languageCode)
    }

    /**
     * Inner class, so it can read landingScreens and whatsIncluded from the activity; each page is
     * a freshly inflated view, and that view is also the key object.
     */
    private inner class IntroPagerAdapter : androidx.viewpager.widget.PagerAdapter() {
        internal val inflater: LayoutInflater

        init {
            inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return landingScreens.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.raw_match_insights_intro, container, false)

            val ivInsightsImage = view.findViewById<View>(R.id.ivInsightsImage) as ImageView
            val tvInsightDetail = view.findViewById<View>(R.id.tvInsightDetail) as TextView

            // The image address is a fixed base location plus the screen name for this position
            // plus ".png"; position 1, for example, loads the live-match landing image.
            AppUtils.loadImage(this@GoMatchInsightActivityKt, "https://media.app.example/android_resources/" + landingScreens[position] + ".png", ivInsightsImage, false, false, -1, false, null, "", "")

            // headerTextList needs at least as many entries as landingScreens (three), otherwise
            // pages past its end throw when they are built.
            tvInsightDetail.text = whatsIncluded.headerTextList[position]
            Logger.d(whatsIncluded.headerTextList[position])

            container.addView(view)
            return view
        }
    }

    /**
     * Stores the progress dialog in the shared field, where it replaces any earlier reference.
     */
    private fun fetchPricingPlans() {
        val call = NorviRex.apiClient.getPricingPlans(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken)
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getPricingPlans", call, PricingPlanCallback(this))
    }

    /**
     * Shows the payment options in PromoCodeFragment; the popup texts are passed as a parcelable
     * argument under "extra_popup_data".
     */
    fun showPaymentOptions() {
        val popUpContent = ProPopUps()
        popUpContent.title = getString(R.string.title_buy_payment_options)
        popUpContent.description = getString(R.string.desc_buy_payment_options)
        popUpContent.negativeButton = getString(R.string.btn_cancel)
        popUpContent.positiveButton = getString(R.string.pay_now)

        val applyPromoDialog = PromoCodeFragment.newInstance()
        // Passes the raw integer values 1 and 0 straight to DialogFragment.setStyle.
        applyPromoDialog.setStyle(1, 0)
        val pGoProData = Bundle()
        pGoProData.putParcelable("extra_popup_data", popUpContent)
        applyPromoDialog.arguments = pGoProData
        applyPromoDialog.isCancelable = true
        val fm = supportFragmentManager
        applyPromoDialog.show(fm, "fragment_alert")
    }

    /**
     * An empty faqList leaves the list's current adapter in place rather than clearing it.
     */
    fun populateFaqList() {
        if (faqList.size > 0) {
            val faqAdapter = FaqAdapter(faqList)
            recycleFaq.adapter = faqAdapter
        }
    }

    private fun fetchMatchFaqs(languageCode: String) {
        val dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("get_match_insights_faqs", NorviRex.apiClient.getMatchInsightsFaqs(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken, languageCode), GoMatchInsightsCallback(this, dialog))
    }

    /**
     * The arrow is switched before the animation starts: arrow_up while collapsing and
     * arrow_down_gray while expanding. The section's current visibility decides which way it goes.
     */
    private fun toggleFaqSection() {
        if (recycleFaq.visibility == View.VISIBLE) {
            ivArrowFaq.setImageResource(R.drawable.arrow_up)
            AppUtils.collapse(recycleFaq)
        } else {
            ivArrowFaq.setImageResource(R.drawable.arrow_down_gray)
            AppUtils.expand(recycleFaq)
        }
    }

    private fun toggleWhatsIncludedSection() {
        if (layIncludedData.visibility == View.VISIBLE) {
            ivArrow.setImageResource(R.drawable.arrow_up)
            AppUtils.collapse(layIncludedData)
        } else {
            ivArrow.setImageResource(R.drawable.arrow_down_gray)
            AppUtils.expand(layIncludedData)
        }
    }

    /**
     * pos is passed on unchanged as the payment type id of the request.
     */
    fun onPaymentSelect(pos: Int) {
        Logger.d("paymentId $pos")
        startMatchPayment(pos)
    }

    /**
     * Takes the id and price of the first plan named "match", ignoring case. If no plan matches,
     * planId stays 0 and the default amount string is sent.
     */
    private fun startMatchPayment(paymentId: Int) {
        var planId = 0
        var paidAmount = "49"
        for (plan in pricingPlans!!) {
            if (plan.planName.equals("match", true)) {
                planId = plan.planId!!
                paidAmount = plan.price!!
                break
            }
        }
        val paymentRequest = AddPaymentRequestKt(planId, paymentId, paidAmount, matchId, -1, -1)
        val call = NorviRex.apiClient.addCricInsightsPayment(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken, paymentRequest)
        progressDialog = AppUtils.showProgress(this, true)
        // PaymentRequestCallback2 receives the selected payment id, which lets it pick the gateway
        // once the order has been created.
        ApiCallManager.enqueue("AddPaymentRequestKt", call, PaymentRequestCallback2(this, paymentId))
    }

    /**
     * Builds the order map from params field by field under the gateway's key names, then starts
     * the transaction with this activity as both the host and the result listener.
     */
    fun startPaytmPayment(params: PayTmRequestParams) {
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("match_Insights_Buy_Button")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only exactly 0 selects PaytmPGService.getStagingService(). Any other value, including negative ones, selects
        // PaytmPGService.getProductionService().
        paytmService = if (params.isProduction != 0) PaytmPGService.getProductionService() else PaytmPGService.getStagingService()
        val paramMap = HashMap<String, String?>()
        paramMap["MID"] = params.mid
        paramMap["ORDER_ID"] = params.orderId
        paramMap["CUST_ID"] = params.customerId
        paramMap["CHANNEL_ID"] = params.channelId
        paramMap["TXN_AMOUNT"] = params.amount
        paramMap["WEBSITE"] = params.website
        paramMap["CALLBACK_URL"] = params.callbackUrl
        paramMap["CHECKSUMHASH"] = params.checksum
        paramMap["INDUSTRY_TYPE_ID"] = params.industryTypeId
        val paytmParams = PaytmOrder(paramMap)
        paytmService?.apply {
            // The transaction can start only after initialize has been called with the order; the
            // second argument to initialize is null here.
            initialize(paytmParams, null)
            startPaymentTransaction(this@GoMatchInsightActivityKt, true, true, this@GoMatchInsightActivityKt)
        }
    }

    /**
     * Any exception while the options are built or the checkout is opened is shown in a short
     * toast and logged, so the screen stays open.
     */
    fun startRazorpayPayment(params: PayTmRequestParams) {
        val co = Checkout()

        try {
            val mCurrentUser = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("name", getString(R.string.app_company_name))
            options.put("description", getString(R.string.menu_match_insight))
            options.put("image", getString(R.string.app_logo_url))
            options.put("currency", "INR")
            options.put("amount", "4900")
            options.put("order_id", params.orderId)

            val preFill = JSONObject()
            // An empty email is replaced with the test_email string resource before it is
            // prefilled.
            preFill.put("email", if (AppUtils.isEmptyString(mCurrentUser.email)) getString(R.string.test_email) else mCurrentUser.email)
            preFill.put("contact", mCurrentUser.mobile)

            options.put("prefill", preFill)

            co.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Paytm results arrive as a Bundle and are converted to JSON; Razorpay results arrive as JSON
     * already. Both become the response body of one update request.
     */
    private fun updatePaymentStatus(status: String, bundle: Bundle?, paymentData: JsonObject?, isPaytm: Boolean) {

        val paymentResponse = if (isPaytm) {
            bundleToJson(bundle)
        } else {
            paymentData
        }
        // Customer id, order id and checksum come from the current order's payTmParams, so this
        // has to run after the order has been created.
        val updatePaymentRequestKt = UpdatePaymentRequestKt(payTmParams!!.customerId, payTmParams!!.orderId, matchId, payTmParams!!.checksum, paymentResponse, status, -1, -1)
        val call = NorviRex.apiClient.updatePaymentStatus(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken, updatePaymentRequestKt)
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("updatePaymentRequest", call, PaymentResponseCallback2(this, isPaytm, bundle, status))
    }

    /**
     * A null bundle gives an empty object. Every value is stored as a string, so
     * {STATUS="TXN_SUCCESS"} becomes {"STATUS":"TXN_SUCCESS"}, and a null value becomes "null"
     * through Kotlin's toString on a null receiver.
     */
    private fun bundleToJson(extras: Bundle?): JsonObject {
        if (extras == null) {
            return JsonObject()
        }
        val json = JsonObject()
        val keys = extras.keySet()
        for (key in keys) {
            try {
                json.addProperty(key, extras.get(key).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return json
    }

    /**
     * Adds STATUS and an empty TXNID to the Razorpay payload, so the server receives the same
     * fields as in a Paytm response.
     */
    override fun onPaymentError(code: Int, response: String?, data: PaymentData) {
        Logger.d("int $code  Strig $response")
        Logger.d("Error data ${data.data.toString()}")

        // The cast assumes the payload is a JSON object; any other JSON shape throws here.
        val jsonData = JsonParser().parse(data.data.toString()) as JsonObject
        jsonData.addProperty("STATUS", "TXN_FAILURE")
        jsonData.addProperty("TXNID", "")
        updatePaymentStatus("TXN_FAILURE", null, jsonData, false)
    }

    /**
     * Same as the error path, but marks the payload TXN_SUCCESS and uses the Razorpay payment id
     * as TXNID.
     */
    override fun onPaymentSuccess(paymentId: String?, data: PaymentData) {
        Logger.d("success $paymentId")
        Logger.d("success data ${data.data.toString()}")
        val jsonData = JsonParser().parse(data.data.toString()) as JsonObject
        jsonData.addProperty("STATUS", "TXN_SUCCESS")
        jsonData.addProperty("TXNID", paymentId)
        updatePaymentStatus("TXN_SUCCESS", null, jsonData, false)
    }

}
