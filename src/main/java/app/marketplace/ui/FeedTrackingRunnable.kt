/*
 * Logs a marketplace feed card analytics event with the feed's title, id and the current
 * date-time. Actions containing "NEWS_FEED_VIEW" log a load event, and those containing
 * "NEWS_FEED_CLICK" log a click event. Other actions log nothing.
 */
package app.marketplace.ui

import app.ui.handlers.AnalyticsHelper
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import app.main.ui.marketplace.MarketPlaceFragment

class FeedTrackingRunnable(private val fragment: MarketPlaceFragment, private val action : String, private val feed : MarketPlaceFeed?) : Runnable {
    override fun run() {
        try {
            // This is a substring test, so an action containing both markers logs only the view
            // event.
            if (action.contains("NEWS_FEED_VIEW")) {
                AnalyticsHelper.getInstance(fragment.activity).logEventWithParams("Market_Place_Feed_Card_Load",
                        "item_name", feed?.marketPlaceData?.title,
                        "item_id", feed?.id,
                        "Date_Time", AppUtils.getCurrentDateTime())

            } else if (action.contains("NEWS_FEED_CLICK")) {
                AnalyticsHelper.getInstance(fragment.activity).logEventWithParams("Market_Place_Feed_Card_Click",
                        "item_name", feed?.marketPlaceData?.title,
                        "item_id", feed?.id,
                        "Date_Time", AppUtils.getCurrentDateTime())
            }
        } catch (e: Exception) {
            // Any exception from analytics is printed and swallowed, so it does not propagate out
            // of run.
            e.printStackTrace()
        }

    }
}
