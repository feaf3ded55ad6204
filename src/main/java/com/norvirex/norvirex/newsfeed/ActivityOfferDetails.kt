/*
 * Shows one third-party coupon: it reads the offer id from the launching intent, requests the
 * coupon details under a progress dialog, and fills the views from the resulting OfferModel in
 * bindOfferData. A DrawingHost is attached to a scratch overlay; once 70% of it is scratched, the
 * overlay clears and ShowVisitButtonRunnable runs. The activity also watches raw touches so the
 * parent cannot intercept a scratch gesture. Pause, resume and destroy are passed on to the
 * controller, and onStop cancels both tagged API calls. Every listener, callback and runnable here
 * is built with this activity as its argument.
 */
package com.norvirex.norvirex.newsfeed

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.OfferModel

import draw.stroke.CoverageThread
import draw.DrawingHost
import com.norvirex.android.util.AppUtils
import app.newsfeed.ConfettiRunnable
import app.newsfeed.CopyCouponCodeListener
import app.newsfeed.CouponDetailsCallback
import app.newsfeed.CouponUrlClickListener
import app.newsfeed.ShowVisitButtonRunnable
import app.newsfeed.UpdateCouponCallback
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_offer_details.*

class ActivityOfferDetails : BaseActivity(), CoverageThread.CoverageListener, View.OnTouchListener {

    // Stays -1 when the intent has no "thirdPartyOfferId" extra, and that -1 is still sent by
    // fetchCouponDetails.
    private var offerId: Int = -1
    // Null until set; while null, bindOfferData does nothing, and updateCouponDetails sends a null
    // type with a mapping id of -1.
    var offer: OfferModel? = null

