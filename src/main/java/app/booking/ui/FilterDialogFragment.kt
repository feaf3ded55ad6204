/*
 * Shows a single-choice filter list in a dialog. The arguments supply the title, the item list,
 * the current selection and an optional note, and onViewCreated binds them and wires the button
 * and row listeners. initRecyclerView then builds a FilterAdapter over that list, and row taps
 * flip the adapter's selection and redraw the rows. onCreate looks up a FilterSelectionListener
 * from the target fragment, then the parent fragment, then the activity.
 */
package app.booking.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.dialog_filter_graph_data.*

class FilterDialogFragment : DialogFragment() {

    // Null until onCreate runs, and still null afterwards only if the target fragment, parent
    // fragment and activity are all null.
    var listener: FilterSelectionListener? = null
    // Set from the filter_data_list argument in onViewCreated. initRecyclerView force-unwraps it,
    // so it must be non-null by then.
    var filterList: ArrayList<TitleValueModel>? = null
    var adapter: FilterAdapter? =null
    // Value of the item to draw as selected, read from the selectedFilter argument and handed to
    // the adapter in initRecyclerView.
    var selectedFilter = ""

    interface FilterSelectionListener {
        fun onFilterSelected(model: TitleValueModel?)
    }

    companion object {

        fun newInstance(): FilterDialogFragment {
            return FilterDialogFragment()
        }
    }

    // Builds a vertical list and an adapter over filterList, and seeds the adapter's selection
    // with selectedFilter, so both fields must be set before this runs.
    private fun initRecyclerView() {

        rvFilters.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = FilterAdapter(R.layout.raw_add_rounds, filterList!!)
        adapter?.selectedValue =selectedFilter
        rvFilters.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        try {
            // A non-null host of the wrong type makes the cast throw and ends the search; a null
            // host moves the search on to the next candidate.
            listener = targetFragment as FilterSelectionListener?
            if (listener == null)
                listener = parentFragment as FilterSelectionListener?
            if (listener == null)
                listener = activity as FilterSelectionListener?

        } catch (e: ClassCastException) {
            // A failed cast is rethrown here, so a host of the wrong type stops the fragment in
            // onCreate.
            throw ClassCastException("Calling Fragment must implement SortByListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The transparent window background lets only the inflated layout's own background show.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_filter_graph_data, container)
    }

    override fun onStop() {
        // Asks ApiCallManager to cancel calls under these two tags each time the fragment stops.
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar.visibility =View.GONE
        // The list, selection, title and note are read only when both dialog_title and
        // filter_data_list are present, since initRecyclerView below needs filterList.
        arguments?.let { bundle ->
            if (bundle.containsKey("dialog_title")) {

                if (bundle.containsKey("filter_data_list")) {

                    filterList =bundle.getParcelableArrayList("filter_data_list")

                    // A bundle with a list but no selectedFilter string throws here.
                    selectedFilter =bundle.getString("selectedFilter")!!

                    tvTitle.text = bundle.getString("dialog_title", null)

                    when {
                        // The note shows only when filterExtraNote exists and passes
                        // AppUtils.isNotEmpty; in every other case it is hidden.
                        bundle.containsKey("filterExtraNote") && AppUtils.isNotEmpty(
                            bundle.getString(
                                "filterExtraNote",
                                ""
                            )
                        ) -> {
                            tvInfoMsg.visibility = View.VISIBLE
                            tvInfoMsg.text = bundle.getString("filterExtraNote", "")
                        }
                        else -> {
                            tvInfoMsg.visibility = View.GONE
                        }
                    }
                }
            }
        }

        btnCancel.text = getString(R.string.btn_cancel)
        // Row taps go to FilterItemListener, Cancel and Close only dismiss, and Done goes to
        // CityDialogConfirmListener.
        rvFilters.addOnItemTouchListener(FilterItemListener(this))
        btnCancel.setOnClickListener(DismissFilterDialogListener(this))
        btnClose.setOnClickListener(CloseFilterDialogListener(this))
        btnDone.setOnClickListener(CityDialogConfirmListener(this))

        // Runs last, so filterList and selectedFilter from the arguments are already set.
        initRecyclerView()
    }

    // commitAllowingStateLoss lets the dialog be added even after the host has saved its state, at
    // the cost of that add not being kept. Any exception is printed and not rethrown.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Holds at most one selection, keyed by item value: selectedValue decides how each row looks,
    // and selectedModel keeps the matching item.
    class FilterAdapter(layoutResId: Int, data: List<TitleValueModel>) :
            BaseQuickAdapter<TitleValueModel, BaseViewHolder>(layoutResId, data) {

        var selectedValue = ""
        var selectedModel: TitleValueModel? = null

        fun applyUnselectedStyle(helper: BaseViewHolder) {
            val cardView = helper.getView(R.id.card_view) as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white))
            cardView.cardElevation = 4.0f
        }

        fun applySelectedStyle(helper: BaseViewHolder) {
            val cardView = helper.getView(R.id.card_view) as CardView
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color))
            cardView.cardElevation = 10.0f
        }

        /**
         * A row whose value equals selectedValue gets the green card, elevation 10 and the active
         * tick, and every other row gets white, elevation 4 and the plain tick. For example, with
         * selectedValue "b", rows "a", "b" and "c" draw as unselected, selected and unselected.
         */
        override fun convert(helper: BaseViewHolder?, item: TitleValueModel?) {
            helper!!.setText(R.id.tvName, item!!.title)

            when {
               (selectedValue == item.value) -> {
                   applySelectedStyle(helper)
                   helper.setImageResource(R.id.ivTick, R.drawable.player_selection_active)
               }
                else -> {
                    applyUnselectedStyle(helper)
                    helper.setImageResource(R.id.ivTick, R.drawable.player_selection)
                }
            }
        }

        /**
         * Tapping the selected item clears both fields, and tapping any other item replaces them.
         * notifyDataSetChanged then redraws every row, so the earlier choice loses its selected
         * style.
         */
        fun toggleSelection(pos: Int, valueModel: TitleValueModel) {
            when {
              (selectedValue == valueModel.value) -> {
                    // if the value is already selected, deselect it
                    selectedValue =""
                    selectedModel = null
                }
              else -> {
                    selectedValue = valueModel.value
                    selectedModel = valueModel
                }
            }

            notifyDataSetChanged()
        }
    }
}
