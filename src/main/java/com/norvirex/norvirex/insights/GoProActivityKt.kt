/*
 * Runs the Pro upgrade screen: it loads the page content for the chosen language, themes the plan
 * cards from Remote Config, lets the user pick a monthly or yearly plan, and takes payment through
 * Paytm or Razorpay. A plan pick opens PromoCodeFragment, and onPaymentSelect then either asks the
 * server for a subscription id or registers a one-off payment request. The Paytm and Razorpay
 * callbacks report the outcome back to the server through updatePaymentStatus or
 * updateSubscriptionStatus. The fields hold state shared across these steps, such as payTmParams,
 * paymentMethodId, planCategoryId, isRazorpayPayment and isSubscriptionFlow, so they must be set
 * before the matching callback fires.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import com.crashlytics.android.Crashlytics
import com.norvirex.android.util.CustomTypefaceSpan
import app.main.common.utils.AppConstants
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.view.CircleImageView
import app.common.view.CardPageTransformer
import com.norvirex.android.view.TextView
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.AddPaymentRequestKt
import com.norvirex.norvirex.model.GoProContent
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentType
import com.norvirex.norvirex.model.PricingPlan
import com.norvirex.norvirex.model.Testimonials
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import com.orhanobut.logger.Logger

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_go_pro.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import app.insights.ui.GoProButtonClickListener
import app.insights.ui.GoProClickListener
import app.insights.ui.GoProClickListener2
import app.insights.ui.GoProClickListener3
import app.insights.ui.GoProClickListener4
import app.insights.ui.GoProClickListener5
import app.insights.ui.GoProClickListener6
import app.insights.ui.GoProClickListener7
import app.insights.ui.GoProFaqClickListener
import app.insights.ui.GoProMatchesClickListener
import app.insights.ui.GoProOneClickListener
import app.insights.ui.GoProPlanClickListener
import app.insights.ui.GoProSampleClickListener
import app.insights.ui.GoProSampleItemClickListener
import app.insights.ui.GoProTermsClickListener
import app.insights.ui.GoProTwoClickListener
import app.insights.ui.InsightsIntroClickListener
import app.insights.ui.MatchesInsightsOrderClickListener
import app.insights.ui.PaymentRequestCallback
import app.insights.ui.PaymentResponseCallback
import app.insights.ui.PricingPlansCallback
import app.insights.ui.ProReasonsCallback
import app.insights.ui.PromoCodeFragment
import app.insights.ui.SubscriptionPaymentCallback
import app.insights.ui.TestimonialPhotoClickListener
import app.insights.ui.TitleValueAdapter2
import app.insights.ui.UnlockTrialClickListener

/**
 * Implements both the Paytm transaction callback and Razorpay's PaymentResultWithDataListener, so
 * each SDK reports its result straight back into this activity.
 */
class GoProActivityKt : BaseActivity(), PaytmPaymentTransactionCallback, PaymentResultWithDataListener {

    /**
     * Theme name read from Remote Config; any value containing "orange" picks the orange look, and
     * any other non-empty value picks the green one.
     */
    private var becomeProTheme: String? = null
    private var remoteConfig: FirebaseRemoteConfig? = null
    var progressDialog: Dialog? = null
    var goProContent: GoProContent? = null
    var pricingPlans: List<PricingPlan>? = null
    var paymentTypes: List<PaymentType>? = null
    var proFeaturesAdapter: TitleValueAdapter2? = null
    var payTmParams: PayTmRequestParams? = null
    var insightPricingPlan: InsightPricingPlanPaymentKt? = null
    private var paytmService: PaytmPGService? = null
    /**
     * Tracks which content language is loaded, so the menu item can toggle between "en" and "hn".
     */
    private var hindiSelected: Boolean = false
    /**
     * Sent as-is in both the add-payment and update-payment requests, so both requests carry the
     * same value.
     */
    var orderId: Int = 0
        private set
    var isTrialPro = 0
        private set
    var isTrialCheck = 0
        private set
    var proStatus = 0
        private set
    /**
     * The monthly and yearly flags are independent, so selecting one does not clear the other;
     * callers must pair a select with the matching deselect.
     */
    var monthlySelected = false
        private set
    var yearlySelected = false
        private set
    /**
     * Set by onPaymentSelect when the payment handler is 1, and read later by the Razorpay result
     * callbacks to choose how to report the outcome.
     */
    private var isRazorpayPayment: Boolean = false
    /**
     * True only for the subscription route, and checked after isRazorpayPayment in the Razorpay
     * callbacks.
     */
    private var isSubscriptionFlow: Boolean = false
    private var selectedPlanType: Int = 0
    /**
     * Request code that onActivityResult matches before it opens the player insights screen.
     */
    private val playerInsightsRequestCode = 561
    /**
     * Stays at -1 until onPaymentSelect takes the non-subscription branch, and is then sent with
     * every payment status update.
     */
    private var paymentMethodId: Int? = -1
    private var planCategoryId: Int? = -1
    /**
     * Defaults to plan id 1 and an empty price, which are used when selectPlanType finds no plan
     * name that matches.
     */
    private var selectedPlanId = 1
    private var selectedPlanPrice = ""
    private var fromTag = ""
    private var promoCode = ""
    var callFrom = ""
        private set

