package app.marketplace.adapter

import com.norvirex.android.spinner.MaterialSpinner
import com.chad.library.adapter.base.BaseViewHolder

/**
 * This Kotlin class is a custom implementation of the `MaterialSpinner.OnItemSelectedListener` interface, which is used as a listener for item selection
 * in a MaterialSpinner. It is specifically designed for use in a RecyclerView adapter called `ContactTypeAdapter`.
 *
 * When an item in the MaterialSpinner is selected, the `onItemSelected` function is called. This function takes four parameters: the
 * `MaterialSpinner` instance, the index of the selected item, the ID of the selected item, and the selected item itself. It updates
 * the selected action index of the item in the data set and then notifies the adapter of the change so that the UI can be
 * updated accordingly.
 *
 * @property adapter The `ContactTypeAdapter` instance that the `ContactTypeSpinnerListener` is associated with. It is used to
 * update the data set and notify the adapter when an action button is selected.
 * @property viewHolder The view holder associated with the item view that contains the MaterialSpinner. It is used to
 * access the adapter position of the item view.
 */
class ContactTypeSpinnerListener<T>(
        private val adapter: ContactTypeAdapter,
        private val viewHolder: BaseViewHolder,
) : MaterialSpinner.OnItemSelectedListener<Any> {
    /**
     * This function is called when an item in the MaterialSpinner is selected. It takes four parameters:
     *
     * @param materialSpinner The MaterialSpinner instance that triggered the event. In this case, it is not used.
     * @param position The index of the selected item in the dropdown list.
     * @param id The ID of the selected item. In this case, it is not used.
     * @param item The selected item itself.
     */
    override fun onItemSelected(materialSpinner: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        // The row is looked up at selection time because this listener is attached once per holder
        // in onCreateDefViewHolder(), while the holder is rebound to different rows.
        adapter.getData()[viewHolder.adapterPosition].selectedActionIndex = position
        // Rebinding redraws the row, so the spinner index and tvActionButton are set again from
        // the stored selectedActionIndex.
        adapter.notifyItemChanged(viewHolder.adapterPosition)
    }
}
