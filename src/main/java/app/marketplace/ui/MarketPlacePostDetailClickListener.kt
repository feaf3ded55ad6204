/*
 * Click handler that makes the post detail activity load the post details again on each click.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class MarketPlacePostDetailClickListener(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.invokeLoadPostDetails()
    }
}
