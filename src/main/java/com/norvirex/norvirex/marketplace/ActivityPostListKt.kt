/*
 * Shows a paged list of marketplace posts in one of three modes chosen by the "extra_list_type"
 * extra (seller, buyer or saved). From a per-item popup menu the user can copy, share, unbookmark
 * or delete a post. onCreate inflates the layout, then setupViews reads the extras and starts the
 * first loadPosts, and setScrollListener attaches the item touch listener. Each network call goes
 * through ApiCallManager under a string tag, with a callback object that receives this activity.
 * The flags isRequesting and isListLoaded, set here and through the companion setters, stop
 * onLoadMoreRequested from starting a next page while one is pending or before the list is marked
 * loaded, and hasChanges decides whether onBackPressed reports RESULT_OK.
 */
package com.norvirex.norvirex.marketplace

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.marketplace.model.Post
import com.google.gson.JsonObject

import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric

import com.norvirex.android.util.AppUtils
import app.marketplace.adapter.PostAdapter
import app.marketplace.ui.MyPostsCallback
import app.marketplace.ui.PostCopyCallback
import app.marketplace.ui.PostListDeleteDialogListener
import app.marketplace.ui.PostLikeCallback
import app.marketplace.ui.PostListClickListener
import app.marketplace.ui.PostListRetryClickListener
import app.marketplace.ui.PostListDialogClick
import app.marketplace.ui.PostListRefreshRunnable
import app.marketplace.ui.PostMenuClick
import app.marketplace.ui.PostListRemoveCallback
import app.marketplace.ui.SharePostRunnable
import app.marketplace.ui.PostListStoragePermissionClickListener

import kotlinx.android.synthetic.main.activity_choose_category.*

import retrofit2.Call

import java.util.ArrayList

