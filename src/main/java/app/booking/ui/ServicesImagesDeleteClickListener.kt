package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.norvirex.model.Media
import com.norvirex.fcl.R

class ServicesImagesDeleteClickListener(val servicesActivity: ServicesImagesActivityKt):com.chad.library.adapter.base.listener.OnItemClickListener(){

    override fun onSimpleItemClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // item clicks are not handled here
    }

    /**
     * Only ivDelete is handled. The element at position from baseItemAdapter.getData() must be a Media;
     * it is passed to deleteMedia with its position.
     */
    override fun onItemChildClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(baseItemAdapter, view, position)
        when (view!!.id) {
            R.id.ivDelete -> {
                val media = baseItemAdapter!!.getData()[position]
                servicesActivity.confirmDeletePhoto(media as Media, position)
            }
        }
    }
}
