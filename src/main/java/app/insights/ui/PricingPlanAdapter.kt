/*
 * Binds pricing plans to cards and highlights one of them. The row whose layout position equals
 * selectedPosition gets the active icon and green background, and every other row gets the plain
 * style. Changing the selection through setSelectedPosition rebinds all rows.
 */
package app.insights.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.PricingPlan
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PricingPlanAdapter(layoutResId: Int, data: List<PricingPlan>?, mContext: Activity) : BaseQuickAdapter<PricingPlan, BaseViewHolder?>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder?, plan: PricingPlan?) {
        holder!!.setText(R.id.tvPlanPrice, plan!!.price)
        // The plan name is shown with a leading slash; for example, planName "year" shows "/year".
        holder.setText(R.id.tvPlanType, "/" + plan.planName)
        holder.setText(R.id.tvPlanDescription, plan.description)
        // Both branches set the icon and colour because row views are recycled, and a reused
        // holder would otherwise keep the previous row's style.
        if (selectedPosition == holder.layoutPosition) {
            setSelectedStyle(holder)
        } else {
            setUnselectedStyle(holder)
        }
    }

    /**
     * Defaults to 0, so the first plan shows as selected until the selection changes.
     */
    @JvmField
    var selectedPosition = 0
    private fun setUnselectedStyle(holder: BaseViewHolder) {
        val cardView = holder.getView<View>(R.id.card_view) as CardView
        val image = holder.getView<View>(R.id.ivPlanSelection) as ImageView
        image.setImageResource(R.drawable.player_selection)
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background))
    }

    private fun setSelectedStyle(holder: BaseViewHolder) {

        val cardView = holder.getView<View>(R.id.card_view) as CardView
        val image = holder.getView<View>(R.id.ivPlanSelection) as ImageView
        image.setImageResource(R.drawable.player_selection_active)
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
    }

    /**
     * Assigning the field directly skips notifyDataSetChanged, so visible rows would keep their
     * old highlight; this method rebinds them all.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition

        notifyDataSetChanged()
    }
}
