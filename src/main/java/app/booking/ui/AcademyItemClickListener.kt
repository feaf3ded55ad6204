/*
 * Routes taps on academy list rows to deletion or editing. A tap on the delete icon goes to the
 * activity's delete confirmation. A tap on the edit icon, or on the row itself, opens
 * RegisterAcademyActivityKt for that academy and closes the list screen. Both paths index
 * activity.academies by the adapter position, so the list and the adapter must stay in step.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class AcademyItemClickListener constructor(private val activity: MyAcademiesActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only the delete and edit icons are handled; taps on other child views do nothing beyond
        // the base call. The view is asserted non-null.
        if (view!!.id == R.id.ivDelete) {
           activity.confirmDeleteAcademy(activity.academies[position], position)
        } else if (view.id == R.id.ivEdit) {
            // Passes the academy id and its active and published flags as extras, so the register
            // screen can open in edit mode. The new intent replaces the activity's own intent
            // field.
            activity.intent = Intent(activity, RegisterAcademyActivityKt::class.java)
            activity.intent.putExtra("extra_academy_id", activity.academies[position].centerId)
            activity.intent.putExtra("extra_is_active", activity.academies[position].isActive)
            activity.intent.putExtra("extra_is_published", activity.academies[position].isPublished)
            activity.startActivity(activity.intent)
            // Finishing here removes the list from the back stack, so returning to it means
            // starting it again.
            activity.finish()
        }
    }

    /**
     * Does the same as the edit icon: the whole row opens the academy for editing.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.intent = Intent(activity, RegisterAcademyActivityKt::class.java)
        activity.intent.putExtra("extra_academy_id", activity.academies[position].centerId)
        activity.intent.putExtra("extra_is_active", activity.academies[position].isActive)
        activity.intent.putExtra("extra_is_published", activity.academies[position].isPublished)
        activity.startActivity(activity.intent)
        activity.finish()
    }
}
