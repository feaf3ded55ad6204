/*
 * Robolectric tests of a quick-adapter subclass whose rows are built in code, 40 px high, with a
 * child view in the right half. One test drives the load-more footer through its states using
 * repeated layout passes. The other sends touches at pixel coordinates and checks that the item
 * touch listener reports item and child clicks with positions into the data list, with the header
 * skipped. setUp gives each test a fresh RecyclerView, and the layout helper must run after the
 * adapter is set.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    /**
     * A fixed id set with setId. It is used to find the child in convert and to check the view id
     * in child clicks.
     */
    private static final int CHILD_ID = 0x7f0f0001;

    private Context context;
    private RecyclerView recyclerView;

    /** Rows of 40 px: the text fills the left half, the child button (CHILD_ID) the right half. */
    static class RowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Passes the list to the base class; the tests then add to it and replace it only through
         * adapter methods.
         */
        RowAdapter(List<String> data) {
            super(data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            // Rows are 40 px tall. Behind a 40 px header, data row 0 spans y 40 to 80 and row 1
            // spans y 80 to 120, which the taps below depend on.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            // Weight 1 on both children splits the 400 px width: the text takes x 0 to 200 and the
            // child takes x 200 to 400.
            row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, 40, 1));
            TextView child = new TextView(parent.getContext());
            child.setId(CHILD_ID);
            row.addView(child, new LinearLayout.LayoutParams(0, 40, 1));
            return createBaseViewHolder(row);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Binds the item text to the child and registers the child for clicks; this
            // registration lets the touch listener report a child click instead of an item click.
            helper.setText(CHILD_ID, item).addOnClickListener(CHILD_ID);
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Runs measure, layout and a looper idle twice, so work posted during the first pass, such as
     * adapter updates, is laid out by the second.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadMoreRowAsksOncePerPageAndStopsAtTheEnd() {
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        // A one-element array, so the lambda can count requests.
        final int[] requests = {0};
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> requests[0]++, recyclerView);
        layout();
        // 2 data rows plus the load-more row make 3 items.
        assertEquals(3, adapter.getItemCount());
        // Laying out the load-more row fires exactly one request and leaves the adapter loading.
        assertEquals(1, requests[0]);
        assertTrue(adapter.isLoading());

        layout();
        // The adapter is still loading, so another layout must not ask again.
        assertEquals("no second request while one is running", 1, requests[0]);

        adapter.addData(Arrays.asList("c", "d"));
        // loadMoreComplete clears the loading state, so the next layout that reaches the footer
        // asks again and the count becomes 2.
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, requests[0]);

        // Without an argument, loadMoreEnd stops loading but keeps an end row: 4 data rows plus 1
        // make 5 items, and no further request is made.
        adapter.loadMoreEnd();
        layout();
        assertFalse(adapter.isLoading());
        assertEquals("end row stays", 5, adapter.getItemCount());
        assertEquals(2, requests[0]);

        // setNewData after loadMoreEnd(true) reopens paging, so the next layout makes the third
        // request. A following loadMoreEnd(true) leaves only the one data row, with no footer.
        adapter.loadMoreEnd(true);
        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        layout();
        assertEquals("new data opens paging again", 3, requests[0]);
        adapter.loadMoreEnd(true);
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * A down and an up event 20 ms apart at the same point count as a tap. Idling lets the posted
     * click handling run.
     */
    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0);
        recyclerView.dispatchTouchEvent(down);
        recyclerView.dispatchTouchEvent(up);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchListenerSendsItemAndChildTapsWithDataPositions() {
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        TextView header = new TextView(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        // The header takes adapter position 0 and shifts the data rows down by one, so the
        // positions the listener reports must already have the header subtracted.
        adapter.addHeaderView(header);
        final List<String> clicks = new ArrayList<>();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes getData directly, so it must be a data position, not an adapter
                // position.
                clicks.add("item " + a.getData().get(position));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child " + view.getId() + " " + a.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        layout();

        tap(100, 20);   // header row: no click
        tap(100, 100);  // second data row, left half
        tap(300, 60);   // first data row, child view
        // Only two clicks are expected. The tap at y 100 falls in 80 to 120, which is data index
        // 1, "b". The tap at (300, 60) is in row 0's right half, so it is a child click on "a".
        assertEquals(Arrays.asList("item b", "child " + CHILD_ID + " a"), clicks);
    }
}
