/*
 * Handles taps in the grounds list. A row tap or the edit icon opens RegisterGroundActivityKt for
 * that ground, passing its id and active flag as extras, and finishes this screen. The delete icon
 * hands the ground and its position to confirmDeleteGround instead.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.MyGroundsActivityKt
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.fcl.R

class MyGroundsItemClickAdapter(private val groundsActivity: MyGroundsActivityKt):com.chad.library.adapter.base.listener.OnItemClickListener(){
    override fun onSimpleItemClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The new Intent is assigned to the activity's own intent property, which changes what
        // getIntent returns, and grounds is indexed directly by the row position.
        groundsActivity.intent = Intent(groundsActivity, RegisterGroundActivityKt::class.java)
        groundsActivity.intent.putExtra("extra_ground_id", groundsActivity.grounds[position].groundId)
        groundsActivity.intent.putExtra("extra_is_active", groundsActivity.grounds[position].isActive)
        groundsActivity.startActivity(groundsActivity.intent)
        groundsActivity.finish()
    }

    override fun onItemChildClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseItemAdapter, view, position)
        // Child views other than ivDelete and ivEdit fall through and do nothing.
        when (view!!.id) {
            R.id.ivDelete -> {
                val groundModel =
                    groundsActivity.grounds[position] as BookGroundModel
                groundsActivity.confirmDeleteGround(groundModel,position)
            }
            // Does the same navigation as a row tap.
            R.id.ivEdit -> {
                groundsActivity.intent = Intent(groundsActivity, RegisterGroundActivityKt::class.java)
                groundsActivity.intent.putExtra("extra_ground_id", groundsActivity.grounds[position].groundId)
                groundsActivity.intent.putExtra("extra_is_active", groundsActivity.grounds[position].isActive)
                groundsActivity.startActivity(groundsActivity.intent)
                groundsActivity.finish()
            }
        }
    }


}
