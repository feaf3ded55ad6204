/*
 * Shows a landing page for one premium feature, chosen by the "PREMIUM_FEATURE_TYPE" intent extra,
 * and loads its content from the API in English or Hindi. initViews sets up the lists and buttons,
 * then configureFeature picks the title, id, button text and fetch call for the feature type, and
 * the fetch enqueues a request with a callback that holds this activity. The model that
 * populateContent reads must be assigned before populateContent runs. The share action draws the
 * first header image into a bitmap and opens a share sheet, asking for storage permission first on
 * Android M and later.
 */
package com.norvirex.norvirex.premium

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.ContactUsActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.model.PreminumFeatureModel
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import app.ui.handlers.AnalyticsHelper
import app.booking.ui.MediaSlidePagerAdapter
import app.premium.feature.AppBarOffsetListener
import app.premium.feature.CaseStudyAdapter
import app.premium.feature.ContentItemClickAdapter
import app.premium.feature.ContentMultiTypeAdapter
import app.premium.feature.YourNewsDataCallback
import app.premium.feature.EmbedCodeDataCallback
import app.premium.feature.PowerPromoteDataCallback
import app.premium.feature.LiveStreamingDataCallback
import app.premium.feature.ScoreTickerDataCallback
import app.premium.feature.YourAppDataCallback
import app.premium.feature.SuperSponsorDataCallback
import app.premium.feature.PrimaryActionClickListener
import app.premium.feature.SecondaryActionClickListener
import app.premium.feature.StoragePermissionClickListener
import com.norvirex.android.util.CustomTypefaceSpan
import com.norvirex.android.util.AppUtils
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_premium_feature.*

class PremiumFeatureActivity : BaseActivity() {
    // Read by populateContent; as a lateinit it throws if populateContent runs before a value is
    // assigned.
    lateinit var preminumFeatureModel: PreminumFeatureModel
    // Set by configureFeature from a string resource; it stays null if the feature type matches no
    // branch.
    private var title: String? = null

    lateinit var gson: Gson

