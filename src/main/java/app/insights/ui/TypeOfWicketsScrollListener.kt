/*
 * On every scroll change of the view tree, this refreshes the fragment's type-of-wickets adapter
 * while the fragment reports that list as shown.
 */
package app.insights.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R

class TypeOfWicketsScrollListener(val fragment: FieldingComparisonFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBounds = Rect();
        fragment.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
            .getHitRect(scrollBounds);
        val recyclerTeamA = fragment.requireView().findViewById<RecyclerView>(R.id.rvTypeOfWickets);
        if (fragment.isRecyclerShown(
                recyclerTeamA
            )
        ) {
            // adapter may be null, in which case nothing refreshes. The refresh repeats on each
            // scroll event while the list is shown.
            fragment.adapter?.notifyDataSetChanged();
        }


    }
}
