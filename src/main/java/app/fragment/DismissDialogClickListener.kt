package app.fragment

import android.app.Dialog
import android.view.View

/**
 * Closes the given dialog on any click and does nothing else.
 */
internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener{
    
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
