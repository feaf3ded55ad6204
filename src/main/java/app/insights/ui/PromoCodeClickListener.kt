/*
 * Applies the entered promo code through the fragment when the promo code field holds text, and
 * otherwise shows the enter-promo-code error message instead of calling the fragment.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.fcl.R as FclR
import com.norvirex.android.util.AppUtils

class PromoCodeClickListener(private val fragment: PromoCodeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isEmptyString(fragment.requireView().findViewById<EditText>(R.id.edtPromoCode).text.toString())) {
            fragment.applyPromoCode()
        } else {
            AppUtils.showMessage(fragment.requireActivity(), fragment.getString(FclR.string.err_enter_promo_code), 1, false)
        }
    }
}
