/*
 * Sets the grid's column count from its width, converted to density units and stored in the shared
 * IntRef.
 */
package app.insights.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import kotlin.jvm.internal.Ref

class ColumnCountUpdater(
    val fragment: ColumnGridFragment,
    val width: Ref.IntRef,
    val gridView: RecyclerView
) : Runnable {
    override fun run() {
        width.element = (gridView.width / fragment.density).toInt()
        Logger.logWithTag("width VIEW", ">> " + gridView.width)
        Logger.logWithTag("width ", ">> ${width.element}")
        val spanCount = width.element / 43
        // One column per 43 units, so 411 units gives 9 columns; under 86 units the span falls
        // back to 5.
        val layoutManager = GridLayoutManager(fragment.context, if (spanCount < 2) 5 else spanCount)
        gridView.layoutManager = layoutManager
    }
}
