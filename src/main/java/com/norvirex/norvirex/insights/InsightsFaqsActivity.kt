/*
 * Shows two FAQ lists, match and pro, fetched from the server in English or Hindi. onCreate
 * configures both RecyclerViews and fetchFaqs("en") loads the first set. The action_lang menu item
 * toggles hindiSelected and fetches again with "hn" or "en". InsightsFaqsCallback receives the
 * activity and a holder for the progress dialog. setAdapters builds adapters from whatever proFaqs
 * and matchFaqs hold when it is called, with hindiSelected turning on line spacing.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.faq.FaqAdapter
import app.insights.ui.InsightsFaqsCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.insights_faqs_activity.*

class InsightsFaqsActivity : BaseActivity() {

    // Starts false to match the initial English fetch; each action_lang tap flips it, and
    // setAdapters copies it into lineSpacingEnabled.
    private var hindiSelected: Boolean = false
    var proFaqs: ArrayList<MultiItemEntity> = arrayListOf()
    var matchFaqs: ArrayList<MultiItemEntity> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.insights_faqs_activity)
        AnalyticsHelper.getInstance(this)
        Fabric.with(this, Crashlytics())
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Zero elevation removes the action bar's shadow.
        supportActionBar!!.setElevation(0f)
        title = getString(R.string.faqs)
        setupRecyclerViews()
        invalidateOptionsMenu()
    }

    private fun setupRecyclerViews() {
        recycleFaqPro.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is turned off on both lists, so they do not take part in a scrolling
        // parent's nested scroll.
        recycleFaqPro.isNestedScrollingEnabled = false
        recycleFaqMatch.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycleFaqMatch.isNestedScrollingEnabled = false
        fetchFaqs("en")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hindi, menu)
        val hindiLang = menu.findItem(R.id.action_lang)
        val item = menu.findItem(R.id.action_hindi)
        // Only action_lang is visible; action_hindi stays hidden, so all language switching goes
        // through action_lang.
        hindiLang.isVisible = true
        item.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> AppUtils.finishWithAnimation(this)

            R.id.action_lang -> {
                // First tap: false becomes true, the label reads English and "hn" FAQs load;
                // second tap: back to false, a Hindi label and "en" FAQs.
                if (!hindiSelected) {
                    hindiSelected = true
                    item.title = getString(R.string.english)
                    fetchFaqs("hn")
                } else {
                    hindiSelected = false
                    val title = AppUtils.getSpannableString(
                        this,
                        getString(R.string.hindi),
                        getString(R.string.hindi)
                    )
                    // !! throws if getSpannableString returns null.
                    item.title = title!!
                    fetchFaqs("en")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // An empty list leaves that RecyclerView's previous adapter in place; for example, if a Hindi
    // fetch leaves matchFaqs empty, the English match adapter stays on screen.
    fun setAdapters() {
        if (matchFaqs.size > 0) {
            val faqAdapter = FaqAdapter(matchFaqs)
            faqAdapter.lineSpacingEnabled = hindiSelected
            recycleFaqMatch.adapter = faqAdapter
        }
        if (proFaqs.size > 0) {
            val faqAdapter = FaqAdapter(proFaqs)
            faqAdapter.lineSpacingEnabled = hindiSelected
            recycleFaqPro.adapter = faqAdapter
        }
    }

    private fun fetchFaqs(lang: String) {
        // The callback gets the dialog through a mutable Ref.ObjectRef holder, not as a plain
        // value.
        val dialogHolder = Ref.ObjectRef<Dialog>()
        // A new progress dialog is shown for every fetch, including each language switch.
        dialogHolder.element = AppUtils.showProgressDialog(this, true)
        val call = NorviRex.apiClient.getMatchInsightsFaqs(
            AppUtils.getClientKey(this),
            NorviRex.getInstance().authToken,
            lang
        )
        ApiCallManager.enqueue(
            "get_match_insights_faqs",
            call,
            InsightsFaqsCallback(this, dialogHolder)
        )
    }


}
