package app.tournament.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.SigninPinRequest
import org.json.JSONObject

/**
 * Asks the user for a four-digit PIN and saves it as the user's PIN. The fragment that opened it
 * (its target, a [PinCallback]) is told once the server has stored it.
 */
class PinFragment : DialogFragment() {

    /** Told when the PIN has been set. */
    interface PinCallback {
        fun onPinSubmitted(data: JSONObject)
    }

    lateinit var pinField: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_tournament_pin, container, false)
        pinField = view.findViewById(R.id.edtTournamentPin)
        view.findViewById<View>(R.id.btnPinSubmit).setOnClickListener(PinSubmitListener(this))
        view.findViewById<View>(R.id.btnPinCancel).setOnClickListener(PinCancelClickListener(this))
        return view
    }

    override fun onStop() {
        ApiCallManager.cancelCall("set_pin")
        super.onStop()
    }

    companion object {
        fun newInstance(): PinFragment = PinFragment()

        fun getPinListener(fragment: PinFragment): PinCallback? = fragment.targetFragment as? PinCallback

        // A PIN counts as valid only when exactly four characters are entered.
        fun isPinValid(fragment: PinFragment): Boolean = fragment.pinField.text.toString().length == 4

        fun submitPin(fragment: PinFragment) {
            // Only the PIN is sent. The first two request fields stay null.
            val request = SigninPinRequest(null, null, fragment.pinField.text.toString())
            ApiCallManager.enqueue("set_pin",
                    NorviRex.apiClient.setUserPin(AppUtils.getUserToken(fragment.activity), NorviRex.getInstance().authToken, request),
                    SetPinResponseCallback(fragment))
        }
    }
}
