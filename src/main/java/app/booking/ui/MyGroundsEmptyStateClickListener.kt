/*
 * Sends the user from the empty grounds screen to RegisterAcademyActivityKt and finishes the
 * grounds activity, which removes it from the back stack.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.MyGroundsActivityKt
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class MyGroundsEmptyStateClickListener(private val groundsActivity: MyGroundsActivityKt):View.OnClickListener{
    override fun onClick(v: View?) {
        val registerAcademyIntent = Intent(groundsActivity, RegisterAcademyActivityKt::class.java)
        groundsActivity.startActivity(registerAcademyIntent)
        groundsActivity.finish()
    }
}
