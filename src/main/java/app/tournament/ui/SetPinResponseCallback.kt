/*
 * Handles the set-PIN API reply for a PinFragment. An error shows its message as a toast. A
 * success dismisses the dialog and passes the reply's JSON to the fragment's pin listener.
 */
package app.tournament.ui

import android.widget.Toast
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.orhanobut.logger.Logger
import org.json.JSONException

internal class SetPinResponseCallback(private val fragment: PinFragment) : CallbackAdapter() {

    override fun onApiResponse(resp: ErrorResponse?, baseResponse: BaseResponse?) {
        // A reply arriving after the fragment is detached is dropped, so no toast or dialog call
        // runs without a host.
        if (!fragment.isAdded) {
            return
        }
        if (resp != null) {
            Logger.d("err $resp")
            AppUtils.showToast(fragment.activity, resp.message, Toast.LENGTH_LONG, false)
        } else {
            try {
                val jsonObject = baseResponse!!.jsonObject
                // Without a listener the method returns before dismissing, so the dialog stays
                // open; with one, the dialog is dismissed before the listener runs.
                if (PinFragment.getPinListener(fragment) == null) {
                    return
                }
                fragment.dialog?.dismiss() ?: throw NullPointerException()
                PinFragment.getPinListener(fragment)?.onPinSubmitted(jsonObject) ?: throw NullPointerException()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

}
