package app.core.main.ui

import android.view.View
import com.norvirex.norvirex.insights.ProUserActivityKt

/**
 * The offline layout's retry on the pro user screen: once the connection is back, the payment
 * details are requested again.
 */
class ProUserRetryClickListener(private val activity: ProUserActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loadPaymentDetails()
    }
}
