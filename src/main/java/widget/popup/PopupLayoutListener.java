/*
 * Recomputes the popup geometry on each global layout of the ShowcaseView. It measures the share
 * view's on-screen rectangle and picks placement above or below. From that it derives the draw
 * bounds, horizontal offset, popup offset and popup top, then applies them through updateLayout.
 * The listener detaches while it works and reattaches at the end, so it stays active for later
 * layouts.
 */
package widget.popup;

import android.graphics.RectF;
import android.os.Build;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShowcaseView popup;

    public PopupLayoutListener(ShowcaseView popup) {
        this.popup = popup;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Levels above 16 use removeOnGlobalLayoutListener; 16 and below take the deprecated name.
        if (Build.VERSION.SDK_INT > 16) {
            popup.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            // noinspection deprecation
            popup.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }

        ShowcaseView.setTargetRect(popup, ShowcaseView.getTargetRect(popup));

        // Screen location plus size forms the target: location (40,300) and size 200x100 give the
        // rect (40,300,240,400).
        int[] xyLocation = new int[2];
        ShowcaseView.getShareView(popup).getLocationOnScreen(xyLocation);
        ShowcaseView.setTargetRect(popup, new RectF(xyLocation[0],
                xyLocation[1],
                xyLocation[0] + ShowcaseView.getShareView(popup).getWidth(),
                xyLocation[1] + ShowcaseView.getShareView(popup).getHeight()));

        // The popup is placed above when its bottom would pass the view's vertical middle, judged
        // on the share view's bounds of this layout (the first layout has none before them).
        // Example: top 500 plus height 200 is past 1200/2, so above.
        if (ShowcaseView.getPopupRect(popup).top + ShowcaseView.getPopupHeight(popup) > popup.getHeight() / 2) {
            ShowcaseView.setPlacedBelow(popup, false);
        } else {
            ShowcaseView.setPlacedBelow(popup, true);
        }

        // Draw bounds are the view's size minus its padding on each side.
        ShowcaseView.getDrawBounds(popup).set(popup.getPaddingLeft(),
                popup.getPaddingTop(),
                popup.getWidth() - popup.getPaddingRight(),
                popup.getHeight() - popup.getPaddingBottom());

        ShowcaseView.setOffsetX(popup, (int) (ShowcaseView.isPlacedBelow(popup) ? ShowcaseView.getOffset(popup) : -ShowcaseView.getOffset(popup)));

        // Example with offset 20: below, with popup rect bottom 400, gives 420; above, with top
        // 300, gives 280.
        ShowcaseView.setPopupOffset(popup, (ShowcaseView.isPlacedBelow(popup) ? ShowcaseView.getPopupRect(popup).bottom : ShowcaseView.getPopupRect(popup).top) + (ShowcaseView.isPlacedBelow(popup) ? ShowcaseView.getOffset(popup) : -ShowcaseView.getOffset(popup)));

        // Example with popup height 150: below, with bottom 400, gives 550; above, with top 300,
        // gives 150.
        ShowcaseView.setPopupTop(popup, ShowcaseView.isPlacedBelow(popup) ? ShowcaseView.getPopupRect(popup).bottom + ShowcaseView.getPopupHeight(popup) : ShowcaseView.getPopupRect(popup).top - ShowcaseView.getPopupHeight(popup));

        ShowcaseView.updateLayout(popup);

        // Reattaching here keeps the listener in place for the next layout after this pass.
        popup.getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

}
