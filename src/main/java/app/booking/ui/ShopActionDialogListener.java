/*
 * Handles a shop confirmation dialog. Positive dismisses it and contacts the shop in the stored
 * model; negative only dismisses. Other button codes are ignored.
 */
package app.booking.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.model.CricketShopsModel;

public class ShopActionDialogListener implements DialogInterface.OnClickListener {
    public final ShopsItemListener owner;
    public final CricketShopsModel model;

    public ShopActionDialogListener(ShopsItemListener owner, CricketShopsModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The fragment comes from owner.parent, and the model is the shop captured when
                // this listener was created.
                ShopsFragment.contactShop(owner.parent.fragment, model);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