    /**
     * Needs becomeProTheme to be non-null, because the highlight colour follows the theme; the
     * gray drawable is used only by the deselect methods.
     */
    fun selectMonthly() {
        monthlySelected = true
        if (becomeProTheme!!.contains("orange"))
            layMonthly.setBackgroundResource(R.drawable.round_corner_orange_border_fill_dark)
        else
            layMonthly.setBackgroundResource(R.drawable.round_corner_green_border_fill_dark)
        ivSelectMonthly.visibility = View.VISIBLE
    }

    fun deselectMonthly() {
        monthlySelected = false
        layMonthly.setBackgroundResource(R.drawable.round_corner_gray_border_fill_dark)
        ivSelectMonthly.visibility = View.GONE
    }

    fun selectYearly() {
        yearlySelected = true
        if (becomeProTheme!!.contains("orange"))
            layYearly.setBackgroundResource(R.drawable.round_corner_orange_border_fill_dark)
        else
            layYearly.setBackgroundResource(R.drawable.round_corner_green_border_fill_dark)
        ivSelectYearly.visibility = View.VISIBLE
    }

    fun deselectYearly() {
        yearlySelected = false
        layYearly.setBackgroundResource(R.drawable.round_corner_gray_border_fill_dark)
        ivSelectYearly.visibility = View.GONE
    }

    /**
     * Restyles the Become Pro button, the savings labels and both plan cards in green, and uses
     * the fixed string resource for the button text.
     */
    private fun applyGreenTheme() {
        tvBecomePro.setBackgroundResource(R.drawable.ripple_btn_save_corner)
        tvBecomePro.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvSaveAmountYearly.setTextColor(ContextCompat.getColor(this, R.color.win_team))
        tvSavePercentTag.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvBecomePro.text = getString(R.string.btn_become_pro)
        ivSelectYearly.setImageResource(R.drawable.selected_icon_green)
        ivSelectMonthly.setImageResource(R.drawable.selected_icon_green)

        layMonthly.setBackgroundResource(R.drawable.round_corner_green_border_fill_dark)
        layYearly.setBackgroundResource(R.drawable.round_corner_green_border_fill_dark)

        tvSavePercentTag.setBackgroundResource(R.drawable.tag_green)
        // Fires whatever listener setupClickListeners attached to the yearly card, so the theme
        // methods expect the listeners to be set up already.
        cardYearly.callOnClick()
    }

    /**
     * Takes the button text from goProContent, so it requires the page content to be loaded before
     * it is called.
     */
    private fun applyOrangeTheme() {
        tvBecomePro.setBackgroundResource(R.drawable.ripple_btn_orange)
        tvBecomePro.setTextColor(ContextCompat.getColor(this, R.color.dark_bold_text))
        tvSaveAmountYearly.setTextColor(ContextCompat.getColor(this, R.color.orange_light))
        tvSavePercentTag.setTextColor(ContextCompat.getColor(this, R.color.black_text))
        tvBecomePro.text = goProContent!!.subscribeButtonText
        ivSelectYearly.setImageResource(R.drawable.selected_icon)
        ivSelectMonthly.setImageResource(R.drawable.selected_icon)

        layMonthly.setBackgroundResource(R.drawable.round_corner_orange_border_fill_dark)
        layYearly.setBackgroundResource(R.drawable.round_corner_orange_border_fill_dark)

        tvSavePercentTag.setBackgroundResource(R.drawable.tag)
        cardYearly.callOnClick()
    }

