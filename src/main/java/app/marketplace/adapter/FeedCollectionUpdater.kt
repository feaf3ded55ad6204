/*
 * When run, hides the given layout and clears the feed item's saved-collection flag, so the view
 * and the model agree.
 */
package app.marketplace.adapter

import android.widget.RelativeLayout
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.android.util.AppUtils

class FeedCollectionUpdater(private val layout: RelativeLayout, private val item: MarketPlaceFeed) :
    Runnable {
    override fun run() {
        AppUtils.hideView(layout)
        item.isViewSavedCollection = false
    }
}
