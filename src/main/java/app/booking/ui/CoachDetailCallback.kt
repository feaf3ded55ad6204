/*
 * Fills the coach detail screen from an API response. The progress bar is hidden first. An error
 * or a payload that is not an object switches the activity to its empty state. A JSON object is
 * copied into activity fields and views and passed to the pager's cached info and media fragments,
 * and its media array feeds the image pager. Values such as city, academyTitle, selectedId,
 * contactNumber and the map coordinates stay on the activity for its other methods.
 */
package app.booking.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norvirex.android.util.CircleIndicator
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import app.main.booking.ui.CoachMediaFragment

class CoachDetailCallback(private val activity: CoachDetailActivity) : CallbackAdapter() {

	@SuppressLint("SetTextI18n")
	override fun onApiResponse(errResp: ErrorResponse?, response: BaseResponse?) {

		// Every response hides the spinner and shows the main layout; the error branch hides that
		// layout again.
		activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
		activity.findViewById<LinearLayout>(R.id.lnr_main).visibility = View.VISIBLE

		if (errResp != null) {
			Logger.d("getCoachDetail $errResp")
			val errorMessage = errResp.message
			activity.setEmptyState(true, errorMessage)
			activity.findViewById<LinearLayout>(R.id.lnr_main).visibility = View.GONE
		} else {
			Logger.d("getCoachDetail $response")
			// The safe cast turns any non-JsonObject data into null, which leads to the no-detail
			// empty state at the end.
			val responsObject: JsonObject? = response!!.data as? JsonObject
			activity.setEmptyState(false, "")
			if (responsObject != null) {
				try {
					// The Gson object is re-parsed into org.json so the opt* getters can supply
					// defaults for missing keys.
					val resp = JSONObject(responsObject.toString())
					try {
						activity.city = resp.optString("address")
						activity.academyTitle = resp.optString("center_name")
						// optInt gives 0 when created_by is absent.
						activity.selectedId = resp.optInt("created_by")
						activity.findViewById<TextView>(R.id.tvCenterTitle).text = activity.academyTitle
						activity.findViewById<TextView>(R.id.txt_location).text = activity.city
						// optString returns an empty string for a missing price, which shows as
						// N/A.
						if (AppUtils.isEmptyString(resp.optString("price"))) {
							activity.findViewById<TextView>(R.id.tvCost).text = "N/A"
						} else {
							activity.findViewById<TextView>(R.id.tvCost).text = resp.optString("price")
						}
						activity.showRatings(resp)
						activity.contactNumber = resp.optString("contact_number")
						activity.phoneNumber = resp.optString("contact_person_name")

						// The coordinates are only overwritten when present, so earlier
						// mapLatitude and mapLongitude values stay otherwise.
						if (!AppUtils.isEmptyString(resp.optString("latitude"))) {
							activity.mapLatitude = resp.optDouble("latitude")
						}
						if (!AppUtils.isEmptyString(resp.optString("longitude"))) {
							activity.mapLongitude = resp.optDouble("longitude")
						}

						// The label shows only for a present, nonzero distance. For example, "3.5"
						// shows 3.5Km while "0" hides the label. The raw string is displayed, not
						// the parsed double.
						if (!AppUtils.isEmptyString(resp.optString("distance")) && resp.optDouble("distance") != 0.0) {
							activity.findViewById<TextView>(R.id.tvKms).visibility = View.VISIBLE
							activity.findViewById<TextView>(R.id.tvKms).text = resp.optString("distance") + "Km"
						} else {
							activity.findViewById<TextView>(R.id.tvKms).visibility = View.GONE
						}
						activity.findViewById<TextView>(R.id.tvTotalViews).let {
							// A missing total_views becomes 0, giving "0 Views".
							it.text = "${resp.optInt("total_views")} Views"
							// pagerAdapter is asserted non-null, so a missing adapter throws here.
							activity.pagerAdapter!!.let {
								(it.getCachedFragment(0) as CoachInfoFragment?)?.let {
									if (it.isAdded) {
										it.bindDetails(resp, false)
									}
								}
								activity.pagerAdapter!!.let {
									(it.getCachedFragment(1) as CoachMediaFragment?)?.let {
										if (it.isAdded) {
											it.loadCoaches(resp)
										}
									}
									activity.pagerAdapter!!.let {
										(it.getCachedFragment(2) as CoachMediaFragment?)?.let {
											if (it.isAdded) {
												it.loadMedia(resp, "coaching_center/")
											}
										}

										// optJSONArray returns null when "media" is absent, so
										// no media is added before the image pager setup below.
										val arrMedia = resp.optJSONArray("media")


										// Each entry's type, url, uploader and orientation go into
										// a Media item, with an empty string for the fifth
										// argument.
										arrMedia?.let {
											for (i in 0 until it.length()) {
												val mediaObject = it.getJSONObject(i)
												val mediaData = Media(mediaObject.optInt("media_id"), mediaObject.optString("media_type"),
														mediaObject.optString("media"), mediaObject.optString("uploaded_by"), "", mediaObject.optString("orientation"))

												// Items are appended to the existing mediaList,
												// which is not cleared here.
												activity.mediaList.add(mediaData)
											}
										}
										// An empty list shows the default image and hides the
										// pager instead.
										if (activity.mediaList.size > 0) {
											// A new slide adapter is built and the indicator is
											// bound to the same pager.
											activity.coachAdapter = MediaSlidePagerAdapter(activity, activity.mediaList)
											activity.findViewById<ViewPager>(R.id.pagerImages).adapter = activity.coachAdapter
											activity.findViewById<CircleIndicator>(R.id.indicator).setViewPager(activity.findViewById<ViewPager>(R.id.pagerImages))
											activity.findViewById<ViewPager>(R.id.pagerImages).clipToPadding = false
										} else {
											activity.findViewById<ImageView>(R.id.ivDefault).visibility = View.VISIBLE
											activity.findViewById<ViewPager>(R.id.pagerImages).visibility = View.GONE
										}
									}
								}
							}
						}


					} catch (e: JSONException) {
						// getJSONObject in the media loop can throw. The error is only printed, so
						// views set before it keep their values and later steps are skipped.
						e.printStackTrace()
					}
				} catch (e: JSONException) {
					// This catch covers re-parsing the payload string into a JSONObject.
					e.printStackTrace()
				}

			} else {
				// The empty-state text comes from the fcl resources.
				activity.setEmptyState(true, activity.getString(com.norvirex.fcl.R.string.error_no_news_detail))
			}
		}
	}

}