class ActivityPostListKt : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the dialog most recently returned by AppUtils.showProgress; copyPost and removePost
     * each overwrite it.
     */
    var progressDialog: Dialog? = null
    @JvmField var postAdapter: PostAdapter? = null
    /**
     * Cleared by loadPosts and set back only through setListLoaded or a direct write;
     * onLoadMoreRequested fetches a next page only while this is true.
     */
    var isListLoaded = false
    /**
     * Latest paging response, stored through setBaseResponse; onLoadMoreRequested reads its page's
     * nextPage and datetime to request the following page.
     */
    var baseResponse: BaseResponse? = null
    /**
     * Set true by loadPosts; onLoadMoreRequested refuses to start another page while it is true.
     */
    var isRequesting = false
    @JvmField var isPostUpdated = false
    /**
     * When true, onBackPressed sets RESULT_OK; onActivityResult sets it after a successful edit.
     */
    @JvmField var hasChanges = false

    /**
     * Passed to the seller and buyer list requests; stays 0 when the intent has no "seller_id"
     * extra.
     */
    var sellerId = 0
    /**
     * Request code matched in onActivityResult; only a RESULT_OK result with this code triggers a
     * reload.
     */
    @JvmField val editRequestCode = 3
    @JvmField var posts: ArrayList<Post?> = ArrayList<Post?>()
    /**
     * Loads the next page only when no request is pending, the list is loaded and the stored
     * response reports a next page; for example, a page with hasNextPage true passes its nextPage
     * and datetime to loadPosts and returns. In every other case, including a null baseResponse,
     * it posts PostListRefreshRunnable to run after 1500 ms instead.
     */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")

        if (!isRequesting && isListLoaded) {
            if (baseResponse != null && baseResponse!!.hasPage()) {
                if (baseResponse!!.page.hasNextPage()) {
                    loadPosts(baseResponse!!.page.nextPage, baseResponse!!.page.datetime)
                    return
                }
            }
        }
        Handler().postDelayed(PostListRefreshRunnable(this), 1500)

    }

    /**
     * Compared case-insensitively against "SELLER", "BUYER" and "SAVED_POST"; it picks the request
     * in loadPosts, the title in setupViews and the menu items in showPostMenu.
     */
    var listType = "SELLER"

    /**
     * Link put into the share text; also read and written through shareLink.
     */
    var linkText = ""

    fun setScrollListener() {
        // The listener gets this activity so it can reach the list and the methods exposed below.
        rvCategory.addOnItemTouchListener(PostListClickListener(this))
    }

    fun copyPost(id: Int) {
        // The call is built before the progress dialog is shown, then enqueued under the
        // "copyMarketPost" tag, which onStop does not cancel.
        val call = NorviRex.apiClient.copyMarketPost(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, id)
        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("copyMarketPost", call, PostCopyCallback(this))
    }

    /**
     * The dialog's click handler carries the post id, so the id travels with the dialog rather
     * than being stored on the activity.
     */
    fun showCopyConfirm(id: Int) {
        AppUtils.showConfirmDialog(
            this,
            getString(R.string.copy_post),
            getString(R.string.copy_post_msg),
            getString(R.string.yes),
            getString(R.string.no), PostListDialogClick(this, id), true
        )
    }

    fun setupViews() {

        viewHeader.visibility = View.GONE
        layBottom.visibility = View.GONE
        rvCategory.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvCategory.setPadding(AppUtils.convertDpToPixel(this, 10), AppUtils.convertDpToPixel(this, 10), AppUtils.convertDpToPixel(this, 10), AppUtils.convertDpToPixel(this, 10))

        // Extras override the defaults; a missing "extra_list_type" keeps "SELLER" and a missing
        // "seller_id" keeps 0.
        if (intent != null && intent.hasExtra("extra_list_type"))
            listType = intent.extras.getString("extra_list_type", "SELLER")

        if (intent != null && intent.hasExtra("seller_id"))
            sellerId = intent.extras.getInt("seller_id")

        // With no network, no request is made and the no-internet view is shown with a retry
        // listener bound to this activity.
        if (AppUtils.isNetworkAvailable(this)) {
            loadPosts(null, null)
        } else {
            showNoInternetView(
                com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.nestedScrollView,
                PostListRetryClickListener(this)
            )
        }
        // A list type other than these three names leaves the title that onCreate set.
        if (listType.equals("SELLER", ignoreCase = true)) {
            title = getString(R.string.my_posts)
        } else if (listType.equals("BUYER", ignoreCase = true)) {
            title = getString(R.string.active_post)
        } else if (listType.equals("SAVED_POST", ignoreCase = true)) {
            title = getString(R.string.my_saved_ads)
        }

    }

    /**
     * Builds the share text from the activity title, not a post's title, plus the link; an empty
     * link is replaced by "" so the format string still gets both arguments. The share itself runs
     * from SharePostRunnable 50 ms later on this thread's looper.
     */
    fun sharePost() {


        val shareText = if (!AppUtils.isEmptyString(linkText)) {
            getString(R.string.share_market_place_post, title, linkText)
        } else {
            getString(R.string.share_market_place_post, title, "")
        }


        Handler().postDelayed(SharePostRunnable(this, shareText), 50)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from the first page (null page and datetime) and marks changes so the caller
        // later gets RESULT_OK; other request codes or cancelled results change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == editRequestCode) {
                isPostUpdated = true
                //reload post data
                loadPosts(null, null)
                hasChanges = true
            }
        }
    }

    override fun onBackPressed() {
        // Without changes no result is set here, so the caller sees any result set earlier, by
        // default RESULT_CANCELED.
        if (hasChanges) {
            setResult(Activity.RESULT_OK)
        }
        AppUtils.finishActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())

        setContentView(R.layout.activity_choose_category)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Default title, replaced in setupViews for the known list types; it must come before
        // setupViews so that replacement wins.
        title = getString(R.string.my_posts)

        setupViews()
        setScrollListener()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {
            // onBackPressed finishes the activity, yet the method still falls through to the
            // superclass call and returns its result.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        println("requestCode $requestCode")


        // Only request code 102 is handled, and it rechecks the permission with
        // checkSelfPermission rather than reading grantResults; any other code only reaches the
        // superclass.
        when (requestCode) {
            102 -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    sharePost()
                } else {
                    AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
                }
            }


        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // All three list requests share the "getMyAllPost" tag and unbookmarkPost uses
        // "setMarketPlaceFeedLike", so these cancels stop pending list loads, unbookmarks and
        // removals when the screen stops.
        ApiCallManager.cancelCall("getMyAllPost")
        ApiCallManager.cancelCall("setMarketPlaceFeedLike")
        ApiCallManager.cancelCall("removeMarketPlacePost")
    }

    fun checkStoragePermissionAndShare() {
        // Before API 23 there are no runtime permission checks, so sharing goes straight ahead; on
        // newer versions a missing grant shows an explanation dialog, whose listener receives this
        // activity, instead of sharing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sharePost()
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                sharePost()
            } else {
                AppUtils.showPermissionDialog(
                    this,
                    R.drawable.files_graphic,
                    getString(R.string.permission_title),
                    getString(R.string.file_permission_msg),
                    getString(R.string.im_ok),
                    getString(R.string.not_now),
                    PostListStoragePermissionClickListener(this)
                )
            }
        }
    }

    /**
     * The message depends on whether the post is active (isActive == 1); post!! throws for a null
     * post while the dialog is built.
     */
    fun confirmDelete(post: Post?, position: Int) {
        AppUtils.showConfirmDialog(
            this,
            getString(R.string.delete),
            getString(if (post?.isActive == 1) R.string.delete_active_post_msg else R.string.delete_post_msg),
            getString(R.string.delete),
            getString(R.string.btn_cancel), PostListDeleteDialogListener(this, post!!, position), true
        )
    }

    /**
     * The popup is built before the null check, so requireViewById!! runs even when post is null,
     * and the method then returns without showing anything.
     */
    fun showPostMenu(requireViewById: View, post: Post?, position: Int) {
        val popup = PopupMenu(this, requireViewById!!)
        if (post == null) {
            return
        }

        // Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.draft_post_menu, popup.menu)

        // On the seller list the checks run in order and one branch applies: a draft shows resume,
        // else an inactive post shows resume, else an unavailable post shows copy, else share,
        // edit and copy. For example, isDraft 0, isActive 1 and isAvailable 0 shows only copy
        // among these. Items not named keep the visibility from the menu resource.
        if (listType.equals("SELLER", ignoreCase = true)) {
            if (post.isDraft == 1) {
                popup.menu.findItem(R.id.action_resume).setVisible(true)
            } else if (post.isActive == 0) {
                popup.menu.findItem(R.id.action_resume).setVisible(true)
            } else if (post.isAvailable == 0) {
                popup.menu.findItem(R.id.action_copy).setVisible(true)
            } else {
                popup.menu.findItem(R.id.action_share).setVisible(true)
                popup.menu.findItem(R.id.action_edit).setVisible(true)
                popup.menu.findItem(R.id.action_copy).setVisible(true)
            }


        } else {
            // Every other list type shows unsave and share and hides delete, whatever the post's
            // state.
            popup.menu.findItem(R.id.action_unsave_post).setVisible(true)
            popup.menu.findItem(R.id.action_share).setVisible(true)
            popup.menu.findItem(R.id.action_delete).setVisible(false)
        }

        // The click handler gets the post, its position and the anchor view so it can call back
        // into the methods below.
        popup.setOnMenuItemClickListener(PostMenuClick(this, post, position, requireViewById))
        popup.show()
    }

    /**
     * Tagged "setMarketPlaceFeedLike", so onStop cancels it along with that tag; PostLikeCallback
     * receives the list position.
     */
    fun unbookmarkPost(post: Post?, position: Int, requireViewById: View) {
        val call = NorviRex.apiClient.setMarketPlaceFeedBookMark(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().authToken,
            "" + post?.id,
            "unbookmark"
        )

        ApiCallManager.enqueue("setMarketPlaceFeedLike", call, PostLikeCallback(this, position))
    }

    /**
     * A null post is ignored; a non-null post with a null marketPlaceId throws at the !! before
     * any dialog or request.
     */
    fun removePost(post: Post?, position: Int) {
        if (post == null) {
            return
        }
        val call =
            NorviRex.apiClient.removeMarketPlacePost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                post.marketPlaceId!!
            )

        progressDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("removeMarketPlacePost", call, PostListRemoveCallback(this, position))
    }

    /**
     * Starts one request for the given page and datetime, both null for the first page, and marks
     * the screen as requesting and not loaded. The progress bar shows only when isListLoaded is
     * false on entry, as on the first load or when a previous load was never marked loaded; a
     * reload after the list was loaded keeps the bar hidden.
     */
    fun loadPosts(page: Long?, dateTime: Long?) {

        if (!isListLoaded) {
            progressBar!!.visibility = View.VISIBLE
        }
        isListLoaded = false
        isRequesting = true
        // SELLER and BUYER send sellerId to different endpoints; any other type, including
        // "SAVED_POST", fetches saved posts with no seller id. All three pass the same fixed 12 as
        // the last argument.
        val call: Call<JsonObject> = if (listType.equals("SELLER", ignoreCase = true)) {
            NorviRex.apiClient.getMyAllPost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                sellerId,
                page,
                dateTime,
                12
            )
        } else if (listType.equals("BUYER", ignoreCase = true)) {
            NorviRex.apiClient.getSellerActivePost(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                sellerId,
                page,
                dateTime,
                12
            )
        } else {
            NorviRex.apiClient.getMySavePostAll(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().authToken,
                page,
                dateTime,
                12
            )
        }
        // One tag serves all three list calls, so onStop cancels whichever is pending.
        ApiCallManager.enqueue("getMyAllPost", call, MyPostsCallback(this))
    }

    //show and hide empty view
    fun showEmptyState(show: Boolean, eventText: String) {
        // Resets margins to 0 and height to match_parent so the empty view fills its parent, pads
        // the detail text 25 dp on left, top and right with none at the bottom, and hides the
        // title.
        if (show) {
            val lp = viewEmpty.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(0, 0, 0, 0)
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT

            viewEmpty.layoutParams = lp

            tvDetail.setPadding(AppUtils.convertDpToPixel(this, 25), AppUtils.convertDpToPixel(this, 25), AppUtils.convertDpToPixel(this, 25), 0)
            viewEmpty.setBackgroundResource(R.color.white)
            viewEmpty.visibility = View.VISIBLE
            viewEmpty.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            tvDetail.text = eventText
            tvDetail.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))

            ivImage.setImageResource(R.drawable.team_insights_blank_state)
        } else {
            // Hiding leaves the layout params and padding as last set.
            viewEmpty.visibility = View.GONE
        }
    }

    // The names the screen's callbacks and listeners use for the members above.
    fun getPosts() = posts
    fun getPostAdapter() = postAdapter
    fun getEditRequestCode() = editRequestCode
    fun isPostUpdatedValue() = isPostUpdated
    val isListLoadedValue get() = isListLoaded
    /**
     * A property view over linkText, so writing either one changes the same value.
     */
    var shareLink: String
        get() = linkText
        set(value) { linkText = value }

    fun setPostUpdated(updated: Boolean) {
        isPostUpdated = updated
    }

    fun setHasChanges(changed: Boolean) {
        hasChanges = changed
    }

    /**
     * These aliases forward to the methods above with no added checks.
     */
    fun deletePost(post: Post?, position: Int) = removePost(post, position)
    fun copyPostById(id: Int) = copyPost(id)
    fun confirmCopyPost(id: Int) = showCopyConfirm(id)
    fun sharePostWithPermission() = checkStoragePermissionAndShare()

    /**
     * Static helpers let code holding an activity reference change its paging flags and stored
     * response; setting isListLoaded back to true is what lets onLoadMoreRequested page again
     * after loadPosts cleared it.
     */
    companion object {
        @JvmStatic
        fun setListLoaded(activity: ActivityPostListKt, loaded: Boolean) {
            activity.isListLoaded = loaded
        }

        @JvmStatic
        fun setRequesting(activity: ActivityPostListKt, requesting: Boolean) {
            activity.isRequesting = requesting
        }

        @JvmStatic
        fun getBaseResponse(activity: ActivityPostListKt) = activity.baseResponse

        @JvmStatic
        fun setBaseResponse(activity: ActivityPostListKt, response: BaseResponse?) {
            activity.baseResponse = response
        }

        @JvmStatic
        fun showEmptyState(activity: ActivityPostListKt, show: Boolean, eventText: String) = activity.showEmptyState(show, eventText)
    }
}
