/*
 * Handles taps inside rows of a quick-adapter list for the academy screen. The delete icon removes
 * the tapped position from the activity's mediaAdapter, and item clicks and child long clicks do
 * nothing.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter

class AcademyItemChildClickListener(private val activity: RegisterAcademyActivityKt) :
	BaseItemClickAdapter() {

	override fun onItemChildLongClick(
		adapter: BaseQuickAdapter<*, *>?,
		view: View,
		position: Int
	) {
	}

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
	}

	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
		super.onItemChildClick(adapter, view, position);
		// A null view throws through the !! assertion; child ids other than ivDelete are ignored.
		when (view!!.id) {
			R.id.ivDelete -> activity.mediaAdapter.remove(position)
		}
	}


}
