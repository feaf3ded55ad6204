/*
 * Copies the promo code text shown on the invite screen to the system clipboard, choosing the
 * clipboard API that matches the device's platform level.
 */
package app.tournament.ui;

import android.content.Context;
import android.view.View;

import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.android.util.AppUtils;

public class PromoCodeCopyListener implements View.OnClickListener {

    public final InviteFriendsActivity activity;

    public PromoCodeCopyListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Below Honeycomb only android.text.ClipboardManager exists, so the text is set
            // directly and no toast is shown.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(activity.txtPromoCode.getText());
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // From Honeycomb on, the code is stored as plain-text ClipData labelled "Copied",
                // and a toast confirms it; both clipboard paths read txtPromoCode at click time.
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied", activity.txtPromoCode.getText());
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(view.getContext(), "Copied", 2, false);
            }
        } catch (Exception exception) {
            // copying is best effort; failures are ignored
        }
    }
}