    /**
     * Hides the testimonial section when the content has no testimonials or an empty list, so the
     * pager adapter only ever gets a non-empty list.
     */
    fun setupTestimonials() {
        var testimonials = goProContent!!.testimonials
        tvTestimonialTitle.text = goProContent!!.testimonialTitle
        if (testimonials == null || testimonials.isEmpty()) {
            lnrTestimonial.visibility = View.GONE
            return
        }

        lnrTestimonial.visibility = View.VISIBLE
        val testimonialPagerAdapter = TestimonialPagerAdapter(testimonials)
        pagerTestimonial.adapter = testimonialPagerAdapter
        // Keeping every page off screen alive means pages are not re-inflated while swiping; for
        // example, 5 testimonials keep all 5 views attached.
        pagerTestimonial.offscreenPageLimit = testimonials.size
        pagerTestimonial.clipToPadding = false

        indicator.setViewPager(pagerTestimonial)
        // Adds 30 dp of padding on each side, which is 60 px at density 2.0; together with
        // clipToPadding false, this lets the neighbouring cards peek in beside the current one.
        pagerTestimonial.setPadding((AppUtils.getDensity(this) * 30).toInt(), 0, (AppUtils.getDensity(this) * 30).toInt(), 0)
        pagerTestimonial.setPageTransformer(false, CardPageTransformer(this, false))
    }

