/*
 * Click handler that reports the clicked id and the share view to the item listener and then hides
 * the popup. With no listener set, it neither reports nor hides.
 */
package widget.popup;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final ShowcaseView popup;

    public DismissClickListener(ShowcaseView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ShowcaseView.getItemListener(popup) != null) {
            ShowcaseView.getItemListener(popup)
                    .onItemAction(v.getId(), ShowcaseView.getShareView(popup));
            popup.hide();
        }
    }

}
