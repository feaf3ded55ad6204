package app.marketplace.adapter

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.android.view.EditText
import com.chad.library.adapter.base.BaseViewHolder

/**
 * This Kotlin class is a `TextWatcher` implementation that is used as a listener for text changes in an `EditText` field.
 * It is specifically designed for use in a RecyclerView adapter called `ContactTypeAdapter`.
 *
 * When the text in the `EditText` field changes, the `onTextChanged` function is called. This function updates the `selectionData`
 * property of the data item at the adapter position in the adapter's data set with the new text from the `EditText` field.
 *
 * The `WebsiteTextWatcher` class is used to handle the logic when the website URL is changed in the `EditText` field.
 *
 * @property adapter The `ContactTypeAdapter` instance that the `WebsiteTextWatcher` is associated with. It is used to
 * update the data set when the text changes.
 * @property viewHolder The view holder associated with the item view that contains the `EditText` field.
 * It is used to access the adapter position of the item view.
 * @property websiteEditText The `EditText` field that the `WebsiteTextWatcher` is listening for changes on.
 */
class WebsiteTextWatcher(
        private val adapter: ContactTypeAdapter,
        private val viewHolder: BaseViewHolder,
        private val websiteEditText: EditText,
) : TextWatcher {
    /**
     * TextWatcher declares all three callbacks, so these stay as empty overrides; only
     * onTextChanged keeps state.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This function is called when the text in the `EditText` field changes. It updates the `selectionData` property
     * of the data item at the adapter position in the adapter's data set with the new text from the `EditText` field.
     *
     * @param text The new text in the `EditText` field.
     * @param start The starting position of the changed text.
     * @param before The length of the text before the changes.
     * @param count The length of the text after the changes.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The whole field text is copied on each change instead of applying start/before/count, so
        // selectionData always matches the field. The position is read at each change because the
        // holder moves between rows.
        adapter.getData()[viewHolder.adapterPosition].selectionData = websiteEditText.text.toString()
    }

    override fun afterTextChanged(text: Editable?) {}
}
