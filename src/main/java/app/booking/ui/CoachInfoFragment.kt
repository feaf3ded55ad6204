/*
 * Shows a coach or service detail panel filled from a JSONObject: an HTML description in a WebView
 * plus text rows for age group, duration, facilities and fees. The data container starts hidden
 * when the view is created. bindDetails reveals it, and bindOverview reveals it through
 * setEmptyState. bindDetails fills each row and uses "N/A" where a value is blank. bindOverview
 * keeps only the description and switches to an empty-state panel when there is none. Every lookup
 * goes through the nullable view, so a bind call before onViewCreated or after the view is
 * destroyed changes nothing.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.android.util.AppUtils.isNullOrEmpty
import org.json.JSONObject

class CoachInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.norvirex.fcl.R.layout.fragment_overview_coach, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewData stays hidden until a bind call supplies content, so the layout shows no blank
        // rows beforehand.
        view.findViewById<LinearLayout>(R.id.viewData).visibility = View.GONE
        setupWebView()
    }

    /**
     * Pinch zoom stays enabled while the on-screen zoom buttons are hidden, and vertical
     * scrollbars are turned off.
     */
    fun setupWebView() {
        view?.findViewById<WebView>(R.id.webView)?.apply {
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            isScrollbarFadingEnabled = true
            isVerticalScrollBarEnabled = false
        }
    }

    /**
     * Re-shows viewData, which onViewCreated hid. When isOverviewSection is true, the age,
     * duration and participant rows are hidden instead of filled. Facilities and fees are filled
     * in both cases.
     */
    fun bindDetails(data: JSONObject, isOverviewSection: Boolean) {
        view?.findViewById<LinearLayout>(R.id.viewData)?.visibility = View.VISIBLE
        // With a description, the divider and the WebView content appear. Without one, only the
        // divider is hidden and the WebView keeps whatever it last loaded.
        if (!isNullOrEmpty(data.optString("description"))) {
            view?.findViewById<ImageView>(R.id.ivDivider)?.visibility = View.VISIBLE
            view?.findViewById<WebView>(R.id.webView)?.loadData(data.optString("description"), "text/html", "UTF-8")
        } else {
            view?.findViewById<ImageView>(R.id.ivDivider)?.visibility = View.GONE
        }

        if (!isOverviewSection) {
            when {
                isNullOrEmpty(data.optString("age_group")) -> view?.findViewById<TextView>(R.id.tvGroupAgeDetail)?.text =
                    "N/A"
                else -> view?.findViewById<TextView>(R.id.tvGroupAgeDetail)?.text =
                    data.optString("age_group")
            }

            when {
                !isNullOrEmpty(data.optString("duration")) -> view?.findViewById<TextView>(R.id.tvDurationDetail)?.text =
                    data.optString("duration")
                else -> view?.findViewById<TextView>(R.id.tvDurationDetail)?.text = "N/A"
            }


        } else {
            view?.findViewById<TextView>(R.id.tvGroupAge)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvGroupAgeDetail)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvDuration)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvDurationDetail)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvParticipant)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvParticipantDetail)?.visibility = View.GONE
        }


        // optJSONArray yields null for a missing or non-array key, which leaves pFacilities empty
        // so the row falls back to N/A. Example: ["Pool","Gym"] builds two lines, each indented
        // two spaces, formatted through bullet_dot and joined by a newline.
        val facilities = data.optJSONArray("facilities")
        var pFacilities = ""
        if (facilities != null) {
            for (i in 0 until facilities.length()) {
                if (i == 0) {
                    pFacilities = "  " + getString(com.norvirex.fcl.R.string.bullet_dot, facilities.getString(i))
                } else {
                    pFacilities += "\n  " + getString(com.norvirex.fcl.R.string.bullet_dot, facilities.getString(i))
                }
            }
        }

        if (!isNullOrEmpty(pFacilities)) {
            view?.findViewById<TextView>(R.id.tvFacilitiesDetail)?.text = pFacilities
        } else {
            view?.findViewById<TextView>(R.id.tvFacilitiesDetail)?.text = "N/A"
        }

        // price_data takes precedence over the flat price field whenever it has at least one
        // entry. Each entry becomes price/months followed by g_type: price 500, months 3 and
        // g_type M give 500/3M inside bullet_rupee_dot, one line per entry.
        val prices = data.optJSONArray("price_data")
        if (prices != null && prices.length() > 0) {
            var fee = ""
            for (i in 0 until prices.length()) {
                val priceData = prices.optJSONObject(i)

                if (i == 0) {
                    fee = "  " + getString(
                        com.norvirex.fcl.R.string.bullet_rupee_dot,
                        priceData.optString("price") + "/" + priceData.optString("months") + priceData.optString(
                            "g_type"
                        )
                    )
                } else {
                    fee += "\n  " + getString(
                        com.norvirex.fcl.R.string.bullet_rupee_dot,
                        priceData.optString("price") + "/" + priceData.optString("months") + priceData.optString(
                            "g_type"
                        )
                    )
                }
            }
            if (!isNullOrEmpty(fee)) {
                view?.findViewById<TextView>(R.id.tvFeesDetail)?.text = fee
            } else {
                view?.findViewById<TextView>(R.id.tvFeesDetail)?.text = "N/A"
            }
        } else if (!isNullOrEmpty(data.optString("price"))) {
            view?.findViewById<TextView>(R.id.tvFeesDetail)?.text =
                getString(com.norvirex.fcl.R.string.rupees) + data.optString("price")
        } else {
            view?.findViewById<TextView>(R.id.tvFeesDetail)?.text = "N/A"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Used for the overview section. It shows the description, or the empty state with the
     * no_shop_found message when the description is blank. It then hides every detail row, the
     * divider, and the facilities and fees rows.
     */
    fun bindOverview(data: JSONObject) {

        if (isNullOrEmpty(data.optString("description"))) {
            val ss = getString(com.norvirex.fcl.R.string.no_shop_found)
            setEmptyState(true, ss)
        } else {
            view?.findViewById<WebView>(R.id.webView)
                ?.loadData(data.optString("description"), "text/html", "UTF-8")
            setEmptyState(false, "")
        }
        view?.findViewById<TextView>(R.id.tvGroupAge)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvGroupAgeDetail)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvDuration)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvDurationDetail)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvParticipant)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvParticipantDetail)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.ivDivider)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvFacilities)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvFacilitiesDetail)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvFees)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvFeesDetail)?.visibility = View.GONE
        // This runs after setEmptyState, so viewData is made visible only when there is a description.
        if (!isNullOrEmpty(data.optString("description"))) {
            view?.findViewById<LinearLayout>(R.id.viewData)?.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles between the empty-state panel and viewData. showEmpty true also sets the placeholder
     * image, the no_data title and the message as detail text. The false branch leaves those texts
     * as they are and only hides the panel.
     */
    fun setEmptyState(showEmpty: Boolean, message: String) {
        if (showEmpty) {
            view?.findViewById<View>(R.id.viewEmpty)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.viewData)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.ivImage)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.ivImage)
                ?.setImageResource(com.norvirex.fcl.R.drawable.overview_blankstate)
            view?.findViewById<TextView>(R.id.tvTitle)?.text = getString(com.norvirex.fcl.R.string.no_data)
            view?.findViewById<TextView>(R.id.tvDetail)?.text = message
        } else {
            view?.findViewById<View>(R.id.viewEmpty)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.viewData)?.visibility = View.VISIBLE
        }
    }
}
