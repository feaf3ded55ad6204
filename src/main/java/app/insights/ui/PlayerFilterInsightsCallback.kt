/*
 * Turns the player-filter response rows into the activity's filterData and tournament selection. A
 * row is kept when the activity has no association and no year set, or when the row has neither
 * id. Rows matching both ids also append their tournament id to the comma-separated tournamentIds,
 * and each new id is counted in selectedCount. When nothing is selected, a list of FilterModel
 * entries is built from the kept rows, made unique by numeric tournament id, and its checked
 * entries are counted. The options menu and views are then refreshed.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.FilterPlayerProfile
import com.orhanobut.logger.Logger
import org.json.JSONException

class PlayerFilterInsightsCallback(val activity: CurrentFormViewAllActivity, val dialog: Dialog?) :
    CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, data: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        // On error, filterData and the selection are left as they were.
        if (error != null) {
            // error occurs
            Logger.d("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }
        try {
            Logger.d("get-player-filter-insights ${data?.data}")
            val jsonArray = data?.jsonArray
            // filterData is cleared before parsing, so each response replaces the previous rows; a
            // null array leaves the list empty.
            activity.filterData.clear()
            if (jsonArray != null) {
                for (position in 0 until jsonArray.length()) {
                    val associationId = (jsonArray.getJSONObject(position).optString("association_id"))
                    val associationYearId =
                        (jsonArray.getJSONObject(position).optString("association_year_id"))

                    // With no association or year set on the activity, or none on the row, the row
                    // is kept. Otherwise only rows whose ids both match (ignoring case) are kept.
                    if ((activity.associationYearId == null && activity.associationId == null) || (associationId.isEmpty() && associationYearId.isEmpty())) {
                        val filterModel =
                            FilterPlayerProfile(jsonArray.getJSONObject(position))
                        activity.filterData.add(filterModel)
                    } else if (associationId!!.equals(
                            activity.associationId,
                            ignoreCase = true
                        ) && associationYearId!!.equals(activity.associationYearId, ignoreCase = true)
                    ) {
                        val filterModel =
                            FilterPlayerProfile(jsonArray.getJSONObject(position))
                        // tournamentIds grows as a comma-separated list without repeats. For
                        // example, "12" plus a row with 15 becomes "12,15" and selectedCount rises
                        // by one, while a second row with 12 changes nothing.
                        if (AppUtils.isEmpty(activity.tournamentIds)) {
                            activity.selectedCount = activity.selectedCount + 1
                            activity.tournamentIds = filterModel.tournamentId
                        } else {
                            if (!activity.tournamentIds!!.split(",").contains(filterModel.tournamentId)) {
                                activity.selectedCount = activity.selectedCount + 1
                                activity.tournamentIds =
                                    "${activity.tournamentIds},${filterModel.tournamentId}"
                            }
                        }
                        activity.filterData.add(filterModel)
                    }
                }


                // code for set check all items
                if (activity.selectedCount <= 0) {
                    if ("1".equals("1", true)) {
                        activity.filterModels = ArrayList()
                        for (item in activity.filterData.indices) {
                            val filterModel = activity.filterData[item] as FilterPlayerProfile
                            if (!AppUtils.isEmpty(filterModel.tournamentId)) {
                                val filterArray = FilterModel()
                                if ("1".equals(
                                        "1",
                                        true
                                    ) && filterModel.tournamentId.equals(activity.tournamentIds, true)
                                ) {
                                    // An entry is checked only when its tournament id equals the
                                    // whole tournamentIds string, ignoring case.
                                    filterArray.isCheck = true
                                } else {
                                    filterArray.isCheck = false
                                }
                                filterArray.id = filterModel.tournamentId
                                filterArray.name = filterModel.tournamentName

                                activity.filterModels.add(filterArray)
                            }
                        }

                        // The map is keyed by the id as an Int, so a later entry with the same id
                        // replaces the earlier value but keeps the first entry's position. An id
                        // that is not numeric makes toInt throw NumberFormatException.
                        val unique = LinkedHashMap<Int, FilterModel>()

                        for (filterArray in activity.filterModels) {
                            unique[filterArray.id.toInt()] = filterArray
                        }
                        activity.filterModels.clear()
                        activity.filterModels.addAll(unique.values)

                        // After this loop, selectedCount has grown by the number of checked unique
                        // entries.
                        for (filterArray in activity.filterModels) {
                            if (filterArray.isCheck) {
                                activity.selectedCount = activity.selectedCount + 1
                            }
                        }
                    }
                }
            }



            // Runs after any successful response, even when the array was null, so the menu and
            // views show the cleared filterData.
            activity.invalidateOptionsMenu()
            activity.updateViews()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
