/*
 * Binds a flat list of FAQ section headers and question items to a RecyclerView through the
 * BaseQuickAdapter library, using two view types, and animates answers open and shut.
 * expandedStates keeps one flag per list position, so a recycled holder is redrawn in the state
 * its row should have. FaqItemClickListener flips that flag and calls expandView or collapseView,
 * which start ExpandAnimation or CollapseAnimation on the answer view.
 */
package app.faq;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.FaqsQueAnsModel;
import com.norvirex.norvirex.model.FaqsSectionModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter of the FAQ list with section headers and expandable answers
 */
public class FaqAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    /** Whether the answers get a wider line spacing. */
    public boolean lineSpacingEnabled = false;
    /**
     * boolean array store whether a FAQ is currently expanded or not.
     */
    public boolean[] expandedStates;

    /**
     * Creates the adapter for the given FAQ items.
     *
     * @param data the section and question items to show
     */
    public FaqAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);

        // Every flag starts false, so each answer begins collapsed; convert and the item listener
        // index this array by layout position.
        expandedStates = new boolean[data.size()];

        // view type 0 is a section header, 1 a question with its answer
        addItemType(0, R.layout.raw_faq_section);
        addItemType(1, R.layout.raw_que_ans);
    }

    /**
     * Begins from the answer's current measured height, so the shrink starts from the size the
     * view has on screen.
     */
    public void collapseView(View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new CollapseAnimation(this, v, initialHeight);
        // The duration is the height in dp used as milliseconds: 300 px at density 2.0 gives 150
        // ms, so taller answers take longer at the same speed.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public void expandView(View v) {
        // Measures the answer at the parent's exact width with unbounded height to learn its full
        // wrapped height while it is still hidden.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view is cut to 1 px before it becomes visible, so it does not show at full height
        // before the first animation frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        Animation a = new ExpandAnimation(this, v, targetHeight);
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /** {@inheritDoc} */
    @Override public void convert(final BaseViewHolder fakHolder, final com.chad.library.adapter.base.entity.MultiItemEntity fakItem) {
        // View type 0 binds a FaqsSectionModel title and type 1 binds a FaqsQueAnsModel; each cast
        // relies on the item matching its view type.
        switch (fakHolder.getItemViewType()) {
            case 0:
                FaqsSectionModel fakSection = (FaqsSectionModel) fakItem;
                fakHolder.setText(R.id.tvTitle, fakSection.title);
                fakHolder.itemView.setOnClickListener(new FaqSectionClickListener(FaqAdapter.this, fakHolder));
                break;
            case 1:
                FaqsQueAnsModel fakQueAns = (FaqsQueAnsModel) fakItem;
                fakHolder.setText(R.id.tvQue, fakQueAns.que);
                // The answer text is parsed as HTML, so tags in it show as formatting.
                fakHolder.setText(R.id.tvAns, Html.fromHtml(fakQueAns.ans));
                final LinearLayout header = ((LinearLayout) fakHolder.getView(R.id.layHeader));
                final TextView answerView = ((TextView) fakHolder.getView(R.id.tvAns));
                if (lineSpacingEnabled) {
                    answerView.setLineSpacing(0, ((float) 1.2));
                }
                // Holders are recycled, so both branches set the visibility, divider and arrow
                // from the stored flag. An open answer also gets WRAP_CONTENT back, because a
                // collapse animation leaves a fixed height on the view.
                if (expandedStates[fakHolder.getLayoutPosition()]) {
                    answerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    answerView.setVisibility(View.VISIBLE);
                    fakHolder.setGone(R.id.ivDivider, true);
                    fakHolder.setImageResource(R.id.ivArrow, R.drawable.arrow_down_gray);
                } else {
                    answerView.setVisibility(View.GONE);
                    fakHolder.setGone(R.id.ivDivider, false);
                    fakHolder.setImageResource(R.id.ivArrow, R.drawable.arrow_up);
                }
                // A new listener is made on each bind so that it holds this holder and answer
                // view, and clicks act on the row now shown.
                header.setOnClickListener(new FaqItemClickListener(FaqAdapter.this, answerView, fakHolder));
                break;
        }
    }
}
