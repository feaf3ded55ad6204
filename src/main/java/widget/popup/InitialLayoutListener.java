/*
 * One-shot layout listener: on the first global layout it redraws the popup, starts its entrance
 * and removes itself from the share view's observer, so it does not fire again.
 */
package widget.popup;

import android.view.ViewTreeObserver;

public class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ShowcaseView popup;

    public InitialLayoutListener(ShowcaseView popup) {
        this.popup = popup;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        popup.invalidate();
        ShowcaseView.startEntrance(popup);
        ShowcaseView.getShareView(popup).getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }

}
