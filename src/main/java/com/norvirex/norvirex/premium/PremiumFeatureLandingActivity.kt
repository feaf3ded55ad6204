/*
 * Presents a landing screen of premium features: onCreate loads a remote banner into each feature
 * card and attaches a separate click-listener object, built with this activity, to every card and
 * to the contact button. openProPage is a public routing method that picks the next screen from
 * the login state, the current user's pro flag, a trial preference and an intro preference. The
 * options menu either shares a fixed landing link through a share bottom sheet or opens
 * PremiumFeaturePaymentDetailsActivity. Both the up button and back finish with RESULT_OK.
 */
package com.norvirex.norvirex.premium

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsIntroActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.user.UserProfileActivityKt

import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import core.shared.app.premium.ContactClickListener
import app.premium.feature.EmbedCodeClickListener
import app.premium.feature.GoProSideMenuClickListener
import app.premium.feature.LiveStreamingClickListener
import app.premium.feature.PowerPromoteClickListener
import app.premium.feature.ScoreTickerClickListener
import app.premium.feature.SuperSponsorClickListener
import app.premium.feature.WhiteLabelClickListener
import app.premium.feature.YourNewsClickListener

import kotlinx.android.synthetic.main.activity_premium_feature_landing.*

@Suppress("DEPRECATION")
class PremiumFeatureLandingActivity : BaseActivity() {
    // Null until the share menu item is chosen; shareLandingPage reads this field rather than
    // taking a parameter, so it must be set first.
    private var shareLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_feature_landing)
        title = getString(R.string.menu_premium_feature)
        supportActionBar!!.elevation = 0.0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // A missing extra counts as false, so the player card is hidden only when a caller passes
        // true explicitly.
        val isTournamentMatch = intent.getBooleanExtra("is_tournament_match", false)
        if (isTournamentMatch) {
            layPlayer.visibility = View.GONE
        }

        // Each of the eight loadImage calls fills one card's image view from its own banner URL,
        // and all of them pass the same trailing arguments.
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/pro_banner.png",
            imgInsights,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/power_promote_banner.png",
            imgPower,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/super_sponsor_banner.png",
            imgSuper,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/your_app_banner.png",
            imgYourApp,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/live_streaming_banner.png",
            imgLiveStreming,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/your_news_banner.png",
            imgNews,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/score_ticker_banner.png",
            imgScoreTicker,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        AppUtils.loadImage(
            this@PremiumFeatureLandingActivity,
            "https://media.app.example/android_resources/embed_code_banner.png",
            imgEmbedCode,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )

        // Every card gets its own listener type, and each listener holds a reference to this
        // activity.
        cardInsights.setOnClickListener(GoProSideMenuClickListener(this))
        cardLiveStreaming.setOnClickListener(LiveStreamingClickListener(this))
        cardPower.setOnClickListener(PowerPromoteClickListener(this))
        cardSuper.setOnClickListener(SuperSponsorClickListener(this))
        cardYourApp.setOnClickListener(WhiteLabelClickListener(this))
        cardNews.setOnClickListener(YourNewsClickListener(this))
        cardScoreTicker.setOnClickListener(ScoreTickerClickListener(this))
        cardEmbedCode.setOnClickListener(EmbedCodeClickListener(this))
        btn_contact.setOnClickListener(ContactClickListener(this))
    }

    // Routes a pro request in this order. Logged out shows a message only. A pro user with the
    // trial pref 1 goes to GoProActivityKt. Any other pro user opens their own profile in edit
    // mode. A non-pro user goes to GoProActivityKt when the intro pref is false and to
    // InsightsIntroActivity otherwise.
    fun openProPage(tag: String, isCallFrom: String) {
        val prefs = PrefsHelper.getPrefs(this, PrefKeys.PREFS_NAME)!!
        // Defaults to true, so the intro screen is chosen for non-pro users until the pref is
        // stored as false.
        val showInsightsIntro = prefs.getBoolean(PrefKeys.SHOW_INSIGHTS_INTRO, true)

        // The logged-out test runs before currentUser is dereferenced with !!, so that dereference
        // happens only for users who are not logged out.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showMessage(this@PremiumFeatureLandingActivity,getString(R.string.please_login_msg),3,false)
        } else if (NorviRex.getInstance().currentUser!!.isPro == 1) {
            val prefs = PrefsHelper.getPrefs(this@PremiumFeatureLandingActivity, PrefKeys.PREFS_NAME)!!
            // Pro users still on a trial see the same GoPro page as non-pro users, carrying the
            // caller's tag and isCallFrom.
            if (prefs.getInt("pref_is_trial_pro") == 1) {
                val intent = Intent(this, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", tag)
                intent.putExtra("isCallFrom", isCallFrom)
                startActivity(intent)
                AppUtils.overrideTransition(this@PremiumFeatureLandingActivity, true)
            } else {
                val intent = Intent(this, UserProfileActivityKt::class.java)
                // This branch passes the literal key string as the tag value rather than the tag
                // parameter.
                intent.putExtra("pro_from_tag", "pro_from_tag")
                intent.putExtra("myProfile", true)
                intent.putExtra("edit", true)
                // The profile opened is the current user's own, marked by the myProfile and edit
                // flags.
                intent.putExtra("playerId", NorviRex.getInstance().currentUser!!.userId)
                startActivity(intent)
                AppUtils.overrideTransition(this@PremiumFeatureLandingActivity, true)
            }
        } else {
            if (!showInsightsIntro) {
                val intent = Intent(this, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", tag)
                intent.putExtra("isCallFrom", isCallFrom)
                startActivity(intent)
                AppUtils.overrideTransition(this@PremiumFeatureLandingActivity, true)
            } else {
                // Unlike the other branches, this one passes no extras and applies no transition
                // override.
                startActivity(
                    Intent(
                        this@PremiumFeatureLandingActivity,
                        InsightsIntroActivity::class.java
                    )
                )
            }
        }
    }

    // Inflates the menu whose share and payment-details items are handled in
    // onOptionsItemSelected.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_premium_feature, menu)

        menu.findItem(R.id.action_share)

        return super.onPrepareOptionsMenu(menu)
    }

    // Back behaves exactly like the home button: it sets RESULT_OK and then finishes.
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    // The !! makes a null item throw before any branch runs.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_share -> {
                // The link is stored in the field before shareLandingPage is called, because that
                // method formats its text from the field.
                shareLink = "https://app.example/premium-feature-landing"
                shareLink = shareLink!!.replace(" ", "-")
                shareLandingPage()
                return true
            }
            R.id.action_payment_details -> {
                startActivity(
                    Intent(
                        this@PremiumFeatureLandingActivity,
                        PremiumFeaturePaymentDetailsActivity::class.java
                    )
                )
                AppUtils.overrideTransition(this@PremiumFeatureLandingActivity, true)
                return true
            }
            android.R.id.home -> {
                setResult(RESULT_OK)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Formats the share text from a string resource plus shareLink and passes null to newInstance,
    // so no image is shared. The arguments Bundle is attached before show. Any exception is only
    // printed, and no sheet appears.
    private fun shareLandingPage() {
        try {
            val shareText = getString(R.string.share_premium_feature_landing, shareLink)
            val shareFragment = ShareBottomSheetFragment.newInstance(null)
            val extras = Bundle()
            extras.putString("extra_share_type", "text/plain")
            extras.putString("dialog_title", "Share via")
            extras.putString("extra_share_text", shareText)
            extras.putBoolean("extra_is_share", true)
            extras.putString("extra_share_content_type", "All Premium Feature share")
            // The content name is the activity title set in onCreate.
            extras.putString("extra_share_content_name", title.toString())
            shareFragment.arguments = extras

            shareFragment.show(supportFragmentManager, shareFragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