    /**
     * Attaches one listener object per view, each given this activity, so the listeners can call
     * back into its public methods such as selectPlanType.
     */
    private fun setupClickListeners() {
        tvTermAndCondition.setOnClickListener(GoProTermsClickListener(this))
        btnGoPro.setOnClickListener(GoProClickListener5(this))
        btnBecomePro.setOnClickListener(GoProTwoClickListener(this))
        btnBecomeProMonthly.setOnClickListener(GoProOneClickListener(this))
        btnGoToMyMatches.setOnClickListener(GoProMatchesClickListener(this))
        btnAction.setOnClickListener(GoProButtonClickListener(this))
        ivPaymentSelect.setOnClickListener(GoProClickListener6(this))
        tvBecomePro.setOnClickListener(GoProPlanClickListener(this))
        cardMonthly.setOnClickListener(GoProClickListener7(this))
        cardYearly.setOnClickListener(GoProClickListener(this))
        btnTrialPlan.setOnClickListener(GoProClickListener2(this))
        ivPaymentSelectMatch.setOnClickListener(GoProClickListener3(this))
        btnKnowMore.setOnClickListener(InsightsIntroClickListener(this))
        try {
            AppUtils.isEmptyString(fromTag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        btnPastOrders.setOnClickListener(MatchesInsightsOrderClickListener(this))
        tvFaqs.setOnClickListener(GoProFaqClickListener(this))
        btnViewSampleInsight.setOnClickListener(GoProSampleClickListener(this))
        tvViewSampleInsights.setOnClickListener(GoProClickListener4(this))

        rvFeatures.addOnItemTouchListener(GoProSampleItemClickListener(this))
    }

    /**
     * Matches the tag without regard to case, so an incoming tag like "offer_post_x" or "Birthday"
     * opens the subscribe flow at once by clicking tvBecomePro.
     */
    fun autoTriggerBecomePro() {
        if (fromTag.contains("OFFER_POST", true)
            || fromTag.contains("BIRTHDAY", true)
        ) {
            tvBecomePro.callOnClick()
        }
    }

    /**
     * Uses the first popup entry, so the loaded content must have at least one popup.
     */
    fun showPopupDialog() {
        AppUtils.showConfirmDialog(this, goProContent?.popup!![0].title, goProContent?.popup!![0].description,
                goProContent?.popup!![0].positiveButton, goProContent?.popup!![0].negativeButton, false, UnlockTrialClickListener(this), true)
    }

    fun openInsightsHistory() {
        val intent = Intent(this, InsightsHistoryActivityKt::class.java)
        // Opens history in trial mode via the boolean extra.
        intent.putExtra("extra_is_trial", true)
        startActivity(intent)
        AppUtils.overrideTransition(this, true)
    }

    /**
     * The response is handled by PricingPlansCallback under the tag "getPricingPlans", and onStop
     * cancels it by that tag.
     */
    fun fetchPricingPlans() {
        val call = NorviRex.apiClient.getPricingPlans(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken)
        ApiCallManager.enqueue("getPricingPlans", call, PricingPlansCallback(this))
    }

    /**
     * planType 2 picks the first plan whose name contains "Yr" and 1 the first containing
     * "monthly", both without regard to case; for example, with plans "Monthly Pro" and "1 Yr
     * Pro", type 2 selects the second and stores its id and price.
     */
    fun selectPlanType(planType: Int) {
        selectedPlanType = planType
        // Requires pricingPlans to be loaded; if no name matches, the previous selectedPlanId and
        // selectedPlanPrice stay in place.
        for (i in 0 until pricingPlans!!.size) {
            if (planType == 2 && pricingPlans!![i].planName.contains("Yr", true)) {
                selectedPlanId = pricingPlans!![i].planId!!
                selectedPlanPrice = pricingPlans!![i].price!!
                break
            } else if (planType == 1 && pricingPlans!![i].planName.contains("monthly", true)) {
                selectedPlanId = pricingPlans!![i].planId!!
                selectedPlanPrice = pricingPlans!![i].price!!
                break
            }
        }
        val payNowBottomSheet = PromoCodeFragment.newInstance()
        payNowBottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        // Monthly uses popup index 3 and every other type uses index 2, so the content needs at
        // least four popup entries for a monthly pick.
        if (planType == 1)
            bundle.putParcelable("extra_popup_data", goProContent!!.popup!![3])
        else
            bundle.putParcelable("extra_popup_data", goProContent!!.popup!![2])

        // Passes the chosen plan, price, promo code and source tag to PromoCodeFragment, which
        // continues the purchase from there.
        bundle.putInt("extra_plan", planType)
        bundle.putInt("extra_plan_id", selectedPlanId)
        bundle.putString("extra_price", selectedPlanPrice)
        bundle.putString("insights_promo_code", promoCode)
        bundle.putString("pro_from_tag", fromTag)
        payNowBottomSheet.setArguments(bundle)
        payNowBottomSheet.setCancelable(true)
        payNowBottomSheet.show(supportFragmentManager, "fragment_alert")

        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Pro_Landing_Page_Subscribe_Button_Click", "item_name", "Price", "item_id", selectedPlanPrice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First applies the theme from the bundled defaults at once, then fetches the remote value and
     * re-themes only if it differs, which avoids restyling twice with the same look.
     */
    fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        remoteConfig!!.setConfigSettings(configSettings)
        remoteConfig!!.setDefaults(R.xml.remote_config_defaults)
        becomeProTheme = remoteConfig!!.getString("become_pro_theme")
        Logger.d("becomeProTheme local $becomeProTheme")
        // An empty theme string leaves the layout's own styling in place.
        if (!AppUtils.isEmptyString(becomeProTheme)) {
            if (becomeProTheme!!.contains("orange"))
                applyOrangeTheme()
            else
                applyGreenTheme()
        }


        var cacheExpiration: Long = 3600 // 1 hour in seconds
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (remoteConfig!!.info.configSettings.isDeveloperModeEnabled) {
            cacheExpiration = 0
        }
        // Fetches with a one-hour cache unless developer mode is on, in which case the cache time
        // is 0.
        remoteConfig!!.fetch(cacheExpiration)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // After config data is successfully fetched,
                    // it must be activated before newly fetched
                    // values are returned.
                    remoteConfig!!.activate()
                }

                // Reads the value even when the fetch failed, in which case it still holds the
                // earlier active or default value and the comparison below skips any change.
                val becomeProTheme = remoteConfig!!.getString("become_pro_theme")
                Logger.d("becomeProTheme remote $becomeProTheme")
                // For example, a local value of "green" and a fetched value of "orange_v2" updates
                // the field and applies the orange theme.
                if (!AppUtils.isEmptyString(becomeProTheme) && !becomeProTheme.equals(this@GoProActivityKt.becomeProTheme)) {
                    this@GoProActivityKt.becomeProTheme = becomeProTheme
                    if (becomeProTheme.contains("orange"))
                        applyOrangeTheme()
                    else
                        applyGreenTheme()
                }
            }
    }

