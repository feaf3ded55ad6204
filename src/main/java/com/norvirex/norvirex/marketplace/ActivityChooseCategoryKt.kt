/*
 * Runs the screen where the user picks one marketplace category and its subcategories before
 * moving on to the post details screen. On create it reads the intent extras, then enqueues a
 * form-data request through ApiCallManager under a fixed tag, with a FormDataCallback that holds
 * this activity. When editing, fetchMarketPlacePostDetails loads the saved post, and
 * applySelectedCategories marks its category and subcategories in formData before refreshing the
 * adapter. hasValidSelection fills selectedCategoryId and selectedSubCategoryIds from the adapter.
 * The 188 result then packs those fields into an AddMarketPlaceDateRequestKt for
 * ActivityAddPostDetailsKt. onStop cancels both requests by tag, and onRestart fetches the form
 * again if it never arrived.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.NorviRexClient
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.marketplace.model.CategoryData
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.MarketPlaceFormData
import com.norvirex.norvirex.marketplace.model.SubCategoryData
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import app.ui.handlers.AnalyticsHelper
import app.marketplace.adapter.CategoryAdapter
import app.marketplace.ui.BackClickListener
import app.marketplace.ui.CategoryNextClickListener
import app.marketplace.ui.FormDataCallback
import app.marketplace.ui.PostDetailsCallback

import com.norvirex.android.util.AppUtils

import io.fabric.sdk.android.Fabric

class ActivityChooseCategoryKt : BaseActivity(), CategoryAdapter.SubCategoryListener {
    /**
     * onActivityResult matches this code in its second branch, which passes the returned data back
     * with RESULT_OK and finishes this screen.
     */
    val requestCode = 3
    var progressDialog: Dialog? = null
    @JvmField var formData: MarketPlaceFormData? = null
    var postDetails: MarketPlaceDetailsData? = null
    private var selectedMedia: List<LocalMedia> = ArrayList()
    @JvmField var categoryAdapter: CategoryAdapter? = null
    /**
     * -1 means no category is chosen; hasValidSelection resets it to -1 and only counts ids above
     * 0 as valid.
     */
    private var selectedCategoryId: Int? = -1
    /**
     * Comma-joined subcategory master ids of the chosen category, for example "8,11", or empty
     * when none is selected.
     */
    private var selectedSubCategoryIds: String? = ""
    /**
     * Stays 0 unless the intent carries market_place_id; it is never set to null, so the !! in
     * fetchMarketPlacePostDetails holds.
     */
    private var marketPlaceId: Int? = 0
    var isTournamentEdit: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_choose_category)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_choose_category)
        // initViews has to run before any fetch so that marketPlaceId and isTournamentEdit already
        // hold the intent values.
        initViews()
        fetchMarketPlaceFormData()
        setClickListeners()
        // A failure while logging analytics is only printed, so it cannot stop the screen from
        // opening.
        try {
            AnalyticsHelper.getInstance(this@ActivityChooseCategoryKt)
                .logEventWithParams("Market_place_choose_category")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setClickListeners() {
        val btnNext = findViewById<Button>(R.id.btnNext)
        btnNext.setOnClickListener(CategoryNextClickListener(this))
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        btnCancel.setOnClickListener(BackClickListener(this))
    }

    private fun fetchMarketPlaceFormData() {
        // The dialog is kept in a field so it can be dismissed later; onRestart dismisses it
        // before showing a new one.
        progressDialog = AppUtils.showProgress(this@ActivityChooseCategoryKt, true)
        val client: NorviRexClient = NorviRex.apiClient
        val call = client.getMarketPlaceFormData(
            AppUtils.getApiHeader(this@ActivityChooseCategoryKt),
            NorviRex.getInstance().authToken
        )
        // This tag has to match the one that onStop passes to cancelCall, or the request keeps
        // running after the screen stops.
        ApiCallManager.enqueue("getMarketPlaceFormData", call, FormDataCallback(this))
    }

    /**
     * Other classes reach this through prefillSelection; it reads marketPlaceId, so initViews must
     * have run first.
     */
    internal fun fetchMarketPlacePostDetails() {
        progressDialog = AppUtils.showProgress(this@ActivityChooseCategoryKt, true)
        val client: NorviRexClient = NorviRex.apiClient
        val call = client.getMarketPlacePostDetails(
            AppUtils.getApiHeader(this),
            NorviRex.getInstance().authToken,marketPlaceId!!
        )
        ApiCallManager.enqueue("getMarketPlacePostDetails", call, PostDetailsCallback(this))
    }

    fun initViews() {
        val rvCategory = findViewById<RecyclerView>(R.id.rvCategory)
        rvCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (intent != null && intent.hasExtra("market_place_id")) {
            // getInt falls back to 0 when the value under this key is not an int.
            marketPlaceId = intent.extras!!.getInt("market_place_id", 0)
        }
        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            isTournamentEdit = intent.extras!!.getBoolean("is_tournament_edit")
        }
    }

    /**
     * Needs formData with its category list and postDetails to be loaded. Category ids are
     * compared as strings, so postDetails.categoryId "7" with subCategoryId "3,5" selects category
     * 7 and its subcategories 3 and 5.
     */
    fun applySelectedCategories() {
        val subCategoryData = getSubCategoryIdList()
        val categorySize = formData!!.categoryData!!.size
        for (i in 0 until categorySize) {
            if (formData!!.categoryData!![i].categoryMasterId.toString() == postDetails!!.categoryId!!) {
                formData!!.categoryData!![i].isSelected = true
                for (j in 0 until formData!!.categoryData!![i].subCategoryData!!.size) {
                    if (subCategoryData!!.contains(formData!!.categoryData!![i].subCategoryData!![j].subCategoryMasterId.toString())) {
                        formData!!.categoryData!![i].subCategoryData!![j].isSelected = true
                    }
                }
            }
        }
        // The adapter only redraws the new isSelected flags after this notify call.
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns null unless both categoryId and subCategoryId are non-blank. The split does not
     * trim, so "3, 5" yields " 5", which matches no id.
     */
    private fun getSubCategoryIdList(): MutableList<String>? {
        var subCategoryData: MutableList<String>? = null
        postDetails?.apply {
            if (!categoryId.isNullOrBlank() && !subCategoryId.isNullOrBlank()) {
                subCategoryData = subCategoryId!!.split(",") as MutableList<String>
            }
        }
        return subCategoryData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // 图片选择
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    for (media in selectedMedia) {
                        Log.i("图片-----》", media.path)
                    }
                    val addPostRequest = AddMarketPlaceDateRequestKt()
                    // These values come from the last hasValidSelection call; if it never ran they
                    // are still -1 and "".
                    addPostRequest.categoryId = selectedCategoryId
                    addPostRequest.subCategoryId = selectedSubCategoryIds
                    val intent = Intent(this, ActivityAddPostDetailsKt::class.java)
                    intent.putExtra("add_post_request", addPostRequest)
                    intent.putExtra("market_place_setting_data", formData)
                    startActivity(intent)
                    AppUtils.animateActivityChange(this, true)
                }
                // Resolves to the field above, 3, not to the parameter of the same name.
                this.requestCode -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first; only when this is the last activity in the task does it
        // start a home screen.
        if (AppUtils.isLastActivity(this@ActivityChooseCategoryKt)) {
            // Build-time flag comparison; resolves to the association home screen
            val intent: Intent = if ("1" == "0") {
                Intent(this, NewsFeedActivity::class.java)
            } else {
                Intent(this, AssociationMainActivity::class.java)
            }
            // CLEAR_TASK together with NEW_TASK makes the started screen the only activity in its
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            AppUtils.animateActivityChange(this@ActivityChooseCategoryKt, true)
        }
        AppUtils.finishActivity(this@ActivityChooseCategoryKt)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After finishing, the item is still passed on to super.
                AppUtils.finishActivity(this@ActivityChooseCategoryKt)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Both tags are cancelled, whichever request is running, so no call stays in flight while
        // the screen is stopped.
        ApiCallManager.cancelCall("getMarketPlaceFormData")
        ApiCallManager.cancelCall("getMarketPlacePostDetails")
    }

    override fun onRestart() {
        super.onRestart()
        // formData is still null if the form request was cancelled in onStop or never finished, so
        // it is fetched again.
        if (formData == null) {
            progressDialog?.dismiss()
            fetchMarketPlaceFormData()
        }
    }

    /**
     * Only the first selected category counts. For example, with category 2 unselected and
     * category 5 selected with subcategories 8 and 11 selected and 9 not, the fields become 5 and
     * "8,11" and the result is true. With no adapter, the fields stay -1 and "" and the result is
     * false.
     */
    fun hasValidSelection(): Boolean {
        var isValid = false
        selectedSubCategoryIds = ""
        selectedCategoryId = -1
        // Loop through all categories
        categoryAdapter?.apply {
            for (i in 0 until getData().size) {
                // Each adapter item is cast to CategoryData, and isSelected!! requires every flag
                // to be set and not null.
                val categoryData = getData()[i] as CategoryData
                if (categoryData.isSelected!!) {
                    // Check if the category is selected and add its ID
                    selectedCategoryId = categoryData.categoryMasterId

                    // Loop through subcategories of the selected category
                    for (j in 0 until categoryData.subCategoryData!!.size) {
                        val subCategoryData = categoryData.subCategoryData!![j] as SubCategoryData
                        if (subCategoryData.isSelected!!) {
                            // Append the selected subcategory id
                            selectedSubCategoryIds = if(selectedSubCategoryIds.isNullOrBlank())
                                "${subCategoryData.subCategoryMasterId}"
                            else
                                "$selectedSubCategoryIds,${subCategoryData.subCategoryMasterId}"
                        }
                    }
                    // Only the first selected category is used
                    break
                }
            }
        }
        // Valid when a category is selected and at least one of its subcategories is selected
        isValid = selectedCategoryId!! > 0 && selectedSubCategoryIds!!.isNotEmpty()

        return isValid
    }

    override fun onSubCategorySelected(subCategoryData: SubCategoryData) {

    }

    override fun onSubCategoryDeselected(subCategoryData: SubCategoryData) {


    }

    /**
     * When there is an action bar, the whole title gets a span built from the roboto_slab_regular
     * font and is handed to AppUtils.applyActionBarTitle. Only without an action bar does the
     * platform setTitle run.
     */
    override fun setTitle(titleId: CharSequence?) {
        if (supportActionBar != null) {
            val spannablestring = SpannableString(titleId)
            spannablestring.setSpan(
                ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular),
                0,
                spannablestring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.setTitle(spannablestring)
            AppUtils.applyActionBarTitle(spannablestring.toString(), supportActionBar, this)
            return
        }
        super.setTitle(titleId)
    }

    // The names the screen's callbacks and listeners use for the members above.
    var detailsData: MarketPlaceDetailsData?
        get() = postDetails
        set(value) { postDetails = value }
    /**
     * A read-only alias of postDetails.
     */
    val marketPlaceData get() = postDetails

    fun getFormData() = formData
    fun getCategoryAdapter() = categoryAdapter
    fun getCategoryId() = selectedCategoryId
    fun getSubCategoryId() = selectedSubCategoryIds
    /**
     * Each call resets and recomputes selectedCategoryId and selectedSubCategoryIds.
     */
    fun isSelectionValid() = hasValidSelection()
    /**
     * Only starts the network request; the selection is marked later through showPostDetails once
     * postDetails is set.
     */
    fun prefillSelection() = fetchMarketPlacePostDetails()
    fun showPostDetails() = applySelectedCategories()

    /**
     * Setting this to null makes onRestart fetch the form again.
     */
    fun setFormData(data: MarketPlaceFormData?) {
        formData = data
    }

    /**
     * applySelectedCategories only refreshes the adapter set here, so it has to be set before the
     * prefill is applied.
     */
    fun setCategoryAdapter(adapter: CategoryAdapter?) {
        categoryAdapter = adapter
    }
}
