/*
 * On click, launches RegisterAcademyActivityKt and finishes the academies activity, so pressing
 * back does not return to the empty list.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

    class MyAcademiesEmptyStateClickListener(val activity: MyAcademiesActivityKt) : View.OnClickListener {
        override fun onClick(v: View?) {
            val intent = Intent(activity, RegisterAcademyActivityKt::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
