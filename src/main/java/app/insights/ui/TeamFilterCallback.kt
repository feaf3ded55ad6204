/*
 * Applies the team filter response to the team insights activity. It rebuilds filterData from the
 * returned profiles. Every row is kept when the activity has no association ids or the row has
 * none; otherwise only rows whose association and year match, ignoring case, are kept. Matching
 * rows also extend the comma-joined tournamentIds and tournamentCount. When tournamentCount is
 * above zero, a checked FilterModel is built for each tournament and deduplicated by id, and
 * finally the options menu and filter view are refreshed.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.FilterPlayerProfile
import com.orhanobut.logger.Logger
import org.json.JSONException

class TeamFilterCallback(private val activity:TeamInsighsActivity, private val progressDialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The dialog is dismissed first so that it closes on both the error path and the success
        // path.
        AppUtils.dismissProgressDialog(progressDialog)
        if (errorResponse!=null) {
            Logger.d("err $errorResponse")
            // On error, filterData is left unchanged and neither the menu nor the filter view is
            // refreshed.
            AppUtils.showToast(activity,errorResponse.message,1,false)
            return
        }

        try {
            val jsonArray = baseResponse!!.jsonArray
            Logger.d("","onApiResponse: $jsonArray")
            // filterData is cleared so that each response replaces the list, but tournamentIds and
            // tournamentCount are not reset here and carry over between calls.
            activity.filterData.clear()
            for (i in 0 until jsonArray!!.length()) {
                var associationId = jsonArray.getJSONObject(i).optString("association_id")
                var associationYearId = jsonArray.getJSONObject(i).optString("association_year_id")
                // && binds tighter than ||, so a row is kept if both activity ids are null or both
                // row ids are empty. Example: activity ids null and null keep every row.
                if (activity.associationYearId==null && activity.associationId==null || associationId.isEmpty() && associationYearId.isEmpty()){
                    val profile = FilterPlayerProfile(jsonArray.getJSONObject(i))
                    activity.filterData.add(profile)
                }else{
                    // equals with ignoreCase true never matches a null activity id against a row
                    // id, because optString returns a non-null string.
                    if (associationId!!.equals(activity.associationId,true)){
                        if (associationYearId!!.equals(activity.associationYearId, true)) {
                            val profile = FilterPlayerProfile(jsonArray.getJSONObject(i))
                            // Example: ids "12" then "15" give "12,15" and a count of 2.
                            // The joined string is split on commas before the membership test.
                            if (AppUtils.isEmptyString(activity.tournamentIds)) {
                                activity.tournamentCount = activity.tournamentCount + 1
                                activity.tournamentIds = profile.tournamentId
                            }else if(!activity.tournamentIds!!.split(",").contains(profile.tournamentId)){
                                activity.tournamentCount = activity.tournamentCount + 1
                                activity.tournamentIds = activity.tournamentIds + "," + profile.tournamentId
                            }
                            activity.filterData.add(profile)
                        }
                    }
                }
            }

            if (activity.tournamentCount > 0) {
                val listFilter: ArrayList<FilterModel> = ArrayList()
                activity.tournamentFilters = listFilter
                for (team in activity.filterData) {
                    // Rows without a tournament id are left out of the filter list.
                    if (!AppUtils.isEmptyString(team.tournamentId)) {
                        val model = FilterModel()
                        model.check = true
                        model.id = team.tournamentId
                        model.name = team.tournamentName
                        activity.tournamentFilters.add(model)
                    }
                }

                // keyed by id to drop duplicate tournaments while keeping order
                val assoc= LinkedHashMap<Int,FilterModel>()
                for (model in activity.tournamentFilters) {
                    // put on an existing key replaces the model but keeps the key's first
                    // position, so for each id the last model lands in the first slot.
                    assoc.put(model.id.toInt(),model)
                }
                activity.tournamentFilters.clear()
                activity.tournamentFilters.addAll(assoc.values)
            }
            // This runs on every parsed response, whether or not any tournament was found, so the
            // menu and filter view reflect the new filterData.
            activity.invalidateOptionsMenu()
            activity.updateFilterView()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
