/*
 * Click handler that forwards the clicked view's id and the ShowcaseView's share view to its item
 * listener. It does nothing when no listener is set.
 */
package widget.popup;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final ShowcaseView popup;

    public ButtonClickListener(ShowcaseView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ShowcaseView.getItemListener(popup) != null) {
            ShowcaseView.getItemListener(popup)
                    .onItemAction(v.getId(), ShowcaseView.getShareView(popup));
        }
    }
}
