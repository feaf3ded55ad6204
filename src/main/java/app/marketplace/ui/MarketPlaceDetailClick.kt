/*
 * Dispatches taps on the post detail page's positive button by comparing its current label,
 * ignoring case, with localized strings for publish, sold, mark as sold and copy post. Each of
 * those labels leads to a dialog, a snackbar or a payment check on the activity. Any other label
 * is treated as a contact action chosen by the post's contactType: a dial screen, a messaging app,
 * an email chooser or the seller's website, with a message built from the seller's and the current
 * user's names.
 */
package app.marketplace.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norvirex.android.util.AppUtils
import androidx.core.app.ShareCompat.IntentBuilder
import com.norvirex.android.view.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity
import com.andrognito.flashbar.Flashbar.Gravity

/**
 * This callback is used for positive button click of post detail page
 *
 */
class MarketPlaceDetailClick(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.findViewById<Button>(R.id.btnPositive).text.toString().equals(activity.getString(R.string.publish), true)) {
            // Publishing a preview asks for confirmation first, and publishing a saved post checks
            // the seller's payment. The payment check is skipped when no seller id is loaded.
            if (activity.isPreview!!)
                activity.showPublishDialog()
            else {
                if (activity.postDetails?.sellerInfo?.sellerId != null)
                    activity.checkSellerPayment(activity.postDetails?.sellerInfo?.sellerId, activity.marketPlaceId)
            }
        } else if (activity.findViewById<Button>(R.id.btnPositive).text.toString().equals(activity.getString(R.string.sold), true)) {
            AppUtils.showSnackBarWithPosition(activity, Gravity.BOTTOM, 3000, activity.getString(R.string.sold_out_msg), "",
                3, true, "", null, "", null)
        } else if (activity.findViewById<Button>(R.id.btnPositive).text.toString().equals(activity.getString(R.string.btn_mark_as_sold), true)) {
            activity.showMarkAsSoldDialog()
        } else if (activity.findViewById<Button>(R.id.btnPositive).text.toString().equals(activity.getString(R.string.copy_post), true)) {
            // A post with no id is passed as -1 rather than null.
            activity.showCopyPostDialog(activity.marketPlaceId ?: -1)
        } else {
            // contactType must be loaded here, because the !! throws if the post data or its
            // contact type is null.
            if (activity.postDetails?.marketPlaceData?.contactType!!.equals("CALL_ME", true)) {
                try {
                    // The number is the country code followed by the mobile; for example, +1 and
                    // 5550100 give tel:+15550100.
                    val uri = Uri.parse("tel:" + activity.postDetails?.marketPlaceData?.countryCode + activity.postDetails?.marketPlaceData?.mobile)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showSnackBar(activity, activity.getString(R.string.error_device_not_supported), 1, true)
                }
            } else if (activity.postDetails?.marketPlaceData?.contactType!!.equals("WHATSAPP_ME", true)) {
                var text = ""
                // Guests get a text that names only the seller, while signed-in users also add
                // their own name.
                if (NorviRex.getInstance().isLoggedOut) {

                    text = activity.getString(R.string.market_contact_text_guest, activity.postDetails?.sellerInfo?.name)
                } else {
                    text = activity.getString(R.string.market_contact_text, activity.postDetails?.sellerInfo?.name, NorviRex.getInstance().currentUser?.name)
                }
                AppUtils.openWhatsApp(activity, text, activity.postDetails?.marketPlaceData?.countryCode + activity.postDetails?.marketPlaceData?.mobile)
            } else if (activity.postDetails?.marketPlaceData?.contactType!!.equals("EMAIL_ME", true)) {
                try {
                    // The rfc822 MIME type makes the chooser offer email apps. The subject is the
                    // post title, and the body uses the same guest or signed-in text.
                    val i = IntentBuilder.from(activity)
                    i.setType("message/rfc822")
                    i.addEmailTo(activity.postDetails?.marketPlaceData?.email)
                    i.setSubject(activity.postDetails?.marketPlaceData?.title)
                    if (NorviRex.getInstance().isLoggedOut) {
                        i.setText(
                            activity.getString(
                                R.string.market_contact_text_guest,
                                activity.postDetails?.sellerInfo?.name
                            ) as CharSequence
                        )
                    } else {
                        i.setText(
                            activity.getString(
                                R.string.market_contact_text, activity.postDetails?.sellerInfo?.name,
                                NorviRex.getInstance().currentUser?.name
                            ) as CharSequence
                        )
                    }
                    i.setChooserTitle("Email" as CharSequence)
                    i.startChooser()
                } catch (ex: Exception) {
                }
            } else if (activity.postDetails?.marketPlaceData?.contactType!!.equals("WEBSITE", true)) {
                // An empty website URL does nothing.
                if (!AppUtils.isEmptyString(activity.postDetails?.marketPlaceData?.websiteUrl)) {
                    activity.openWebsite(activity.postDetails?.marketPlaceData?.websiteUrl)
                }
            }
        }
    }
}
