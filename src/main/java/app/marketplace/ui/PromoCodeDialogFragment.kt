/*
 * Runs a payment dialog for a marketplace plan read from the "extra_plan" argument: the user picks
 * Paytm or Razorpay, can apply a promo code, and the pay button hands the plan and coupon state to
 * the hosting activity. Applying a code sends a request whose callback, PromoApplyCallback, writes
 * the discount, the coupon ids and the allowed payment methods back into this fragment's public
 * fields. Removing the code resets those fields. Callers set `source` and `promoCode` before the
 * view is created to have a code applied automatically when the dialog opens.
 */
package app.marketplace.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan as MarketPlacePlanActivity
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.google.gson.JsonObject

class PromoCodeDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): PromoCodeDialogFragment = PromoCodeDialogFragment()

        /**
         * Exposes the private request method so code outside this class can start an apply without
         * clicking btnApply.
         */
        @JvmStatic
        fun applyPromo(fragment: PromoCodeDialogFragment) = fragment.sendApplyPromoRequest()

        @JvmStatic
        fun setPosition(fragment: PromoCodeDialogFragment, position: Int) {
            fragment.position = position
        }
    }

    /**
     * Set only when a promo request is sent; PromoApplyCallback dismisses it once the answer
     * arrives.
     */
    var progressDialog: Dialog? = null
        private set
    /**
     * Holds the chosen payment card. It starts at 0, which the pay button handles like 2 because
     * only 1 is tested.
     */
    var position: Int = 0
    var selectedPlan: MarketPlacePlan? = null
    var applied = false
    var amount = ""
    var discountAmount = ""
    /**
     * -1 stands for no coupon applied; the remove action puts both ids back to -1, and the apply
     * callback overwrites them.
     */
    var couponMasterId: Int? = -1
    var userCouponMappingId: Int? = -1
    /**
     * Both start enabled and are only narrowed by an apply response.
     */
    var paytmEnabled = true
    var razorpayEnabled = true
    var invalidPaymentMessage = ""
    var source =""
    var promoCode = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.norvirex.fcl.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog window exists by now, so its default background can be cleared and only the
        // inflated layout draws.
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(com.norvirex.fcl.R.layout.dialog_payment_selection_fragment, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments; a missing plan
        // only skips the header and price text below.
        selectedPlan = requireArguments().getParcelable("extra_plan")

        if(selectedPlan!=null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                selectedPlan?.planHeader
            requireView().findViewById<TextView>(R.id.tvFinalPrice).text =
                "${getString(com.norvirex.fcl.R.string.rupees)}${selectedPlan?.planPrice}"
            requireView().findViewById<TextView>(R.id.tvPrice).text =
                "${getString(com.norvirex.fcl.R.string.rupees)}${selectedPlan?.planPrice}"

            // Copies tvApplyNow's flags, which the underline step below has not touched yet, and
            // adds strike-through to mark the old price.
            requireView().findViewById<TextView>(R.id.tvPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<Button>(R.id.btnPositive).text = getString(com.norvirex.fcl.R.string.pay_now)
        }

        requireView().findViewById<LinearLayout>(R.id.lnrPromoCode).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.edtPromoCode).filters = arrayOf(InputFilter.AllCaps())
        requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags = requireView().findViewById<TextView>(R.id.tvApplyNow).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        // Runs after the line above, so tvRemove inherits tvApplyNow's underline along with the
        // rest of its flags.
        requireView().findViewById<TextView>(R.id.tvRemove).paintFlags = requireView().findViewById<TextView>(R.id.tvApplyNow).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG

        bindClickListeners()

        // Auto-apply runs after the listeners are bound, because callOnClick does nothing on a
        // view without a listener. It opens the entry row, fills in the code and triggers the same
        // checks and request as a manual apply.
        if ((source.equals("OFFER_POST", true) || source.equals("BIRTHDAY", true)) && !AppUtils.isEmptyString(promoCode)) {
            requireView().findViewById<TextView>(R.id.tvApplyNow).callOnClick()
            requireView().findViewById<EditText>(R.id.edtPromoCode).setText(promoCode)
            requireView().findViewById<Button>(R.id.btnApply).callOnClick()
        }

    }


    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tvApplyNow).setOnClickListener({
            requireView().findViewById<LinearLayout>(R.id.lnrPromoCode).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrApplyPromoCode).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEnterPromoCode).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnPositive).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvApplyNow).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvPoweredBy).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.edtPromoCode).requestFocus()
        })

        requireView().findViewById<Button>(R.id.btnNegative).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnPositive).setOnClickListener {
            // position holds the selected payment card: 1 for Paytm, 2 for Razorpay
            if(position == 1) {
                // Each branch checks the flag the apply response set; a refused method shows the
                // server's message and keeps the dialog open.
                if(!paytmEnabled) {
                    AppUtils.showToast(requireActivity(), invalidPaymentMessage, 1, false)
                } else {
                    (activity as MarketPlacePlanActivity).openPaytmPayment(
                        selectedPlan,
                        amount as String,
                        discountAmount as String,
                        couponMasterId,
                        userCouponMappingId
                    )
                    dismiss()
                }
            }else {
                // This path reads the plan's discountedAmount rather than the `amount` and
                // `discountAmount` fields, and it requires selectedPlan to be set.
                if(!razorpayEnabled) {
                    AppUtils.showToast(requireActivity(), invalidPaymentMessage, 1, false)
                } else {
                    // The transaction id is "MPPR" followed by the current user id and the time in
                    // milliseconds; for example, user 42 at 1000 ms gives MPPR421000.
                    val txnId = "MPPR${NorviRex.getInstance().currentUser.userId}${System.currentTimeMillis()}"
                    (activity as MarketPlacePlanActivity).openRazorPay(
                        selectedPlan!!.discountedAmount.toDouble(), txnId, 0,
                        selectedPlan!!, applied, selectedPlan!!.discountedAmount,
                        couponMasterId, userCouponMappingId
                    )
                    dismiss()
                }
            }
        }

        requireView().findViewById<CardView>(R.id.cardPaytm).setOnClickListener() {
            // Selecting a card stores its number, relabels the pay button, and colours the chosen
            // card white and the other card win_team.
            position = 1
            requireView().findViewById<Button>(R.id.btnPositive).text = getString(com.norvirex.fcl.R.string.pay_via_paytm)

            requireView().findViewById<CardView>(R.id.cardPaytm).setCardBackgroundColor(ContextCompat.getColor(requireContext(),com.norvirex.fcl.R.color.white))
            requireView().findViewById<CardView>(R.id.cardRazorpay).setCardBackgroundColor(ContextCompat.getColor(requireContext(),com.norvirex.fcl.R.color.win_team))
        }

        requireView().findViewById<CardView>(R.id.cardRazorpay).setOnClickListener() {
            position = 2
            requireView().findViewById<Button>(R.id.btnPositive).text = getString(com.norvirex.fcl.R.string.pay_via_razorpay)

            requireView().findViewById<CardView>(R.id.cardPaytm).setCardBackgroundColor(ContextCompat.getColor(requireContext(),com.norvirex.fcl.R.color.win_team))
            requireView().findViewById<CardView>(R.id.cardRazorpay).setCardBackgroundColor(ContextCompat.getColor(requireContext(),com.norvirex.fcl.R.color.white))
        }

        requireView().findViewById<Button>(R.id.btnApply).setOnClickListener {
            AppUtils.hideKeyboard(requireActivity(),requireView().findViewById<EditText>(R.id.edtPromoCode))
            // The network check comes before the empty-code check, so offline users see the
            // network message even when the field is empty.
            if(AppUtils.isNetworkAvailable(requireActivity())) {
                // Only the trimmed text is checked here; buildRequest sends the field's text as
                // typed.
                if (!AppUtils.isEmptyString(requireView().findViewById<EditText>(R.id.edtPromoCode).text.toString().trim())) {
                    sendApplyPromoRequest()
                } else
                    AppUtils.showToast(requireActivity(), "Please enter promo code", 1, false)
            }else
                AppUtils.showToast(requireActivity(), getString(com.norvirex.fcl.R.string.msg_network_error), 1, false)
        }

        // Undoes an applied code: it restores the layout from before Apply Now was tapped, shows
        // `amount` again in gray, and clears the coupon state the pay button reads.
        requireView().findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvApplyNow).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnPositive).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lnrPromoCode).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lnrApplyPromoCode).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPoweredBy).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEnterPromoCode).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.edtPromoCode).setText("")
            requireView().findViewById<LinearLayout>(R.id.lnrAppliedPromoCode).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvApplyNow).paintFlags = requireView().findViewById<TextView>(R.id.tvApplyNow).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvRemove).paintFlags = requireView().findViewById<TextView>(R.id.tvApplyNow).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvFinalPrice).text="${getString(com.norvirex.fcl.R.string.rupees)}${amount}"
            requireView().findViewById<TextView>(R.id.tvFinalPrice).setTextColor(ContextCompat.getColor(requireActivity(), com.norvirex.fcl.R.color.gray))

            applied = false
            discountAmount = ""
            couponMasterId = -1
            userCouponMappingId = -1
        }
    }

    /**
     * Builds the request body for the apply call from the current field text, `amount` and the
     * plan id of selectedPlan.
     */
    private fun buildRequest(): JsonObject {
        return JsonObject().apply {
            addProperty("coupon_code", requireView().findViewById<EditText>(R.id.edtPromoCode).text.toString())
            addProperty("amount", amount)
            addProperty("plan_id", selectedPlan?.planId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun sendApplyPromoRequest() {
        val call = NorviRex.apiClient.applyPromoCode(AppUtils.getDeviceId(requireActivity()), NorviRex.getInstance().authToken, buildRequest())
        progressDialog = AppUtils.showProgress(requireActivity(), true)
        // The request is queued under the tag "applyPromoCode", which onStop does not cancel. Its
        // callback may therefore run after the dialog stops, and it relies on its own isAdded
        // check.
        ApiCallManager.enqueue("applyPromoCode", call, PromoApplyCallback(this))
    }

    override fun onStop() {
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    /**
     * Adds the dialog with commitAllowingStateLoss so that showing it after the host has saved its
     * state does not throw; any other failure is printed and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