    // Replaced on every fetch, so after a language switch it refers to the newest dialog only.
    var progressDialog: Dialog? = null
    var styledTitle: SpannableString? = null
    private var premiumFeatureAdapter: ContentMultiTypeAdapter? = null
    private var premiumFeatureCaseStudiesAdapter: CaseStudyAdapter? = null
    private var isHindi: Boolean = false
    private var linkText: String? = null
    // Filled from the model's header images on each populateContent call and cleared first, so a
    // reload never adds images twice.
    val mediaList = ArrayList<Media>()
    // The default is overwritten in initViews by the intent extra, so configureFeature sees
    // whatever the caller passed, including null.
    private var featureType: String? = "SUPER_SPONSOR"
    // Put into the share link; the default 3 matches the SUPER_SPONSOR branch of configureFeature.
    private var featureId: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Crashlytics is started before the layout is inflated, so a failure while inflating is
        // still reported.
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_premium_feature)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later this flag is needed for the status bar colour set on the next
            // line to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#80000000")
            // Names the app bar for a shared-element transition that uses the activity_image_trans
            // string.
            app_bar_layout.transitionName = getString(R.string.activity_image_trans)
        }
        // A single space is used instead of a real title, so the collapsing toolbar shows no title
        // text.
        collapsing_toolbar.title = " "
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        initViews()
        // Runs after initViews so that the menu is built with the views and feature state already
        // set up.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hindi, menu)
        val shareMenu = menu.findItem(R.id.action_share)
        val langMenu = menu.findItem(R.id.action_lang)
        val hindiMenu = menu.findItem(R.id.action_hindi)
        // Share and language items are shown and the separate Hindi item is hidden, so only
        // action_lang switches the language.
        shareMenu.isVisible = true
        langMenu.isVisible = true
        hindiMenu.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Both this and onBackPressed return RESULT_OK, so the caller gets the same result
                // however the screen is left.
                setResult(RESULT_OK)
                finish()
                return true
            }
            R.id.action_share -> {
                // The link path ends with the feature number, for example 5 when the type is
                // LIVE_STREAMING.
                linkText = "https://sports.example/premium-feature/${featureId}".replace(" ", "-")
                checkStoragePermissionAndShare()
                return true
            }
            R.id.action_lang -> {
                // Toggles the language: from English the first tap sets isHindi, relabels the item
                // to English and reloads with "hn". A second tap reverses all three and reloads
                // with "en".
                if (!isHindi) {
                    isHindi = true
                    item.title = getString(R.string.english)
                    configureFeature("hn")
                } else {
                    isHindi = false
                    item.title = AppUtils.getLanguageTitle(this, getString(R.string.hindi), getString(R.string.hindi))!!
                    configureFeature("en")
                }

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun initViews() {
        // configureFeature calls featureType!!, so the intent must carry this extra or the first
        // call throws.
        featureType = intent.getStringExtra("PREMIUM_FEATURE_TYPE")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        var mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleFeatures.layoutManager = mLayoutManager
        // Turning off nested scrolling lets the vertical feature list scroll with its scrolling
        // parent instead of on its own.
        recycleFeatures.isNestedScrollingEnabled = false

        // The same variable is reused for the footer's horizontal layout manager, and the first
        // manager stays attached to recycleFeatures.
        mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycleFooter.layoutManager = mLayoutManager
        recycleFooter.addOnItemTouchListener(
            ContentItemClickAdapter(
                this
            )
        )

        btnContact.setOnClickListener(PrimaryActionClickListener(this))

        btnContactUs.setOnClickListener(
            SecondaryActionClickListener(
                this
            )
        )

        // Order matters: configureFeature sets title synchronously before applyTitleFont reads it,
        // and the fetched content arrives later through the callback.
        configureFeature("en")
        applyTitleFont()
        setupAppBarListener()
    }

    fun openContactUs() {
        val intent = Intent(this, ContactUsActivity::class.java)
        // The feature type is forwarded so the contact screen knows which premium feature the
        // request is about.
        intent.putExtra("extra_contact_type", featureType)
        startActivity(intent)

        // Logging is wrapped so an analytics failure cannot escape after the contact screen has
        // already been started.
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Premium_Feature_Contact_Button")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Rebuilds the whole page from preminumFeatureModel, so each language switch replaces the
    // header, texts and both lists.
    fun populateContent() {
        mediaList.clear()

        preminumFeatureModel.headerImage.forEach {
            // Each header image string fills only the third field of a Media, and all other fields
            // stay zero or empty.
            val media = Media(0, "", it, "", "", "")
            mediaList.add(media)
        }

        // With no images the default picture is shown instead of the pager. With one image the dot
        // indicator is hidden, and with two or more it is shown.
        if (mediaList.size > 0) {
            ivDefault.visibility = View.GONE
            pagerImages.visibility = View.VISIBLE
            val adapter = MediaSlidePagerAdapter(this, mediaList)
            pagerImages.adapter = adapter
            indicator.setViewPager(pagerImages)
            if (mediaList.size == 1) {
                indicator.visibility = View.GONE
            } else {
                indicator.visibility = View.VISIBLE
            }
            pagerImages.clipToPadding = false
        } else {
            ivDefault.visibility = View.VISIBLE
            pagerImages.visibility = View.GONE
        }

        tvFeaturesTitle.text = preminumFeatureModel.mainData.title
        tvContactTitle.text = preminumFeatureModel.contactSection.title
        tvContactDetail.text = preminumFeatureModel.contactSection.content
        tvFooterTitle.text = preminumFeatureModel.footer.title
        btnContact.text = preminumFeatureModel.contactSection.buttonText

        // New adapters are created each time instead of being updated, so any earlier list state
        // is dropped.
        premiumFeatureAdapter = ContentMultiTypeAdapter(this, preminumFeatureModel.mainData.content)
        recycleFeatures.adapter = premiumFeatureAdapter

        premiumFeatureCaseStudiesAdapter = CaseStudyAdapter(this, preminumFeatureModel.footer.content)
        recycleFooter.adapter = premiumFeatureCaseStudiesAdapter
    }

    // Turns the given view into a bitmap and opens the share sheet. Any failure, such as
    // createBitmap rejecting a view whose width or height is 0 before layout, is caught and
    // nothing is shown.
    private fun shareScreenshot(view: View?) {
        // Stays null when no view is passed, and the share sheet is then opened with a null
        // bitmap.
        var bitmap: Bitmap? = null
        try {
            if (view != null) {
                bitmap = Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap!!)
                view.draw(canvas)
            }

            // Both branches format the same string, and an empty linkText is replaced by an empty
            // string in the message.
            val whatsAppMsg = if (!AppUtils.isEmpty(linkText)) {
                getString(R.string.share_premium_feature, title, linkText)
            } else {
                getString(R.string.share_premium_feature, title, "")
            }

            // Fragment
            val fragment = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", whatsAppMsg)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Premium Feature share")
            bundle.putString("extra_share_content_name", title)

            fragment.arguments = bundle
            fragment.show(supportFragmentManager, fragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupAppBarListener() {
        // The offset listener receives this activity so it can react as the app bar collapses and
        // expands.
        app_bar_layout.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    // Each recognised type sets title, featureId and the button text, starts its fetch in the
    // given language and logs an analytics event. Any language other than "en" logs the Hindi
    // event, and an unknown type does nothing at all.
    private fun configureFeature(language: String) {
        // Type names are compared case-insensitively, so "power_promote" matches too.
        if (featureType!!.equals("POWER_PROMOTE", ignoreCase = true)) {
            title = getString(R.string.power_promot)
            featureId = 1
            btnContactUs.text = getString(R.string.get_power_promote_today)
            fetchPowerPromoteData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Power_Promote_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Power_Promote_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("WHITE_LABEL_APP", ignoreCase = true)) {
            title = getString(R.string.menu_white_label_app)
            featureId = 2
            btnContactUs.text = getString(R.string.get_your_app_today)
            fetchYourAppData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Your_App_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Your_App_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("SUPER_SPONSOR", ignoreCase = true)) {
            title = getString(R.string.super_sponsor)
            featureId = 3
            btnContactUs.text = getString(R.string.get_super_sponsor_today)
            fetchSuperSponsorData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Super_Sponsor_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Super_Sponsor_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("YOUR_NEWS", ignoreCase = true)) {
            title = getString(R.string.your_news)
            featureId = 4
            btnContactUs.text = getString(R.string.get_your_news_today)
            fetchYourNewsData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Your_News_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Your_News_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("LIVE_STREAMING", ignoreCase = true)) {
            title = getString(R.string.menu_live_stream)
            featureId = 5
            btnContactUs.text = getString(R.string.live_stream_your_match)
            fetchLiveStreamData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Live_Steaming_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Live_Steaming_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("SCORE_TICKER", ignoreCase = true)) {
            title = getString(R.string.score_ticker)
            featureId = 6
            btnContactUs.text = getString(R.string.get_score_ticker_from_norvirex)
            fetchScoreTickerData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Score_Ticker_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Score_Ticker_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (featureType!!.equals("EMBED_CODE", ignoreCase = true)) {
            title = getString(R.string.embed_code)
            featureId = 7
            btnContactUs.text = getString(R.string.your_embed_code)
            fetchEmbedCodeData(language)

            try {
                if (language.equals("en", true)) {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Embed_Code_Landing_Page_English")
                } else {
                    AnalyticsHelper.getInstance(this).logEventWithParams("Embed_Code_Landing_Page_Hindi")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This method is used to apply custom font to the title of this activity
     */
    private fun applyTitleFont() {
        // styledTitle is only built when configureFeature found a title, and otherwise it stays
        // null.
        if (!AppUtils.isEmpty(title)) {
            styledTitle = SpannableString(title)
            val typefaceSpan = CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular))
            // The span covers the whole title, from index 0 to its length, so every character gets
            // the Roboto Slab font.
            styledTitle!!.setSpan(typefaceSpan, 0, styledTitle!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Every fetch method follows the same order: build the call with user id, auth token and
    // language, show a cancellable progress dialog, then enqueue the call under a tag with a
    // callback holding this activity.
    private fun fetchPowerPromoteData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getPowerPramoteData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-power-pramote-data", call, PowerPromoteDataCallback(this))
    }

    private fun fetchSuperSponsorData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getSuperSponsorData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        // Several fetch methods enqueue under this same tag, and only the score ticker and embed
        // code fetches use tags of their own.
        ApiCallManager.enqueue("get-power-pramote-data", call, SuperSponsorDataCallback(this))
    }

    private fun fetchYourAppData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getYourAppData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-power-pramote-data", call, YourAppDataCallback(this))
    }

    private fun fetchLiveStreamData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getLiveStremingData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-power-pramote-data", call, LiveStreamingDataCallback(this))
    }

    private fun fetchYourNewsData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getYourNewsData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-power-pramote-data", call, YourNewsDataCallback(this))
    }

    private fun fetchScoreTickerData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getScoreTickerData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-ticker-page-data", call, ScoreTickerDataCallback(this))
    }

    private fun fetchEmbedCodeData(language: String?) {
        val apiService = NorviRex.apiClient
        val call = apiService.getEmbedCodeData(AppUtils.getUserId(this), NorviRex.getInstance().authToken, language)
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("get-website-embed-code-data", call, EmbedCodeDataCallback(this))
    }

    fun checkStoragePermissionAndShare() {
        // Before Android M, storage permission is granted at install time, so sharing starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The share image is the pager's first attached child, and it is null when the pager
            // has no children.
            shareScreenshot(pagerImages.getChildAt(0))
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareScreenshot(pagerImages.getChildAt(0))
            } else {
                // Without the permission, a dialog explains the need. The listener receives this
                // activity, and its result arrives in onRequestPermissionsResult.
                val listener = StoragePermissionClickListener(this)
                AppUtils.showPermissionDialog(
                    this,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(
                        R.string.file_permission_msg
                    ),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    listener
                )
            }
        }
    }


    /**
     * This override method is Used to Change the behaviour that of back press.
     */
    override fun onBackPressed() {
        // Sets the same result as the toolbar's home button before finishing.
        setResult(RESULT_OK)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.d("requestCode $requestCode")

        // 102: storage permission request used for sharing
        if (requestCode == 102) {
            // The permission is checked again instead of reading grantResults, so sharing goes
            // ahead whenever storage access is held at this point.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareScreenshot(pagerImages.getChildAt(0))
            } else {
                AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
            }
        }

        // Called after the handling above, so other request codes still reach the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
