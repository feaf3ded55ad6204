/*
 * Handles taps inside rows for the academy screen. The delete icon removes the coach at the tapped
 * position from coachHorozontalAdapter, and item clicks and long clicks do nothing.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter

class AcademyMediaChildClickListener (private val activity: RegisterAcademyActivityKt) : BaseItemClickAdapter() {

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
		// A null view throws here through the !! assertion, and any child id other than ivDelete
		// falls through without effect.
		when (view!!.id) {
			// The delete icon removes the coach at the tapped adapter position through
			// coachHorozontalAdapter.
			R.id.ivDelete-> activity.coachHorozontalAdapter.remove(position);
		}
	}
}
