package com.norvirex.norvirex.premium

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row clicks of a RecyclerView: a listener added with addOnItemTouchListener hears the tap that
 * ends on a row, with the row's adapter position and view.
 */
object ItemClickSupport {

    interface OnItemClickListener : RecyclerView.OnItemTouchListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_UP) {
                val child = rv.findChildViewUnder(e.x, e.y)
                if (child != null) {
                    val position = rv.getChildAdapterPosition(child)
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClicked(rv, position, child)
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
