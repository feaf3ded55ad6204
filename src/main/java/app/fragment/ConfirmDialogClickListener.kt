/*
 * Handles a confirm click by closing the dialog and then asking the profile activity to resend the
 * OTP for the stored phone code and number.
 */
package app.fragment

import android.app.Dialog
import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt

internal class ConfirmDialogClickListener (
    private val activity: UserProfileActivityKt, private val dialog: Dialog,
    private val phoneCode: String,
    private val phoneNo: String
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.resendOtp(phoneCode, phoneNo)
    }
}
