/*
 * Shows a dialog that asks the user to confirm a match official by typing the last five digits of
 * the official's primary number. The official is passed in as a Parcelable argument set by
 * Factory.newInstance. The result goes to an OfficialVerifiedListener that onCreate resolves.
 * Clicks go through onClick: Verify runs validateCode and then verifyCode, Resend posts an OTP
 * request whose reply OtpResponseCallback shows, and either don't-have-OTP button switches the
 * layout to PIN entry.
 */
package app.official.verify

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norvirex.android.view.Button
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.SigninRequest
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.fcl.R
import com.google.android.material.textfield.TextInputLayout
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import androidx.fragment.app.FragmentManager

class OfficialVerifyDialog : PinEntryFragment(), View.OnClickListener {

    private var attachedContext: Context? = null
    private var rootView: View? = null
    /**
     * Read from the arguments in onCreate; many later lines dereference it with !!, so the dialog
     * relies on being created through Factory.newInstance with a non-null official.
     */
    private var official: MatchOfficials? = null

    interface OfficialVerifiedListener {
        fun onOfficialVerified(player: MatchOfficials?)
    }

    class Factory {
        /**
         * Stores the official under the "Selected Player" key, which is the same key onCreate
         * reads back.
         */
        fun newInstance(official: MatchOfficials): OfficialVerifyDialog {
            val fragment = OfficialVerifyDialog()
            val args = Bundle()
            args.putParcelable("Selected Player", official)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        val factory = Factory()
    }

    private var listener: OfficialVerifiedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The lookup prefers the target fragment, then the parent fragment, then the host
            // activity. The first non-null one must implement OfficialVerifiedListener, or the
            // cast fails and a new ClassCastException is thrown.
            listener = when {
                targetFragment != null -> targetFragment as OfficialVerifiedListener
                parentFragment != null -> parentFragment as OfficialVerifiedListener
                else -> activity as OfficialVerifiedListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement InsightsFilter")
        }

        if (arguments != null) {
            official = arguments!!.getParcelable("Selected Player")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.raw_dialog_fragment_add_player_verify, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnDontHaveOtpCenter).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnDontHaveOtpLeft).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnResendCode).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnVerify).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)

        Logger.d("THis is message ${getRoleDescription()}")
        // The title joins the official's name with the role phrase from getRoleDescription, for
        // example a name followed by " as an Umpire".
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.wants_to_add, official?.name + getRoleDescription())
        requireView().findViewById<TextView>(R.id.tvDesc).text =
            Html.fromHtml(getString(R.string.add_official_verify_msg, official!!.name))

        requireView().findViewById<TextView>(R.id.tvPlayerName).text = official!!.name

        // The photo is loaded only when profilePhoto is non-empty; otherwise the image view keeps
        // whatever the layout gives it.
        if (!AppUtils.isEmptyString(official!!.profilePhoto)) {
            AppUtils.loadImage(
                context,
                official!!.profilePhoto,
                requireView().findViewById<ImageView>(R.id.imgPlayer) as CircleImageView,
                true,
                true,
                -1,
                false,
                null,
                "s",
                "services_media/"
            )
        }
        // bindViews, attachListeners and setMasked are inherited and run only after the layout is
        // inflated and rootView is set, so bindViews receives the inflated view.
        rootView = view
        bindViews(rootView!!)
        attachListeners()
        setMasked(false)
    }

    /**
     * Builds the phrase placed after the name: " as an " when serviceType is "1", otherwise " as a
     * ", then matchServiceType. For example, serviceType "1" with matchServiceType "Umpire" gives
     * " as an Umpire".
     */
    private fun getRoleDescription(): String {
        val roleDescription = StringBuilder()
        if(official?.serviceType == "1"){
            roleDescription.append(" as an ")
        }else{
            roleDescription.append(" as a ")
        }

        roleDescription.append(official?.matchServiceType)

        return roleDescription.toString()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both buttons switch to the PIN view. They hide the code field and all three
            // secondary buttons, relabel Verify, and rewrite the title and description for PIN
            // entry.
            R.id.btnDontHaveOtpLeft,
            R.id.btnDontHaveOtpCenter -> {
                requireView().findViewById<View>(R.id.raw_pin_view).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.ilCode).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnDontHaveOtpCenter).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnDontHaveOtpLeft).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnResendCode).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnVerify).text = getString(R.string.verify)
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.dont_have_otp)
                requireView().findViewById<TextView>(R.id.tvDesc).text =
                    Html.fromHtml(getString(R.string.add_player_pin_verify_msg, official!!.name))
            }
            R.id.btnResendCode -> {
                sendOtp()
            }
            R.id.ivClose -> {
                dialog!!.dismiss()
            }
            R.id.btnVerify -> {
                if (validateCode()) {
                    verifyCode(requireView().findViewById<EditText>(R.id.etCode).text.toString())
                }
            }
        }
    }

    fun verifyCode(digit: String) {
        // The code to enter is the last five digits of the official's primary number
        val last5Digit = official!!.primaryNumber.substring(
            official!!.primaryNumber.length - 5,
            official!!.primaryNumber.length
        )
        Logger.d("Digit check")

        // The comparison ignores case. On a match the listener is notified before the dialog is
        // dismissed; on a mismatch an alert is shown and the dialog stays open for another try.
        if (last5Digit.equals(digit, true)) {
            listener?.onOfficialVerified(
                official
            )
            dialog?.dismiss()
        } else {
            AppUtils.showAlert(
                activity,
                getString(R.string.error_player_verify_by_number),
                1,
                true
            )
        }
    }

    /**
     * Requests a new OTP for the official's number and country code, sent with the device id and
     * the current auth token. The reply arrives asynchronously in OtpResponseCallback, which holds
     * this dialog.
     */
    private fun sendOtp() {
        val signinRequest = SigninRequest(official!!.primaryNumber, official!!.countryCode)

        val call =
            NorviRex.apiClient.sendOTPToPlayer(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken,
                signinRequest
            )
        ApiCallManager.enqueue("sign_in", call, OtpResponseCallback(this))
    }

    /**
     * Hides the keyboard first. A blank or whitespace-only code sets an error on ilCode, moves
     * focus to the field and returns false; any other code turns the error off and passes.
     */
    fun validateCode(): Boolean {
        AppUtils.hideKeyboard(activity, requireView().findViewById<EditText>(R.id.etCode))
        if (requireView().findViewById<EditText>(R.id.etCode).text.toString().trim().isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.ilCode).error=getString(R.string.hint_code_last_5)
            requireView().findViewById<EditText>(R.id.etCode).requestFocus()
            return false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.ilCode).isErrorEnabled = false
        }

        return true
    }

    /**
     * Adds the fragment with a plain transaction instead of the inherited show. Any exception from
     * commit, such as an IllegalStateException after state has been saved, is printed and not
     * rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
