/*
 * Handles the tournament gallery API reply for SelectTournamentGalleryKt. It rebuilds
 * activity.galleryItems from the reply's string array and installs a GalleryAdapter whose layout
 * and label depend on galleryType. An error, or an empty result, is shown through the activity's
 * empty view. The swipe-refresh spinner and the progress dialog are both closed whatever the
 * outcome.
 */
package app.tournament.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GalleryModelKt
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class GalleryResponseCallback(val activity: SelectTournamentGalleryKt, private val galleryType: String) : CallbackAdapter() {

    override fun onApiResponse(resp: ErrorResponse?, baseResponse: BaseResponse?) {
        // The spinner is stopped before branching, so a pull-to-refresh ends on the error path
        // too.
        if ((activity.findViewById<View>(R.id.swipeLayout) as SwipeRefreshLayout).isRefreshing)
            (activity.findViewById<View>(R.id.swipeLayout) as SwipeRefreshLayout).isRefreshing = false
        if (resp != null) {
            Logger.d("err $resp")
            AppUtils.hideProgress(activity.progressDialog)
            activity.toggleEmptyView(true, resp.message)
            return
        }

        // The Gson JsonArray is reserialized and parsed as an org.json JSONArray, and each element
        // is read as a plain string wrapped in a GalleryModelKt.
        val jsonArray = baseResponse!!.data as JsonArray
        Logger.d("getTournamentGallery $jsonArray")
        try {
            activity.galleryItems.clear()
            val jsonArr = JSONArray(jsonArray.toString())

            for (i in 0 until jsonArr.length()) {
                activity.galleryItems.add(GalleryModelKt(jsonArr.get(i) as String))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The existing adapter is notified after the clear, so an empty result shows an empty
        // list, while a non-empty result then replaces the adapter.
        activity.adapter?.notifyDataSetChanged()
        if (activity.galleryItems.size > 0) {
            val list = activity.galleryItems
            // The comparison ignores case, so "Logo" also picks the logo layout with label "s";
            // any other value gets the banner layout with label "l".
            if (galleryType.equals("logo", true)) {
                activity.adapter = GalleryAdapter(com.norvirex.fcl.R.layout.raw_tournamet_gallery_logo, list, activity, true)
                activity.adapter!!.label = "s"
                (activity.findViewById<View>(R.id.rvTeams) as RecyclerView).adapter = activity.adapter
            } else {
                activity.adapter = GalleryAdapter(com.norvirex.fcl.R.layout.raw_tournamet_gallery_banner, list, activity, true)
                activity.adapter!!.label = "l"
                (activity.findViewById<View>(R.id.rvTeams) as RecyclerView).adapter = activity.adapter
            }
            activity.toggleEmptyView(false, "")
        }
        AppUtils.hideProgress(activity.progressDialog)
    }
}
