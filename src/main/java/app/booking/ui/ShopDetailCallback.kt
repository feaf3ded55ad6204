/*
 * Fills the shop detail screen from the shop detail API reply. Everything runs inside
 * activity.run, so bare names such as progressBar, title or mediaList are the activity's own views
 * and fields. An error shows the empty view and hides the content; a missing or non-object payload
 * shows the no-shop-detail message. Otherwise the JSON is copied into activity fields and views,
 * handed to the attached info and media tabs and turned into the image pager, and only then are
 * the app bar listener and styled title set up.
 */
package app.booking.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CricketShopDetailActivity
import com.norvirex.norvirex.model.Media
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_cricket_shop_detail.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.main.booking.ui.CoachMediaFragment

class ShopDetailCallback(private val activity: CricketShopDetailActivity) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        activity.run {
            // The spinner is hidden and the content shown before branching, so the error branch
            // must hide lnr_main again.
            progressBar.visibility = View.GONE
            lnr_main.visibility = View.VISIBLE
            errorResponse?.let {
                com.orhanobut.logger.Logger.d("getGroundDetail $errorResponse")
                updateEmptyView(true, it.message)
                lnr_main.visibility = View.GONE
                // Because run is inline, this return leaves onApiResponse itself.
                return
            }
            com.orhanobut.logger.Logger.d("getGroundDetail $baseResponse")

            // A data payload that is missing or not a JsonObject becomes null here and leads to
            // the no-shop-detail message.
            val mDetail = baseResponse!!.data as? JsonObject
            updateEmptyView(false, "")
            if (mDetail != null) {
                try {
                    // Converted from the Gson tree to org.json via its text; the opt getters below
                    // then yield an empty string, 0 or NaN for missing keys instead of throwing.
                    val jsonObject = JSONObject(mDetail.toString())
                    address = jsonObject.optString("address")
                    city = jsonObject.optString("city_name")
                    itemId = jsonObject.optInt("created_by")
                    title = jsonObject.optString("shop_name")
                    primaryNumber = jsonObject.optString("primary_mobile")
                    secondaryNumber = jsonObject.optString("secondary_mobile")
                    landlineNumber = jsonObject.optString("land_line_no")
                    txt_location.text = address
                    tvName.text = title
                    tvAddress.text = address
                    showRating(jsonObject)
                    if (AppUtils.isEmptyString(jsonObject.optString("description"))) {
                        webDesc.visibility = View.GONE
                    } else {
                        webDesc.loadData(jsonObject.optString("description"), "text/html", "UTF-8")
                    }

                    // For example, total_views 42 gives "42 Views", and a missing key gives "
                    // Views".
                    tvTotalViews.text = "${jsonObject.optString("total_views")} Views"
                    // Hidden for an empty string or exactly 0.0; otherwise the raw text is shown,
                    // so "2.5" shows "2.5Km".
                    if (AppUtils.isEmptyString(jsonObject.optString("distance")) || jsonObject.optDouble("distance") == 0.0) {
                        tvKms.visibility = View.GONE
                    } else {
                        tvKms.visibility = View.VISIBLE
                        tvKms.text = "${jsonObject.optString("distance")}Km"
                    }

                    // getCachedFragment may give null; a tab fragment is bound only when it exists
                    // and is attached, and tabAdapter must not be null or the !! throws.
                    val infoFragment = tabAdapter!!.getCachedFragment(0) as CoachInfoFragment?
                    if (infoFragment?.isAdded == true) {
                        infoFragment.bindOverview(jsonObject)
                    }

                    val mediaFragment = tabAdapter!!.getCachedFragment(1) as CoachMediaFragment?
                    if (mediaFragment?.isAdded == true) {
                        mediaFragment.loadMedia(jsonObject, "coaching_center/")
                    }

                    // The default coordinates are replaced only when the reply carries a non-empty
                    // value.
                    if (!AppUtils.isEmptyString(jsonObject.optString("latitude")))
                        defaultLatitude = jsonObject.optDouble("latitude")
                    if (!AppUtils.isEmptyString(jsonObject.optString("longitude")))
                        defaultLongitude = jsonObject.optDouble("longitude")

                    // Each contact card is only ever made visible here, never hidden, so an empty
                    // number leaves the card as it was.
                    if (!AppUtils.isEmptyString(primaryNumber)) {
                        cardPrimary.visibility = View.VISIBLE
                        tvContactPrimary.text = primaryNumber
                    }

                    if (!AppUtils.isEmptyString(secondaryNumber)) {
                        cardSecondary.visibility = View.VISIBLE
                        tvContactSecondary.text = secondaryNumber
                    }

                    if (!AppUtils.isEmptyString(landlineNumber)) {
                        cardLandLine.visibility = View.VISIBLE
                        tvContactLandLine.text = landlineNumber
                    }

                    // An absent "media" array or a non-object entry is skipped, so the app bar
                    // setup and the pager below still run.
                    val jMediaArray = jsonObject.optJSONArray("media") ?: JSONArray()
                    for (i in 0 until jMediaArray.length()) {
                        val jMedia = jMediaArray.optJSONObject(i) ?: continue
                        val media = Media(
                                jMedia.optInt("media_id"),
                                jMedia.optString("media_type"),
                                jMedia.optString("media"),
                                jMedia.optString("uploaded_by"),
                                "",
                                jMedia.optString("orientation")
                        )
                        mediaList.add(media)
                    }

                    setupAppBarListener()
                    applyStyledTitle()

                    // With at least one media item, a new adapter kept in shopDetailHolder drives
                    // the pager and its indicator; with none, the default image takes the pager's
                    // place.
                    if (mediaList.size > 0) {
                        shopDetailHolder = MediaSlidePagerAdapter(this, mediaList)
                        pagerImages.adapter = shopDetailHolder
                        indicator.setViewPager(pagerImages)
                        pagerImages.clipToPadding = false
                    } else {
                        ivDefault.visibility = View.VISIBLE
                        pagerImages.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                updateEmptyView(true, getString(R.string.error_no_shop_detail))
            }
        }
    }

}
