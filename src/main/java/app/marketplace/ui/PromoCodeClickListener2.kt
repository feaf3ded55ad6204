/*
 * Applies the code typed in the dialog's edtPromoCode field through applyPromo. When
 * AppUtils.isEmptyString reports the text empty, it shows the err_enter_promo_code toast instead.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R

class PromoCodeClickListener2(private val fragment: PromoCodeDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The view is looked up on each click, so the current text is what gets checked.
        if (!AppUtils.isEmptyString(fragment.requireView().findViewById<EditText>(R.id.edtPromoCode).getText().toString())) {
            PromoCodeDialogFragment.applyPromo(fragment)
        } else {
            AppUtils.showToast(
                fragment.activity!!, fragment.getString(com.norvirex.fcl.R.string.err_enter_promo_code), 1, false
            );
        }
    }

}
