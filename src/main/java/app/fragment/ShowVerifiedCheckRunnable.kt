package app.fragment

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.UserProfileActivityKt

/**
 * Swaps the profile completion percentage for a check mark and starts its animation.
 */
internal class ShowVerifiedCheckRunnable(private val activity: UserProfileActivityKt) : Runnable  {
    override fun run() {
        activity.findViewById<TextView>(R.id.tvPercentage).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.check).visibility = View.VISIBLE

        val imageVeiw = activity.findViewById<ImageView>(R.id.check)
        // The check view's drawable must implement Animatable, or this cast throws
        // ClassCastException.
        val checkmark = imageVeiw.drawable as Animatable
        checkmark.start()
    }
}
