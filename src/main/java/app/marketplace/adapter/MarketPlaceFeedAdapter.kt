/*
 * Binds a two-type RecyclerView feed of marketplace entries: header rows with location text and
 * shortcut actions, and post rows with title, price, cities, media, engagement counts and an
 * action button. The layout for each view type comes from a map filled in init and read in
 * onCreateDefViewHolder(), while convert() branches on the holder's view type to fill the row.
 * Each bind first reports a view event through FeedActionListener. Taps on inner views are
 * registered as child clicks on the holder, so the adapter's child-click listener receives them. A
 * post's isAvailable value drives bookmark, action-button and overlay visibility, and the action
 * button's look depends on whether the logged-in user's sellerId equals the post's.
 */
package app.marketplace.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.model.City
import com.norvirex.fcl.R

import com.norvirex.android.util.AppUtils
import com.ablanco.zoomy.Zoomy
import com.orhanobut.logger.Logger
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList
import java.util.HashMap

/**
 * The listener must be non-null by the time any row binds, because convert() dereferences it with
 * !! on every call.
 */
class MarketPlaceFeedAdapter(
    var listener: FeedActionListener?,
    dataList: MutableList<MarketPlaceFeed>
) :
    BaseMultiItemQuickAdapter<MarketPlaceFeed, MarketPlaceFeedAdapter.FeedViewHolder>(
        dataList
    ) {

    /**
     * Holds the same list reference that is passed to the base adapter, not a copy.
     */
    private val feedList: MutableList<MarketPlaceFeed> = dataList
    /**
     * HTML font-colored pipe separator padded with non-breaking spaces (&#160), assigned in init.
     */
    private var highlightSeparator: String = ""
    private var separator: String = ""
    /**
     * Stays 0 when the app is logged out at construction time; otherwise it holds the current
     * user's id. It is read once in init, so a later login or logout does not change it.
     */
    private var userId = 0
    private val initialized = true
    /**
     * Maps each view type to its layout resource; onCreateDefViewHolder() reads it, and a type
     * missing from it fails at that lookup's !!.
     */
    private val layoutByViewType = HashMap<Int, Int>()

    /**
     * Each type is registered twice, once in the local map read by onCreateDefViewHolder() for inflation and once
     * through addItemType().
     */
    init {
        layoutByViewType[MarketPlaceFeed.TYPE_HEADER] =
            R.layout.raw_market_header
        layoutByViewType[MarketPlaceFeed.TYPE_POST] =
            R.layout.raw_market_post_feed
        addItemType(
            MarketPlaceFeed.TYPE_HEADER,
            R.layout.raw_market_header
        )
        addItemType(MarketPlaceFeed.TYPE_POST, R.layout.raw_market_post_feed)

        highlightSeparator = "<font color='#14987D'>&#160&#160 | &#160&#160</font>"
        separator = "<font color='#444444'>&#160&#160 | &#160&#160</font>"

        // currentUser is only dereferenced when not logged out, and !! makes a null user at that
        // point throw.
        if (!NorviRex.getInstance().isLoggedOut) {
            userId = NorviRex.getInstance().currentUser!!.userId
        }
    }

    /**
     * Post rows are filled top to bottom: engagement, bookmark, saved-collection banner, texts,
     * the full image or the three-image grid, the city list, and finally the visibility rules
     * driven by isAvailable. Header rows only get texts, icons and click targets.
     */
    override fun convert(holder: FeedViewHolder, item: MarketPlaceFeed) {
        // Fires on every bind, including rebinds after scrolling, so one item can report
        // NEWS_FEED_VIEW many times.
        listener!!.onFeedEvent(item.id, "NEWS_FEED_VIEW", item)

        val viewType = holder.itemViewType
        val data = item.marketPlaceData
        // Nullable: when marketPlaceData is null, isAvailable is null, so comparisons with 1 and
        // with 0 below are both false.
        val isAvailable = data?.isAvailable

        if (viewType == MarketPlaceFeed.TYPE_POST) {

            // In this adapter library's holder, setGone takes a visibility flag: true shows the
            // view, false hides it (GONE). Every setGone call below follows that meaning.
            bindEngagement(holder, item)
            holder.setGone(R.id.tvNewsType, false)



            holder.addOnClickListener(*intArrayOf(R.id.imgBookMark))
            // The bookmark icon is visible only for posts whose isAvailable is exactly 1.
            holder.setGone(R.id.imgBookMark, isAvailable==1)
            if (item.isBookmark == 0) {
                holder.setImageResource(R.id.imgBookMark, R.drawable.ic_bookmark_empty)
            } else {
                holder.setImageResource(R.id.imgBookMark, R.drawable.ic_bookmark_fill)
            }

            // The banner is shown right away. The holder's Handler then runs FeedCollectionUpdater
            // with this layout and item after 3000 ms on the thread that bound the row.
            if (item.isViewSavedCollection) {

                val rtlSavedCollection = holder.getView(R.id.rtlSavedCollection) as RelativeLayout
                val tvViewSavedCollection = holder.getView(R.id.tvViewSavedCollection) as TextView
                tvViewSavedCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getDrawable(
                        R.drawable.ic_right_arrow_white,
                        mContext
                    ),
                    null
                )
                AppUtils.showView(rtlSavedCollection)
                Handler().postDelayed(
                    FeedCollectionUpdater(
                        rtlSavedCollection,
                        item
                    ), 3000
                )
            }

            holder.setText(R.id.tvCardTitle, Html.fromHtml(data?.title))
            holder.setText(R.id.tvPrice, if (data?.price.isNullOrEmpty() || data?.price?.toDouble() == 0.0) "Price -" else mContext.getString(R.string.price_rupees, data?.price))

            // With cities A, B and C this shows "A +2 more"; a single city shows just its name.
            holder.setText(R.id.tvCity, formatCityNames(data?.cities))

            val tvCity = holder.getView(R.id.tvCity) as TextView
            tvCity.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.getDrawable(
                    R.drawable.ic_location_white_18,
                    mContext
                ), null, null, null
            )

            // The full image starts visible; the multi-image branch below hides it again when
            // there are more than two media items.
            holder.setGone(R.id.ivFullImage, true)
            val ivFullImage = holder.getView(R.id.ivFullImage) as SquaredImageView
            // Pinch zoom on the full image is registered only for posts whose isAvailable is 1.
            if (isAvailable == 1) {
                // The Zoomy builder is only used when w is an Activity, since it is given w as an
                // Activity.
                if (mContext is Activity) {
                    val builder = Zoomy.Builder(mContext as Activity)
                    builder.target(ivFullImage)
                    builder.register()
                }

            }

            val marketPlaceMedia = data?.marketPlaceMedia
            // With no media, or with media whose first URL is empty, the placeholder is shown in
            // ivFullImage.
            if (marketPlaceMedia != null && !marketPlaceMedia.isEmpty()) {
                val mediaList = marketPlaceMedia
                if(mediaList.size>0){
                    val media  = mediaList[0]
                    if (!AppUtils.isEmptyString(media.mediaUrl)) {
                        // Only the first media item feeds the full image.
                        AppUtils.loadImage(
                            mContext,
                            media.mediaUrl,
                            ivFullImage,
                            true,
                            true,
                            -1,
                            false,
                            null,
                            "sq",
                            "marketplace/"
                        )
                    } else {
                        holder.setImageResource(R.id.ivFullImage, R.drawable.ic_placeholder_player)
                    }
                }


            }else{
                holder.setImageResource(R.id.ivFullImage, R.drawable.ic_placeholder_player)
            }

            // Both branches leave layAction visible, and only the non-empty branch sets the button
            // label. The isAvailable rule near the end of this method then sets its final
            // visibility.
            if (!AppUtils.isEmptyString(data?.actionButtonName)) {
                holder.setGone(R.id.layAction, true)
                holder.setText(R.id.btnAction, data?.actionButtonName)
            } else {
                holder.setGone(R.id.layAction, true)
            }
            val tvActionButton = holder.getView(R.id.btnAction) as TextView
            // The green styling with the WhatsApp icon and the set_your_status label applies only
            // when the logged-in user's sellerId is non-null and equal to the post's sellerId.
            // Logged-out users and other viewers get a plain dark button with no icon.
            if (!NorviRex.getInstance().isLoggedOut) {
                val sellerId = NorviRex.getInstance().currentUser.sellerId
                if (sellerId != null && sellerId == data?.sellerId) {

                    holder.setText(R.id.btnAction, mContext.getString(R.string.set_your_status))
                    tvActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppUtils.getDrawable(
                            R.drawable.whatsapp_white,
                            mContext
                        ), null, null, null
                    )
                    holder.setBackgroundColor(
                        R.id.layAction,
                        ContextCompat.getColor(mContext,  R.color.whats_app_color)
                    )
                    holder.setBackgroundColor(
                        R.id.btnAction,
                        ContextCompat.getColor(mContext, R.color.whats_app_color)
                    )

                } else {
                    tvActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    holder.setBackgroundColor(
                        R.id.layAction,
                        ContextCompat.getColor(mContext, R.color.dark_bold_text)
                    )
                    holder.setBackgroundColor(
                        R.id.btnAction,
                        ContextCompat.getColor(mContext, R.color.dark_bold_text)
                    )
                }
            }else{
                tvActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                holder.setBackgroundColor(
                    R.id.layAction,
                    ContextCompat.getColor(mContext,R.color.dark_bold_text)
                )
                holder.setBackgroundColor(
                    R.id.btnAction,
                    ContextCompat.getColor(mContext, R.color.dark_bold_text)
                )
            }

            // Child clicks for the action button, the city chip, the city list and the
            // saved-collection banner are registered on every bind.
            holder.addOnClickListener(*intArrayOf(R.id.layAction))
            holder.addOnClickListener(*intArrayOf(R.id.cvCity))
            holder.addOnClickListener(*intArrayOf(R.id.rvCities))
            holder.addOnClickListener(*intArrayOf(R.id.rtlSavedCollection))

            // More than two media items switch to the three-slot grid and hide the full image. Two
            // or fewer keep the full image and hide the grid.
            if ((data?.marketPlaceMedia?.size?:0) > 2) {
                holder.setGone(R.id.lnrMultiImageView, true)
                holder.setGone(R.id.ivFullImage, false)

                val mediaList = data!!.marketPlaceMedia!!
                if(mediaList.size>0){
                    val media  = mediaList[0]
                    // The first slot uses the "sq" argument and the other two use "m". Only slot
                    // one falls back to the placeholder when its URL is empty; slots two and three
                    // keep whatever was last loaded into them.
                    if (!AppUtils.isEmptyString(media.mediaUrl)) {
                        val ivImageOne = holder.getView(R.id.ivImageOne) as ImageView
                        AppUtils.loadImage(
                            mContext,
                            media.mediaUrl,
                            ivImageOne,
                            true,
                            true,
                            -1,
                            false,
                            null,
                            "sq",
                            "marketplace/"
                        )
                    } else {
                        holder.setImageResource(R.id.ivImageOne, R.drawable.ic_placeholder_player)
                    }
                }

                if(mediaList.size>1){
                    val media  = mediaList[1]
                    if (!AppUtils.isEmptyString(media.mediaUrl)) {
                        val ivImageTwo = holder.getView(R.id.ivImageTwo) as ImageView
                        AppUtils.loadImage(
                            mContext,
                            media.mediaUrl,
                            ivImageTwo,
                            true,
                            true,
                            -1,
                            false,
                            null,
                            "m",
                            "marketplace/"
                        )
                    }
                }

                if(mediaList.size>2){
                    val media  = mediaList[2]
                    if (!AppUtils.isEmptyString(media.mediaUrl)) {
                        val ivImageThree = holder.getView(R.id.ivImageThree) as ImageView
                        AppUtils.loadImage(
                            mContext,
                            media.mediaUrl,
                            ivImageThree,
                            true,
                            true,
                            -1,
                            false,
                            null,
                            "m",
                            "marketplace/"
                        )
                    }
                }

                // Beyond three items the third slot gets a tinted background, the overlay and a
                // count badge. For example, 5 media items show "+2". Otherwise the tint, overlay
                // and badge are cleared, since recycled holders may still show them.
                if (mediaList.size > 3) {
                    holder.setBackgroundColor(R.id.ivImageThree, ContextCompat.getColor(mContext, R.color.red_5cad2112))
                    holder.setGone(R.id.tvMoreImages, true)
                    holder.setGone(R.id.frmOverlay, true)
                    holder.setText(R.id.tvMoreImages, "+" + (mediaList.size - 3))

                } else {
                    holder.setBackgroundColor(R.id.ivImageThree, Color.TRANSPARENT)
                    holder.setGone(R.id.tvMoreImages, false)
                    holder.setGone(R.id.frmOverlay, false)
                }

            } else {
                holder.setGone(R.id.lnrMultiImageView, false)
            }

            // A vertical city list with a new CityAdapter is built on each bind for posts with
            // more than one city. Single-city posts leave rvCities as it was, and the next two
            // lines choose which city view is visible.
            if ((data?.cities?.size?:0) > 1) {
                val rvCities = holder.getView(R.id.rvCities) as RecyclerView
                rvCities.setLayoutManager(
                    LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                )
                val adapter = MarketPlacePostDetailActivity.CityAdapter(
                    R.layout.raw_city,
                    data!!.cities!!
                )
                adapter.openLoadAnimation(2)

                rvCities.setAdapter(adapter)
            }

            // The city chip shows when isShowAllCities is false, and the full list shows when it
            // is true.
            holder.setGone(R.id.cvCity, !item.isShowAllCities)
            holder.setGone(R.id.rvCities, item.isShowAllCities)

            // Final visibility rules: the action area shows only when isAvailable is 1, the full
            // overlay only when it is 0, and the image overlay only when it is 0 with fewer than
            // two media items.
            holder.setGone(R.id.layAction, isAvailable==1)
            holder.setGone(R.id.frmFullOverlay, isAvailable==0)
            holder.setGone(R.id.ivFullImageOverLay, isAvailable==0 && (data?.marketPlaceMedia?.size?:0)<2)

        } else if (viewType == MarketPlaceFeed.TYPE_HEADER) {
            // The header's cities value is formatted into the today_posts_in string; the header
            // also has four tappable views registered below.
            holder.setText(R.id.tvPostLocation, mContext.getString(R.string.today_posts_in,item.cities))
            holder.setText(R.id.tvChangeLocation, item.locationText)
            (holder.getView(R.id.tvWhatsInMarketPlace) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.getDrawable(
                    R.drawable.help_gray_18,
                    mContext
                ), null, null, null
            )

            (holder.getView(R.id.tvPost) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.getDrawable(
                    R.drawable.ic_plus_button_14,
                    mContext
                ), null, null, null
            )
            (holder.getView(R.id.tvYou) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.getDrawable(
                    R.drawable.ic_user_icon_14,
                    mContext
                ), null, null, null
            )

            holder.addOnClickListener(*intArrayOf(R.id.tvWhatsInMarketPlace))
            holder.addOnClickListener(*intArrayOf(R.id.tvPost))
            holder.addOnClickListener(*intArrayOf(R.id.tvYou))
            holder.addOnClickListener(*intArrayOf(R.id.tvChangeLocation))


        }
    }

    /**
     * The layout comes from layoutByViewType, so a view type that init did not register throws
     * here.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int): FeedViewHolder {
        Logger.d("VIEW TYPE $i")
        val view = getItemView(layoutByViewType[i]!!, parent)
        val v = FeedViewHolder(view, i)
        if (v.itemViewType == MarketPlaceFeed.TYPE_POST) {

        }
        return v
    }

    /**
     * Returns the first city's name, plus " +N more" where N is the number of remaining cities, or
     * "" for a null or empty list. For example, four cities give "First +3 more".
     */
    fun formatCityNames(cities: ArrayList<City>?): String {
        var text = ""
        if (cities != null && !cities.isEmpty()) {

            val size = cities.size

            if (size > 1) {
                text = " +" + (size - 1) + " more"
            }

            return cities[0].cityName + text
        }
        return ""
    }

    /**
     * The likes text is blank when totalLikes is 0 or less. The like icon is the filled drawable
     * only when isLike is 1. The views count row is visible and its text set only when totalViews
     * is above 0, so a hidden row keeps any earlier text.
     */
    fun bindEngagement(holder: BaseViewHolder, feed: MarketPlaceFeed) {
        if (feed.totalLikes > 0) {
            holder.setText(R.id.tvLikes, "${feed.totalLikes}")
        } else {
            holder.setText(R.id.tvLikes, "")
        }
        holder.setText(R.id.tvDateTime, feed.publishedDate)
        (holder.getView(R.id.tvLike) as TextView).setCompoundDrawablesWithIntrinsicBounds(
            if (feed.isLike == 1) R.drawable.like_filled_news_feed else R.drawable.like_newsfeed,
            0,
            0,
            0
        )
        holder.addOnClickListener(*intArrayOf(R.id.layLike))
        holder.addOnClickListener(*intArrayOf(R.id.layShare))
        holder.addOnClickListener(*intArrayOf(R.id.layLikes))
        holder.setGone(R.id.layViews, feed.totalViews > 0)
        if (feed.totalViews > 0) {
            holder.setText(R.id.tvViews, "${feed.totalViews}")
        }
    }

    /**
     * The i argument is not stored; the holder's itemViewType, which convert() branches on, comes
     * from RecyclerView.
     */
    inner class FeedViewHolder(playerView: View, i: Int) : BaseViewHolder(playerView) {

    }

    /**
     * convert() calls onFeedEvent with the item's id, the action "NEWS_FEED_VIEW" and the item
     * itself each time a row is bound.
     */
    interface FeedActionListener {
        fun onFeedEvent(descId: String?, actionType: String?, feed: MarketPlaceFeed?)

    }
}