    /**
     * Cancels the requests enqueued under these tags when the screen stops.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("getPricingPlans")
        ApiCallManager.cancelCall("getGoProContent")
        ApiCallManager.cancelCall("AddPaymentRequestKt")
        ApiCallManager.cancelCall("updatePaymentRequest")
        ApiCallManager.cancelCall("getsubscription_id")
        ApiCallManager.cancelCall("getProReasons")
        super.onStop()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful result for request code 561: it opens player insights for the
        // current user and then closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == playerInsightsRequestCode) {
                val playerProfile = NorviRex.getInstance().currentUser!!
                val intent = Intent(this, PlayerInsighsActivity::class.java)
                intent.putExtra("playerId", playerProfile.userId)
                startActivity(intent)
                AppUtils.overrideTransition(this, true)
                finish()
            }
        }
    }

    /**
     * Kotlin's `title =` in onCreate goes through this override, which sets the action bar title
     * in Roboto Slab across the whole string.
     */
    override fun setTitle(title: CharSequence) {
        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.title = s
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_pro)
        // Starts Crashlytics through Fabric before the rest of the setup runs.
        Fabric.with(this, Crashlytics())
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation =0f
        title = getString(R.string.norvirex_pro)
        isTrialCheck = PrefsHelper.getPrefsHelper(this, AppConstants.PREF_NAME).getInt("pref_is_trial_check")
        isTrialPro = PrefsHelper.getPrefsHelper(this, AppConstants.PREF_NAME).getInt("pref_is_trial_pro")
        val user = NorviRex.getInstance().currentUser
        // Without a logged-in user the screen closes before anything is loaded, so proStatus and
        // the listeners stay unset.
        if (user == null) {
            AppUtils.showToast(this@GoProActivityKt, getString(R.string.login_or_try_again), 3, true)
            finish()
            return
        }
        proStatus = user!!.isPro
        // Must run before loadGoProContent, because callFrom is sent with the content request.
        readIntentExtras()
        loadGoProContent("en")
        setupClickListeners()
        // Forces onCreateOptionsMenu, so the language item is shown.
        invalidateOptionsMenu()

        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("CH_Pro_Landing_Page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readIntentExtras() {
        if (intent.hasExtra("isCallFrom")) {
            // Falls back to "player" if the extra is present but null.
            callFrom = intent.extras!!.getString("isCallFrom", "player")
        }
        if (intent.hasExtra("pro_from_tag")) {
            // Throws if the key is present with a null value, because of the non-null assertion.
            fromTag = intent.extras!!.getString("pro_from_tag")!!
        }
        if (intent.hasExtra("insights_promo_code")) {
            promoCode = intent.extras!!.getString("insights_promo_code")!!
        }

        // Lays the feature list out in two columns; turning off nested scrolling lets the list
        // scroll together with the page around it instead of on its own.
        rvFeatures.layoutManager = GridLayoutManager(this, 2)
        rvFeatures.isNestedScrollingEnabled = false
    }

    /**
     * Hides the payment section while the content for the given language ("en" or "hn") reloads;
     * the progress dialog is kept in the field so that GoProContentCallback, which gets this
     * activity, can reach it.
     */
    fun loadGoProContent(language:String) {
        lnrPayment.visibility = View.GONE
        val call: Call<JsonObject> = NorviRex.apiClient.getGoProContent(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, callFrom, language)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("getGoProContent", call, GoProContentCallback(this))
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_lang -> {
                // The item title always names the language you would switch to: "English" while
                // Hindi is loaded, and the toggle title for Hindi otherwise.
                if (!hindiSelected) {
                    hindiSelected = true
                    item.title = getString(R.string.english)
                    loadGoProContent("hn")
                } else {
                    hindiSelected = false
                    val title = AppUtils.getLanguageToggleTitle(this, getString(R.string.hindi), getString(R.string.hindi))
                    item.title = title!!
                    loadGoProContent("en")
                }
                return true
            }
            // The home button behaves like back: it sets RESULT_OK and runs the exit transition.
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                AppUtils.overrideTransition(this)
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Shows only the language switch item and hides the other Hindi item from the same menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hindi, menu)

        val languageMenu = menu.findItem(R.id.action_lang)
        val languageToggle = menu.findItem(R.id.action_hindi)
        languageMenu.isVisible = true
        languageToggle.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Paytm back press during transaction: report the payment status to the server
     */
    override fun onBackPressedCancelTransaction() {
        Logger.d("AddPaymentRequestKt onBackPressedCancelTransaction")
        // Sends the fixed status "BACK_PRESSED" with no bundle, so the payload becomes an empty
        // JSON object.
        updatePaymentStatus("BACK_PRESSED", null, null, true)
    }

