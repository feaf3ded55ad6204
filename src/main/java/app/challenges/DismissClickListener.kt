/*
 * Dismisses the owner's dialog on click, also finishing its activity when isFinishActivity is set.
 */
package app.challenges

import android.view.View

class DismissClickListener(private val owner: SelectPlayerOrTeamDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.dialog!!.dismiss()
        if (owner.isFinishActivity) {
            owner.activity!!.finish()
        }
    }
}
