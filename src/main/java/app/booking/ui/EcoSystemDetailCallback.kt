/*
 * Handles the ecosystem-detail API reply for the landing activity. It closes the shared progress
 * dialog first and shows the empty view on error. Otherwise it parses each JSON element into an
 * EcoSystemModel, puts every entry in ecoSystemList and puts those with isMyDisplay == 1 in
 * myEcoSystemList. The bottom list, its divider and the bottom adapter appear only when that
 * subset is non-empty, and the top adapter is rebuilt afterwards in either case.
 */
package app.booking.ui

import android.app.Dialog
import kotlin.jvm.internal.Ref
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt
import com.norvirex.norvirex.model.EcoSystemModel
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * Because the dialog sits in a Ref, the callback reads whatever dialog is stored there when the
 * reply arrives, even one assigned after this object was built; a null element is skipped.
 */
class EcoSystemDetailCallback(val landingActivity:BookingServiceLandingActivityKt,val progressDialog: Ref.ObjectRef<Dialog?>):CallbackAdapter(){
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        progressDialog.element?.dismiss()
        if (errorResponse != null) {
            Logger.d("get_eco_system_detail $errorResponse")
            landingActivity.showEmptyView(true, errorResponse.message)
            return
        }
        Logger.d("get_eco_system_detail $baseResponse")
        val jsonArray = baseResponse!!.jsonArray

        // When jsonArray is null, nothing below runs, so both lists and all views keep their
        // previous contents.
        if (jsonArray != null) {
            val gson = Gson()
            try {
                // Both lists are cleared before parsing, so a repeated reply replaces the entries
                // instead of appending to them.
                landingActivity.myEcoSystemList.clear()
                landingActivity.ecoSystemList.clear()

                for (i in 0 until jsonArray.length()) {
                    val bookingServiceModel = gson.fromJson(
                        jsonArray.get(i).toString(),
                        EcoSystemModel::class.java
                    ) as EcoSystemModel
                    landingActivity.ecoSystemList.add(bookingServiceModel)

                    // A null flag or any value other than 1 keeps the entry out of
                    // myEcoSystemList. For example, flags [1, null, 0] put only the first entry
                    // there, while all three go into ecoSystemList.
                    if (bookingServiceModel.isMyDisplay!=null && bookingServiceModel.isMyDisplay ==
                        1) {
                        landingActivity.myEcoSystemList.add(bookingServiceModel)
                    }
                }

                if (landingActivity.myEcoSystemList.size == 0) {
                    landingActivity.findViewById<View>(R.id.viewDivider).visibility = View.GONE
                    landingActivity.findViewById<RecyclerView>(R.id.recycleBottom).visibility = View.GONE
                } else {
                    landingActivity.findViewById<View>(R.id.viewDivider).visibility = View.VISIBLE
                    landingActivity.findViewById<RecyclerView>(R.id.recycleBottom).visibility = View.VISIBLE
                    landingActivity.setupBottomAdapter()
                }

                // Runs in both cases, after ecoSystemList is filled.
                landingActivity.setupTopAdapter()

            } catch (exp: JSONException) {
                // A JSONException stops the loop midway: entries parsed before it stay in the
                // lists, and neither adapter is set up.
                exp.printStackTrace()
            }


        }
    }
}
