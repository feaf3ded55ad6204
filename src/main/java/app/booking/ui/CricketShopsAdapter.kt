/*
 * Binds each shop model into a list row: name, address, image or placeholder, rating, promoted
 * badge and distance. The rating, badge and distance views are hidden when their data is absent or
 * zero. Only the contact button is registered for child clicks.
 */
package app.booking.ui

import android.app.Activity
import android.widget.ImageView
import com.norvirex.norvirex.model.CricketShopsModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class CricketShopsAdapter(
    layoutResId: Int,
    data: List<CricketShopsModel>,
    mContext: Activity
): BaseQuickAdapter<CricketShopsModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: CricketShopsModel?) {
        helper!!.setText(R.id.txt_name, item!!.shopName)
        helper.setText(R.id.txt_location, item.address)

        val shopImage = helper.getView(R.id.img_bg) as ImageView
        // With no media the placeholder drawable is shown; otherwise the image is loaded with
        // fixed options and the shop folder prefix.
        if(AppUtils.isEmpty(item.media)){

            shopImage.setImageResource(R.drawable.ic_placeholder_player)
        }else{
            AppUtils.loadImage(mContext, item.media, shopImage, true, true, -1, false, null, "l", "shop/")

        }

        helper.addOnClickListener(*intArrayOf(R.id.btn_contact))

        // totalRating and isPromote are forced non-null, so a row missing either throws. Here
        // setGone with true shows the view. For example, rating 4.5 with 12 reviews shows as 4.5/5
        // and 12 Reviews.
        if (item.totalRating!! > 0) {
            helper.setGone(R.id.lnrRating, true)
            helper.setText(R.id.tvRatings, item.rating!!.toString() + "/5")
            helper.setText(R.id.tvTotalRatings, item.totalRating.toString() + " Reviews")
        } else {
            helper.setGone(R.id.lnrRating, false)
        }

        if (item.isPromote!! == 1) {
            helper.setGone(R.id.ivIsPromoted, true)
        } else {
            helper.setGone(R.id.ivIsPromoted, false)
        }

        // Distance must be non-empty and must parse to a non-zero float, so 2.5 shows as 2.5Km
        // while 0 hides the label. toFloat throws on text that is not a number.
        if (!AppUtils.isEmpty(item.distance) && item.distance!!.toFloat() != 0f) {
            helper.setGone(R.id.tvDistance, true)
            helper.setText(R.id.tvDistance, item.distance.toString() + "Km")
        } else {
            helper.setGone(R.id.tvDistance, false)
        }
    }

}