    // Initialised only in setupScratchController, called from onCreate; onPause, onResume and
    // onDestroy depend on that having run first.
    private lateinit var scratchController: DrawingHost
    // Each fetch or update assigns a new dialog here, replacing any earlier reference.
    var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_offer_details)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setElevation(0F)
        // This assignment goes through the overridden setTitle below, so the title gets the Roboto
        // Slab span.
        title = getString(R.string.title_offer_details)

        setupScratchController()
        setClickListeners()
    }

    private fun setClickListeners() {
        btnVisit.setOnClickListener(CouponUrlClickListener(this))

        lnrOfferCode.setOnClickListener(CopyCouponCodeListener(this))
    }

    private fun setupScratchController() {
        if (intent != null && intent.hasExtra("thirdPartyOfferId"))
            offerId = intent.extras!!.getInt("thirdPartyOfferId")

        // The request is asynchronous and starts before the scratch controller exists, so binding
        // happens later.
        fetchCouponDetails()

        scratchController = DrawingHost(this)
        // 0.7 is 70% of the overlay area; with clear-on-threshold set, the rest of the overlay is
        // removed at that point.
        scratchController.setThresholdPercent(0.7)
        scratchController.setClearOnThresholdReached(true)
        scratchController.setTouchRadiusDip(this, 25)
        scratchController.setCompletionCallback(ShowVisitButtonRunnable(this))
        scratchController.setCoverageListener(this)
        scratchController.attach(findViewById(R.id.scratchView), findViewById(R.id.scratchViewBehind))
    }

    fun bindOfferData() {
        offer?.let {
            if (!AppUtils.isEmpty(it.couponHeading)) {
                tvDescription.setText(it.couponHeading)
            } else {
                tvDescription.visibility = View.GONE
            }

            // Replaces the plain text set just above with the heading parsed as HTML. Both
            // branches hide the view when the heading is empty.
            if (!AppUtils.isEmpty(it.couponHeading)) {
                tvDescription.text = Html.fromHtml(it.couponHeading)
            } else {
                tvDescription.visibility = View.GONE
            }

            if (AppUtils.isEmpty(it.media)) {
                imgMedia.setImageResource(R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(
                    this, it.media, imgMedia, false, false, -1, false,
                    null, "", ""
                )
            }

            if (!AppUtils.isEmpty(it.couponConditions)) {
                // Raw newlines become <br> because HTML parsing collapses them, and tabs are
                // dropped; for example "A\nB" displays on two lines.
                tvOfferConditions.text =
                    Html.fromHtml(it.couponConditions.toString().replace("\n", "<br>").replace("\t", ""))
            } else {
                tvOfferConditions.visibility = View.GONE
            }

            btnVisit.text = getString(R.string.btn_visit, it.merchantName)

            // Not redeemed: the overlay is visible and Visit is hidden. Redeemed: the overlay is
            // hidden, and Visit is shown only when both merchant name and URL exist.
            if (!it.isRedeemed) {
                scratchView.visibility = View.VISIBLE
                btnVisit.visibility = View.GONE
            } else {
                scratchView.visibility = View.GONE
                if (!AppUtils.isEmpty(it.merchantName) && !AppUtils.isEmpty(it.couponUrl)) {
                    btnVisit.visibility = View.VISIBLE
                }
            }

            // Runs after the redemption check, so an offer with no code can still show Visit. For
            // example, not redeemed, empty code, with merchant and URL present: Visit becomes
            // visible and the code section is hidden.
            if (!AppUtils.isEmpty(it.offerCode)) {
                lnrScratchView.visibility = View.VISIBLE
                tvOfferCode.text = it.offerCode
            } else {
                if (!AppUtils.isEmpty(it.merchantName) && !AppUtils.isEmpty(it.couponUrl)) {
                    btnVisit.visibility = View.VISIBLE
                }
                lnrScratchView.visibility = View.GONE
            }
        }
    }

    fun openCouponUrl(url: String?) {
        AppUtils.openUrl(this, url)
    }

    fun postBindOfferData() {
        // Queued on the calling thread's looper, so the confetti starts only after the current
        // work, such as this binding, has finished.
        Handler().post(ConfettiRunnable(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val spanString = SpannableString(title)
            val typeface = ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)
            spanString.setSpan(typeface, 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(spanString)
            AppUtils.applyActionBarTitle(spanString.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The home arrow goes through onBackPressed, so it gets the same exit animation.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Touch observation is removed here and restored in onResume, so a paused screen does not
        // track scratches.
        scratchController.onPause()
        scratchController.removeTouchObservers()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.applyExitAnimation(this)
    }

    override fun onResume() {
        super.onResume()
        scratchController.onResume()
        scratchController.setTouchObserver(this)
    }

    override fun onCoverage(coverage: Double) {
    }

    override fun onStop() {
        super.onStop()
        // These tags match the ones passed to enqueue. A fetch cancelled here is not restarted on
        // return, because it is only issued from onCreate.
        ApiCallManager.cancelCall("updateCouponDetails")
        ApiCallManager.cancelCall("getCouponDetails")
    }

    override fun onDestroy() {
        // The controller is torn down before the activity's own destruction.
        scratchController.onDestroy()
        super.onDestroy()
    }

    // Keeps the parent from stealing touches while the card is being scratched
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.d("Observed ACTION_DOWN")
                // Intercepting is disallowed from the first touch until ACTION_UP, so the parent
                // cannot take over mid-gesture.
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                Logger.d("Observed ACTION_UP")
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so it still reaches the view's own
        // handling.
        return false
    }

    private fun fetchCouponDetails() {
        val call = NorviRex.apiClient.getCouponDetails(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().getAuthToken(),
            offerId
        )
        progressDialog = AppUtils.showProgress(this, true)

        // The tag "getCouponDetails" is the key onStop uses to cancel this call.
        ApiCallManager.enqueue("getCouponDetails", call, CouponDetailsCallback(this))
    }

    fun updateCouponDetails() {
        val call = NorviRex.apiClient.updateCouponDetails(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().getAuthToken(),
            offer?.type,
            offer?.userCouponMappingId ?: -1
        )
        progressDialog = AppUtils.showProgress(this, true)

        ApiCallManager.enqueue(
            "updateCouponDetails",
            call,
            UpdateCouponCallback(this)
        )
    }
}
