/*
 * Passes the adapter's selected model, or null without an adapter, to the listener, then dismisses
 * the dialog.
 */
package app.booking.ui

import android.view.View

class CityDialogConfirmListener(private val fragment: FilterDialogFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		fragment.listener?.onFilterSelected(fragment.adapter?.selectedModel)
		fragment.dialog!!.dismiss()
	}
}