    /**
     * Passes its own progress dialog to ProReasonsCallback instead of using the shared
     * progressDialog field.
     */
    fun showProReasonsDialog() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        val call = NorviRex.apiClient.getProReasons(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken)
        ApiCallManager.enqueue("getProReasons", call, ProReasonsCallback(this, progressDialog))
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        AppUtils.overrideTransition(this)
    }

    /**
     * Handler 1 marks the payment as Razorpay, and handler 2 with isSubscription true takes the
     * subscription route; every other mix, such as handler 1 with isSubscription, stores the
     * method and category ids and registers a one-off payment.
     */
    fun onPaymentSelect(paymentHandler: Int?, pricingPlan: Int, couponCode: String?, paymentTypeId: Int?, planCategoryId: Int?, isSubscription: Boolean) {
        Logger.d("paymentId " + paymentHandler)
        isRazorpayPayment = paymentHandler == 1
        isSubscriptionFlow = isSubscription
        if (paymentHandler == 2 && isSubscription) {
            startSubscriptionPayment(paymentHandler!!, pricingPlan)
        } else {
            this.paymentMethodId = paymentTypeId
            this.planCategoryId = planCategoryId
            addCricInsightsPayment(paymentHandler, pricingPlan, couponCode, paymentTypeId, planCategoryId)
        }
    }

    /**
     * Turns Razorpay's data into a Gson object and adds STATUS and TXNID; for example, handler 1
     * goes to updatePaymentStatus, while handler 2 in the subscription flow goes to
     * updateSubscriptionStatus.
     */
    override fun onPaymentSuccess(transactionId: String?, data: PaymentData) {
        Logger.d("success $transactionId")
        Logger.d("success data " + data.getData().toString())
        val paymentData: JsonObject = JsonParser().parse(data.getData().toString()) as JsonObject
        paymentData.addProperty("STATUS", "TXN_SUCCESS")
        paymentData.addProperty("TXNID", transactionId)
        // The Razorpay check comes first, so a one-off Razorpay payment is never reported as a
        // subscription.
        if (isRazorpayPayment) {
            updatePaymentStatus("TXN_SUCCESS", null, paymentData, false)
        } else if (isSubscriptionFlow) {
            updateSubscriptionStatus(paymentData, true)
        } else {
            updatePaymentStatus("TXN_SUCCESS", null, paymentData, false)
        }
    }

    /**
     * Mirrors onPaymentSuccess but marks the data TXN_FAILURE with an empty TXNID.
     */
    override fun onPaymentError(errorCode: Int, errorDescription: String?, data: PaymentData) {
        Logger.d("int $errorCode  Strig $errorDescription")
        Logger.d("Error data " + data.getData().toString())
        val paymentData: JsonObject = JsonParser().parse(data.getData().toString()) as JsonObject
        paymentData.addProperty("STATUS", "TXN_FAILURE")
        paymentData.addProperty("TXNID", "")
        if (isRazorpayPayment) {
            updatePaymentStatus("TXN_FAILURE", null, paymentData, false)
        } else if (isSubscriptionFlow) {
            updateSubscriptionStatus(paymentData, false)
        } else {
            updatePaymentStatus("TXN_FAILURE", null, paymentData, false)
        }
    }

    /**
     * Shows the reasons dialog unless the preference is already true; a missing preference counts
     * as false, so the dialog appears.
     */
    fun onPaymentCancel() {
        if (!PrefsHelper.getPrefsHelper(this, AppConstants.PREF_NAME).getBoolean("key_pref_buy_pro_cancel", false))
            showProReasonsDialog()
    }


    /**
     * Builds the Razorpay options from the server's order parameters; any exception while building
     * or opening the checkout is shown as a toast, and the result arrives later in
     * onPaymentSuccess or onPaymentError.
     */
    fun openRazorpayCheckout(params: PayTmRequestParams) {
        val checkout = Checkout()

        try {
            val user = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("name", getString(R.string.app_company_name))
            options.put("description", getString(R.string.norvirex_pro))
            options.put("image", getString(R.string.app_logo_url))
            options.put("currency", params.currency)
            options.put("amount", params.amount)
            options.put("order_id", params.orderId)

            val prefill = JSONObject()
            // Sends an empty email when the user has none, so Razorpay gets a blank prefill
            // instead of a missing field.
            prefill.put("email", if (AppUtils.isEmptyString(user.email)) "" else user!!.email)
            prefill.put("contact", user!!.mobile)

            options.put("prefill", prefill)

            checkout.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Same as openRazorpayCheckout, except it passes subscription_id instead of order_id and takes
     * the currency and amount directly.
     */
    fun openRazorpaySubscriptionCheckout(subscriptionId: String, currency: String, amount: String) {
        val checkout = Checkout()

        try {
            val user = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("name", getString(R.string.app_company_name))
            options.put("description", getString(R.string.norvirex_pro))
            options.put("image", getString(R.string.app_logo_url))
            options.put("currency", currency)
            options.put("amount", amount)
            options.put("subscription_id", subscriptionId)

            val prefill = JSONObject()
            prefill.put("email", if (AppUtils.isEmptyString(user.email)) "" else user!!.email)
            prefill.put("contact", user!!.mobile)

            options.put("prefill", prefill)

            checkout.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Request a subscription id for the selected plan type (5 is monthly, anything else yearly)
     */
    fun startSubscriptionPayment(paymentHandler: Int, pricingPlan: Int) {
        // Stores the dialog in the shared field, and GoProSubscriptionCallback handles the reply
        // under the tag "getsubscription_id".
        progressDialog = AppUtils.showProgressDialog(this, true)
        val request = JsonObject()
        if (pricingPlan == 5)
            request.addProperty("type", "monthly")
        else
            request.addProperty("type", "yearly")
        val call = NorviRex.apiClient.getSubscriptionId(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, request)
        ApiCallManager.enqueue("getsubscription_id", call, GoProSubscriptionCallback(this))
    }


    fun startPaytmTransaction(params: PayTmRequestParams) {
        // Only an isProduction value of exactly 0 selects the staging service; null or any other
        // number, such as 1, selects production.
        if (params.isProduction == null || params.isProduction != 0)
            paytmService = PaytmPGService.getProductionService()
        else
            paytmService = PaytmPGService.getStagingService()
        // Allows null values so that any parameter missing from the server response is still
        // copied over as-is.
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
        val paytmOrder = PaytmOrder(paramMap)
        // The service must be initialized with the order before the transaction starts, and the
        // activity is passed as the result callback.
        paytmService!!.initialize(paytmOrder, null)
        paytmService!!.startPaymentTransaction(this, true, true, this)
    }

    override fun onTransactionResponse(bundle: Bundle?) {
        // Sends an empty status string, with the raw Paytm bundle as the payload.
        updatePaymentStatus("", bundle, null, true)
    }

    override fun networkNotAvailable() {
        // This and the next three Paytm errors only show a generic failure screen and send nothing
        // to the server.
        showPaymentStatus(false, getString(R.string.payment_fail), getString(R.string.something_wrong))
    }

    override fun clientAuthenticationFailed(inErrorMessage: String?) {
        showPaymentStatus(false, getString(R.string.payment_fail), getString(R.string.something_wrong))
    }

    override fun someUIErrorOccurred(inErrorMessage: String?) {
        showPaymentStatus(false, getString(R.string.payment_fail), getString(R.string.something_wrong))
    }

    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String?, inFailingUrl: String?) {
        showPaymentStatus(false, getString(R.string.payment_fail), getString(R.string.something_wrong))
    }

    override fun onTransactionCancel(inErrorMessage: String?, bundle: Bundle?) {
        Logger.d("AddPaymentRequestKt onTransactionCancel")
        // Reports the cancel the same way as a normal response, with the bundle as the payload.
        updatePaymentStatus("", bundle, null, true)
    }


    /**
     * Convert payment response bundle to gson json obj
     */
    fun bundleToJson(bundle: Bundle?): JsonObject {
        // A null bundle gives an empty object.
        if (bundle == null) return JsonObject()

        var json: JsonObject = JsonObject()
        for (key in bundle!!.keySet()) {
            var value: Any? = null
            try {
                value = bundle.get(key)
                // Every value is stored as a string, so numbers lose their type, and a null value
                // becomes the text "null".
                json.addProperty(key, bundle.get(key).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        return json
    }

    /**
     * Register the payment request on the server before the payment is made
     */
    fun addCricInsightsPayment(paymentHandler: Int?, pricingPlan: Int?, couponCode: String?, paymentTypeId: Int?, planCategoryId: Int?) {
        // PaymentRequestCallback gets the handler number, so it knows which gateway to open after
        // the server registers the payment.
        progressDialog = AppUtils.showProgressDialog(this, true)
        val addPaymentRequestKt = AddPaymentRequestKt(pricingPlan, paymentHandler, couponCode, orderId, paymentTypeId, planCategoryId)
        val call: Call<JsonObject> = NorviRex.apiClient.addCricInsightsPayment(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, addPaymentRequestKt)
        ApiCallManager.enqueue("AddPaymentRequestKt", call, PaymentRequestCallback(this, paymentHandler))
    }

    /**
     * Update payment status on server
     */
    fun updatePaymentStatus(paymentStatus: String, bundle: Bundle?, jsonObject: JsonObject?, isPaytmRequest: Boolean) {
        var paymentResponseObj = jsonObject
        if (isPaytmRequest)
            paymentResponseObj = bundleToJson(bundle)

        // Requires payTmParams to be set even for Razorpay payments, since the customer id, order
        // id and checksum are always read from it.
        val updatePaymentRequestKt = UpdatePaymentRequestKt(payTmParams!!.customerId, payTmParams!!.orderId, orderId, payTmParams!!.checksum, paymentResponseObj, paymentStatus, paymentMethodId, planCategoryId)
        val call: Call<JsonObject> = NorviRex.apiClient.updatePaymentStatus(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, updatePaymentRequestKt)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("updatePaymentRequest", call, PaymentResponseCallback(this, isPaytmRequest, bundle, paymentStatus))
    }

    /**
     * Sends the Razorpay data unchanged, and SubscriptionPaymentCallback is told whether the
     * payment succeeded.
     */
    fun updateSubscriptionStatus(paymentResponseObj: JsonObject, isSuccess: Boolean) {
        val call: Call<JsonObject> = NorviRex.apiClient.updateSubscriptionPaymentStatus(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, paymentResponseObj)
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue("updateSubcriptionPaymentRequest", call, SubscriptionPaymentCallback(this, isSuccess))
    }

    /**
     * Show payment Success or failure status
     */
    fun showPaymentStatus(isPaymentSuccess: Boolean, statusTitle: String, status: String) {
        layoutPaymentStatus.visibility = View.VISIBLE
        lnrPayment.visibility = View.GONE
        layBottom.visibility = View.GONE
        tvTitlePayment.text = statusTitle
        tvMessage.text = status
        if (isPaymentSuccess) {
            ivPaymentStatus.setImageResource(R.drawable.payment_successful)
            btnAction.text = getString(R.string.my_insights)
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("CH_Pro_Purchase_Successful")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ivPaymentStatus.setImageResource(R.drawable.payment_unsuccessful)
            btnAction.text = getString(R.string.retry_payment)
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("CH_Pro_Purchase_Failed")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pages are created from the list captured at construction; setupTestimonials passes only
     * non-empty lists.
     */
    inner class TestimonialPagerAdapter(var testimonials: List<Testimonials>?) : PagerAdapter() {

        override fun getCount(): Int = testimonials!!.size

        /**
         * instantiateItem returns the inflated view itself, so matching a page to its view is an
         * identity check.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(this@GoProActivityKt)
            val rowView = inflater.inflate(R.layout.raw_testimonial, container, false)

            val tvPlayerName: TextView = rowView.findViewById(R.id.tvPlayerName)
            val tvReview: TextView = rowView.findViewById(R.id.tvReview)
            val ratingBar: AppCompatRatingBar = rowView.findViewById(R.id.ratingBar)
            val ivProTag: ImageView = rowView.findViewById(R.id.ivProTag)
            val imgPlayer: CircleImageView = rowView.findViewById(R.id.imgPlayer)

            val testimonial = testimonials!![position]
            // The Pro tag shows only when isPlayerPro is exactly 1.
            ivProTag.visibility = if (testimonial.isPlayerPro != null && testimonial.isPlayerPro == 1) View.VISIBLE else View.GONE

            if (AppUtils.isEmptyString(testimonial.profilePhoto))
                imgPlayer.setImageResource(R.drawable.default_player)
            else AppUtils.loadImage(this@GoProActivityKt, testimonial.profilePhoto, imgPlayer, true, true, -1, false, null, "m", "user_profile/")

            tvPlayerName.text = testimonial.name
            // The star count and the rating both come from ratting, so every shown star is filled;
            // for example, 4 gives four filled stars, and the value must not be null.
            ratingBar.numStars = testimonial.ratting!!
            ratingBar.rating = testimonial.ratting!!.toFloat()
            // Renders HTML markup in the review text.
            tvReview.text = Html.fromHtml(testimonial.bodyContent)

            // Here `this` is the adapter, not the activity.
            imgPlayer.setOnClickListener(TestimonialPhotoClickListener(this, testimonial))

            // The view must be added to the container before it is returned, or the pager shows an
            // empty page.
            container.addView(rowView)
            return rowView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }


}
