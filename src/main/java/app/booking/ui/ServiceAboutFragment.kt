/*
 * Shows the about section of a service. The host passes a JSON detail object to showDetails, which
 * fills four text views: location, matches, experience and charges. Each field falls back to N/A
 * when its value is empty. The views are reached through Kotlin synthetic properties, so
 * showDetails only works once onCreateView has made the view.
 */
package app.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import kotlinx.android.synthetic.main.fragment_service_about.*
import org.json.JSONObject

class ServiceAboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_service_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * optString yields an empty string for a missing key, so each absent field shows N/A.
     */
    fun showDetails(jsonDetail: JSONObject) {
        if (AppUtils.isEmpty(jsonDetail.optString("city_name"))) {
            tvLocation.text = "N/A"
        } else {
            tvLocation.text = jsonDetail.optString("city_name")
        }

        if (AppUtils.isEmpty(jsonDetail.optString("matches_count"))) {
            tvMatches.text = "N/A"
        } else {
            tvMatches.text = jsonDetail.optString("matches_count")
        }

        if (!AppUtils.isEmpty(jsonDetail.optString("experience"))) {
            // For example, experience "5" becomes "5" followed by a space and the yrs string.
            tvExperience.text = jsonDetail.optString("experience") + " " + getString(R.string.yrs)
        } else {
            tvExperience.text = "N/A"
        }
        if (!AppUtils.isEmpty(jsonDetail.optString("price"))) {
            // The rupees string is put before the price with no space. For example, price "500"
            // shows as that string followed by 500.
            tvCharges.text = getString(R.string.rupees) + jsonDetail.optString("price")
        } else {
            tvCharges.text = "N/A"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
