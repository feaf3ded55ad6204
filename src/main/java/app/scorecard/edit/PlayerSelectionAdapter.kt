/*
 * Player list adapter with at most one highlighted row. Each row shows the player's name and
 * either the player's photo or a placeholder. convert compares the row's layoutPosition with
 * selectedPosition and applies markSelected or markUnselected. setSelectedPosition only stores the
 * index, so the change appears on rows bound after the call.
 */
package app.scorecard.edit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PlayerSelectionAdapter (layoutResId: Int, data: ArrayList<Player?>?, val activity: Activity) : BaseQuickAdapter<Player?, BaseViewHolder?>(
  layoutResId, data
) {


  /**
   * The unselected look uses the plain background, hides both selection views and sets elevation
   * 4, against 10 for a selected row.
   */
  fun markUnselected(itemView: View){
    val card: CardView = itemView.findViewById<View>(R.id.card_view) as CardView
    card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background))
    itemView.findViewById<View>(R.id.imgSelected).visibility =View.GONE
    itemView.findViewById<View>(R.id.cvSelectedBackground).visibility =View.GONE
    card.cardElevation =4f
  }

  fun markSelected(itemView: View){
    val card: CardView = itemView.findViewById<View>(R.id.card_view) as CardView
    card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
    itemView.findViewById<View>(R.id.imgSelected).visibility =View.VISIBLE
    itemView.findViewById<View>(R.id.cvSelectedBackground).visibility =View.VISIBLE
    card.cardElevation =10f
  }

  /**
   * -1 means no selection, so every bound row is styled as unselected.
   */
  private var selectedPosition = -1


  fun setSelectedPosition( position: Int){
    selectedPosition =position
  }

  override fun convert(helper: BaseViewHolder?, item: Player?) {
    helper?.setText(R.id.tvPlayerName, item?.name)
    val imageUrl = item?.photo

    // A null photo uses the placeholder drawable; any other value is loaded into imgPlayer through
    // AppUtils.loadImage.
    if (imageUrl == null) {
      helper?.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
    } else {
      AppUtils.loadImage(mContext, imageUrl, helper?.itemView?.findViewById<View>(R.id.imgPlayer) as ImageView,
        true, true,
        -1, false, null, "m", "user_profile/");

    }

    // Both branches restyle the row because views are recycled. Example: with selectedPosition 2,
    // the row at layoutPosition 2 is highlighted and a reused view bound at position 5 is reset to
    // unselected.
    if (selectedPosition>=0){
      if (selectedPosition==helper?.layoutPosition){
        markSelected(helper!!.itemView)
      }else{
        markUnselected(helper!!.itemView)
      }
    }else{
      markUnselected(helper?.itemView!!)
    }

  }


}
