/*
 * Handles the API result for a marketplace post detail request and fills the detail screen from
 * it. An error response or a response without a JSON body puts the activity into its empty state.
 * Otherwise the JSON is parsed with Gson into MarketPlaceDetailsData, stored on the activity, and
 * used to bind the post, seller, action buttons, cities and media pager. Button labels and
 * seller-section visibility depend on whether the signed-in user's id equals the seller's id. Any
 * exception during parsing or binding falls back to the empty state with the no-data message.
 */
package app.marketplace.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.booking.ui.MediaSlidePagerAdapter
import com.norvirex.android.view.Button
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.ExpandableTextView
import com.norvirex.android.view.TextView
import com.norvirex.android.viewindicator.ScrollingPagerIndicator
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class MarketPlacePostDetailCallback(private val activity: MarketPlacePostDetailActivity) : CallbackAdapter() {

    /**
     * The progress bar is hidden first, so it disappears on every outcome: error, missing body,
     * successful bind or caught exception.
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Hide progress bar
        activity.findViewById<View>(R.id.progressBar)!!.visibility = View.GONE

        // Error path logs, toasts the server message and shows the same message in the empty
        // state, then returns before any view is bound.
        if (errorResponse != null) {
            Logger.d("getMarketPlacePostDetails $errorResponse")
            AppUtils.showToast(activity, errorResponse.message, 1, false)

            // Show empty state with error message
            activity.invokeShowEmptyState(true, errorResponse.message)
            return
        }

        Logger.d("getMarketPlacePostDetails $baseResponse")
        val jsonObject = baseResponse!!.jsonObject

        // Hide empty state if visible
        activity.invokeShowEmptyState(false, "")

        // A successful call without a JSON body counts as no data, not as an error, and shows the
        // localized no_data text.
        if (jsonObject == null) {
            val noDataMessage = activity.getString(com.norvirex.fcl.R.string.no_data)
            activity.invokeShowEmptyState(true, noDataMessage)
            return
        }

        try {
            val gson = Gson()
            // The JSON object is turned back into a string and parsed by Gson; a payload that does
            // not match the model throws inside the try, so it ends in the empty state.
            val dataModel = gson.fromJson(
                jsonObject.toString(),
                MarketPlaceDetailsData::class.java
            )

            // The model is kept on the activity before binding, and later steps read it back
            // through activity.postDetails (cities and media).
            activity.postDetails = dataModel

            // Get data references
            val postDetailData = activity.postDetails?.marketPlaceData
            val userData = activity.postDetails?.sellerInfo

            // Setup post details
            postDetailData?.let { postData ->
                // Set title
                activity.findViewById<TextView>(R.id.tvPostTitle).text = postData.title
                // The title is asserted non-null here; a null title throws, and the catch below
                // turns that into the empty state.
                activity.invokeApplyTitleFont(postData.title!!)

                // Set date
                val postDate = "Posted on  " + AppUtils.convertDate(
                    postData.postedDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "dd-MM-yyyy hh:mm a"
                )
                // convertDate reformats the ISO-style timestamp into day-month-year with 12-hour
                // time and an AM/PM marker, after a fixed "Posted on" prefix.
                activity.findViewById<TextView>(R.id.tvPostDate).text = postDate

                // Set price
                val price = if (postData.price.isNullOrEmpty() || postData.price?.toDouble() == 0.0) {
                    "Price -"
                } else {
                    activity.getString(com.norvirex.fcl.R.string.price_rupees, postData.price)
                }
                activity.findViewById<TextView>(R.id.tvPrice).text = price

                // Set description
                activity.findViewById<ExpandableTextView>(R.id.tvDescription).text =
                    postData.description!!.trim()

                // Set total views
                if ((postData.totalView ?: 0) > 0) {
                    // A null totalView counts as 0, so the views label is only made visible for a
                    // positive count, e.g. 42 shows "42" with the eye icon at the start.
                    activity.findViewById<TextView>(R.id.tvTotalViews).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tvTotalViews).text = postData.totalView.toString()
                    activity.findViewById<TextView>(R.id.tvTotalViews).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppUtils.getDrawable(com.norvirex.fcl.R.drawable.ic_view_eye, activity), null, null, null
                    )
                }
            }

            // Setup seller or user details
            userData?.let { sellerData ->
                activity.findViewById<TextView>(R.id.tvPostByName).text = sellerData.name
                activity.findViewById<TextView>(R.id.tvLocation).text = sellerData.cityName

                // Load profile image
                if (AppUtils.isNullOrEmpty(sellerData.profilePhoto)) {
                    // A null or empty photo path shows the bundled placeholder; only a non-empty
                    // path is loaded remotely from the user_profile/ folder.
                    activity.findViewById<CircleImageView>(R.id.imgPostByIcon)
                        .setImageResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
                } else {
                    AppUtils.loadImage(
                        activity, sellerData.profilePhoto,
                        activity.findViewById<CircleImageView>(R.id.imgPostByIcon),
                        false, false, -1, false, null,
                        "m", "user_profile/"
                    )
                }
            }

            // Check current user and set appropriate buttons
            val norviRex = NorviRex.getInstance()
            // currentUser can be null when no one is signed in, which sends the flow to the
            // non-owner branch.
            val currentUser = norviRex.currentUser

            // Owner mode needs post data, seller data and a current user all present with matching
            // userId; any missing piece falls through to the viewer layout.
            if (postDetailData != null && userData != null && currentUser != null &&
                currentUser.userId == userData.userId) {

                // User is the post owner
                activity.findViewById<Button>(R.id.btnShare).visibility = View.VISIBLE
                // For the owner, Share is shown, the title is capped at 10 ems and the seller
                // block and its divider are hidden.
                activity.findViewById<TextView>(R.id.tvPostTitle).maxEms = 10
                activity.findViewById<ImageView>(R.id.imgSellerProfileDivider).visibility = View.GONE
                activity.findViewById<RelativeLayout>(R.id.rtlSellerProfile).visibility = View.GONE

                // Set appropriate button text
                if (postDetailData.isAvailable == 0) {
                    // Post is sold
                    activity.findViewById<Button>(R.id.btnPositive)
                        .text = activity.getString(com.norvirex.fcl.R.string.copy_post)
                    // Only a sold post (isAvailable 0) relabels both buttons; an available, active
                    // and published post relabels just the positive button, and any other flag
                    // combination keeps the previous labels.
                    activity.findViewById<Button>(R.id.btnNegative)
                        .text = activity.getString(com.norvirex.fcl.R.string.delete_post)
                } else if (postDetailData.isAvailable == 1 &&
                    postDetailData.isActive == 1 &&
                    postDetailData.isPublish == 1) {
                    // Post is available
                    activity.findViewById<Button>(R.id.btnPositive)
                        .text = activity.getString(com.norvirex.fcl.R.string.btn_mark_as_sold)
                }
            } else {
                // User is not the post owner
                activity.findViewById<ImageView>(R.id.imgSellerProfileDivider).visibility = View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.rtlSellerProfile).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvViewProfile).visibility = View.VISIBLE
                // postDetailData may be null in this branch, so the safe-call checks below
                // evaluate to false or null rather than throwing.
                activity.findViewById<TextView>(R.id.tvPostByName).maxEms = 8

                // Set button text based on availability
                if (postDetailData?.isAvailable == 0) {
                    // A sold post shows the sold label on the positive button instead of an
                    // action.
                    activity.findViewById<Button>(R.id.btnPositive)
                        .text = activity.getString(com.norvirex.fcl.R.string.sold)
                } else {
                    // A blank or missing actionButtonName, including when post data is null, falls
                    // back to the Buy Now string; otherwise the server-supplied label is used as
                    // is.
                    activity.findViewById<Button>(R.id.btnPositive).text =
                        if (postDetailData?.actionButtonName.isNullOrBlank()) {
                            activity.getString(com.norvirex.fcl.R.string.btn_buy_now)
                        } else {
                            postDetailData?.actionButtonName
                        }
                }

                // Viewers always get Share on the negative button, whatever the post state.
                activity.findViewById<Button>(R.id.btnNegative)
                    .text = activity.getString(com.norvirex.fcl.R.string.share)
            }

            // Show bottom layout
            activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.VISIBLE
            // The bottom bar and note are shown in both owner and viewer modes once binding gets
            // this far.
            activity.findViewById<TextView>(R.id.tvNote).visibility = View.VISIBLE

            // Setup city list if available
            if (activity.postDetails?.cities != null && !activity.postDetails?.cities!!.isEmpty()) {
                // Cities are copied to activity.cityList and turned into text by
                // invokeBuildCityText; a null or empty list leaves the city views untouched.
                activity.cityList = activity.postDetails?.cities
                val cityText = activity.invokeBuildCityText(activity.cityList)
                activity.findViewById<TextView>(R.id.tvCity).text = cityText
                activity.findViewById<RecyclerView>(R.id.rvCities).visibility = View.VISIBLE
            }

            // Setup images carousel
            val mediaList = activity.postDetails?.marketPlaceMedia
            if (mediaList != null && !mediaList.isEmpty()) {
                // The adapter is kept on the activity and its mediaFolder is set to marketplace/
                // before the pager receives it.
                activity.imagePagerAdapter = MediaSlidePagerAdapter(activity, activity.postDetails?.marketPlaceMedia)
                activity.imagePagerAdapter!!.mediaFolder = "marketplace/"

                activity.findViewById<ViewPager>(R.id.pagerImages)!!.adapter = activity.imagePagerAdapter
                // The indicator is attached only after the pager has its adapter, and it is given
                // the same pager view.
                activity.findViewById<ScrollingPagerIndicator>(R.id.indicator)!!.attachToPager(activity.findViewById(R.id.pagerImages))
                activity.findViewById<ViewPager>(R.id.pagerImages)!!.setClipToPadding(false)
            } else {
                // Without media, the default image replaces the pager, which is hidden.
                activity.findViewById<ImageView>(R.id.ivDefault)!!.visibility = View.VISIBLE
                activity.findViewById<ViewPager>(R.id.pagerImages)!!.visibility = View.GONE
            }

        } catch (ex: Exception) {
            // Views bound before the failure keep their values; the empty state with the no-data
            // text is shown on top.
            ex.printStackTrace()
            activity.invokeShowEmptyState(true, activity.getString(com.norvirex.fcl.R.string.no_data))
        }
    }


}
