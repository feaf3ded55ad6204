/*
 * Shows a payment dialog for a pro plan, where the user picks a payment option and can apply a
 * promo code. Its arguments supply the popup texts, plan and price, which fill the views once the
 * layout exists. Click listeners are then bound to each control, and those listeners read and
 * write the public fields here. Applying a code posts the typed code, price and plan id to the
 * server while a progress dialog is shown. When the fragment is opened from an offer post or
 * birthday tag with a promo code, it enters and applies that code by itself.
 */
package app.insights.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.Button
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.ProPopUps
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils

class PromoCodeFragment : DialogFragment() {
    lateinit var dialogInfo: ProPopUps
    var plan = 0
    var couponApplied = false
    var selectedPlanIndex = 0
    /**
     * planId, price and displayPrice are replaced from the arguments in onViewCreated; price and
     * displayPrice both come from extra_price.
     */
    var planId: Int? = 0
    var price: String? = ""
    var displayPrice: String? = ""
    var selectedPaymentId: Int? = -1
    var discountId: Int? = -1
    var paytmEnabled: Boolean = true
    var razorpayEnabled: Boolean = true
    var progressDialog: Dialog? = null
        private set
    var promoCode = ""
    var proFromTag = ""
    var insightsPromoCode = ""

    companion object {
        fun newInstance() = PromoCodeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.norvirex.fcl.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window background is made transparent, so only the inflated layout is drawn.
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(com.norvirex.fcl.R.layout.dialog_payment_selection_fragment, container)
    }

    override fun onStop() {
        // Only calls queued under these two tags are cancelled when the dialog stops.
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup data argument is required and throws if absent. getInt returns 0 for a missing
        // plan or plan id.
        dialogInfo = arguments!!.getParcelable<ProPopUps>("extra_popup_data")!!
        plan = arguments!!.getInt("extra_plan")
        planId = arguments!!.getInt("extra_plan_id")
        price = arguments!!.getString("extra_price")
        displayPrice = arguments!!.getString("extra_price")
        if (arguments!!.containsKey("pro_from_tag")) {
            proFromTag = arguments!!.getString("pro_from_tag")!!
        }
        if (arguments!!.containsKey("insights_promo_code")) {
            insightsPromoCode = arguments!!.getString("insights_promo_code")!!
        }
        // With no price, the title, prices and button labels keep their layout defaults.
        if (price != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = dialogInfo.title
            requireView().findViewById<TextView>(R.id.tvFinalPrice).text =
                getString(com.norvirex.fcl.R.string.rupees) + displayPrice
            requireView().findViewById<TextView>(R.id.tvPrice).text =
                getString(com.norvirex.fcl.R.string.rupees) + displayPrice
            // The original price is struck through beside the final price; both show the same
            // amount at first.
            requireView().findViewById<TextView>(R.id.tvPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<Button>(R.id.btnPositive).text =
                dialogInfo.positiveButton
            requireView().findViewById<Button>(R.id.btnNegative).text =
                dialogInfo.negativeButton
        }
        // AllCaps upper-cases characters as they are entered into the code field.
        requireView().findViewById<EditText>(R.id.edtPromoCode).filters =
            arrayOf(InputFilter.AllCaps())
        requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags =
            requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tvRemove).paintFlags =
            requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Listeners must be bound before the auto-apply below, because callOnClick only runs a
        // listener that is already attached.
        bindClickListeners()
        // Tags are compared ignoring case, so offer_post and Birthday also match.
        if (proFromTag.equals("OFFER_POST", true) || proFromTag.equals("BIRTHDAY", true)) {
            if (!AppUtils.isEmptyString(insightsPromoCode)) {
                // Taps are simulated in this order: the apply-now link first, then the code is
                // filled in, then the apply button sends it.
                requireView().findViewById<TextView>(R.id.tvApplyNow).callOnClick()
                requireView().findViewById<EditText>(R.id.edtPromoCode)
                    .setText(insightsPromoCode)
                requireView().findViewById<Button>(R.id.btnApply).callOnClick()
            }
        }


    }


    fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tvApplyNow).setOnClickListener(PromoCodeClickListener2(this))
        requireView().findViewById<Button>(R.id.btnNegative).setOnClickListener(PaymentCancelClickListener(this))
        requireView().findViewById<Button>(R.id.btnPositive).setOnClickListener(PaymentSelectClickListener(this))
        requireView().findViewById<CardView>(R.id.cardPaytm).setOnClickListener(SubscriptionOptionClick(this))
        requireView().findViewById<CardView>(R.id.cardRazorpay).setOnClickListener(
            SubscriptionClickListener(this)
        )
        requireView().findViewById<Button>(R.id.btnApply).setOnClickListener(PromoCodeClickListener(this))
        requireView().findViewById<TextView>(R.id.tvRemove).setOnClickListener(PromoCodeResetClickListener(this))
    }

    /**
     * commit can throw IllegalStateException once the host's state is saved. The exception is
     * printed, and the dialog is then not shown.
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

    fun buildPromoRequest(): JsonObject {
        val jsonObject = JsonObject()
        // The code is sent as typed; an empty field sends an empty string.
        jsonObject.addProperty("coupon_code", requireView().findViewById<EditText>(R.id.edtPromoCode).text.toString())
        jsonObject.addProperty("amount", price)
        jsonObject.addProperty("plan_id", planId)
        return jsonObject
    }

    fun applyPromoCode() {
        // The call needs an attached activity for the device id, plus the app instance's auth
        // token.
        val call = NorviRex.apiClient.applyPromoCode(
            AppUtils.getDeviceId(
                activity!!
            ), NorviRex.getInstance().authToken, buildPromoRequest()
        )
        progressDialog = AppUtils.showProgressDialog(activity!!, true)
        // The tag lets ApiCallManager track this call; the result goes to PromoCodeApplyCallback
        // along with this fragment.
        ApiCallManager.enqueue("applyPromoCode", call, PromoCodeApplyCallback(this))
    }
}
