/*
 * Lists contact types as rows, each with a title, a radio and an optional icon. It keeps at most
 * one row selected through selectContactType. Each row's key decides which detail field it uses:
 * phone number with country code, email, or website with an action-button spinner. That field's
 * visibility follows the row's selection. Listeners set up per holder copy the spinner choice and
 * the typed website back into the row's data, so a later rebind restores them.
 */
package app.marketplace.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.spinner.MaterialSpinner
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.model.BuyerContactTypeData
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class ContactTypeAdapter(layoutResId: Int, data: ArrayList<BuyerContactTypeData>) : BaseQuickAdapter<BuyerContactTypeData, BaseViewHolder>(layoutResId, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        val spinnerActionButton = viewHolder.getView<MaterialSpinner>(R.id.spinnerActionButton)
        // Each listener finds its row by adapter position when it fires. Only the website field
        // gets a watcher here.
        spinnerActionButton.setOnItemSelectedListener(ContactTypeSpinnerListener<Any>(this, viewHolder))

        val etWebsite = viewHolder.getView<EditText>(R.id.etWebsite)
        etWebsite.addTextChangedListener(WebsiteTextWatcher(this, viewHolder, etWebsite))

        return viewHolder
    }

    /**
     * Leaves exactly one item selected. A position outside getData() throws before any flag is cleared.
     * notifyDataSetChanged redraws every row because any row's radio and detail panel may change.
     */
    fun selectContactType(position: Int) {
        getData()[position].isSelected = true
        val itemsCount = getData().size
        for (i in 0 until itemsCount) {
            if (i != position) {
                getData()[i].isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: BuyerContactTypeData?) {
        helper!!.setText(R.id.tvContactType, item!!.title)
        helper.setChecked(R.id.radioContactType, item.isSelected!!)
        // These register the title and radio for BaseQuickAdapter's item-child click callback.
        // Nothing in this adapter changes the selection on a click.
        helper.addOnClickListener(*intArrayOf(R.id.tvContactType))
        helper.addOnClickListener(*intArrayOf(R.id.radioContactType))

        val spinnerActionButton = helper.getView<MaterialSpinner>(R.id.spinnerActionButton)

        // Any other key changes no visibility, so a recycled holder keeps the panels of the row it
        // showed before.
        when (item.key) {
            "WHATSAPP_ME", "CALL_ME" -> {
                // Both phone keys tie the details panel and phone layout to isSelected and pass
                // false for the email and website fields.
                helper.setGone(R.id.lnrDetails, item.isSelected!!)
                helper.setGone(R.id.layoutPhoneNumber, item.isSelected!!)
                helper.setGone(R.id.ilEmail, false)
                helper.setGone(R.id.lnrWebsite, false)
                val user = NorviRex.getInstance().currentUser
                if (user != null) {
                    // Example: an empty item code with a signed-in user whose code is "+44" shows
                    // "+44". With no user, the item value is used as is, so the !! runs only when
                    // a user exists.
                    if (item.countryCode!!.isEmpty()) {
                        helper.setText(R.id.etCountryCode, user.countryCode)
                    } else {
                        helper.setText(R.id.etCountryCode, item.countryCode)
                    }
                } else {
                    helper.setText(R.id.etCountryCode, item.countryCode)
                }
                helper.setText(R.id.etPhoneNumber, item.selectionData)
            }

            "EMAIL_ME" -> {
                helper.setGone(R.id.lnrDetails, item.isSelected!!)
                helper.setGone(R.id.ilEmail, item.isSelected!!)
                helper.setGone(R.id.layoutPhoneNumber, false)
                helper.setGone(R.id.lnrWebsite, false)
                helper.setText(R.id.etEmail, item.selectionData)
            }

            "WEBSITE" -> {
                helper.setGone(R.id.lnrDetails, item.isSelected!!)
                helper.setGone(R.id.lnrWebsite, item.isSelected!!)
                helper.setGone(R.id.layoutPhoneNumber, false)
                helper.setGone(R.id.ilEmail, false)
                val buttons = item.actionButtons!!
                spinnerActionButton.setItems(buttons)
                // The stored index is used only if it fits the current list. Index 2 with three
                // buttons selects the third; index 3 leaves the spinner and label as they were.
                if (item.selectedActionIndex!! < buttons.size) {
                    spinnerActionButton.setSelectedIndex(item.selectedActionIndex!!)
                    helper.setText(R.id.tvActionButton, buttons[item.selectedActionIndex!!])
                }
                // Setting this text fires WebsiteTextWatcher, which copies the field's content
                // back into selectionData of the holder's current row.
                helper.setText(R.id.etWebsite, item.selectionData)
            }
        }
        // With no photo, the icon stays as the recycled holder last showed it.
        if (!item.photo.isNullOrEmpty()) {
            AppUtils.loadImage(mContext, item.photo, helper.getView<View>(R.id.imgIcon) as AppCompatImageView, true, true, -1, false, null, "", "")
        }
    }
}
