/*
 * Receives a clicked view's id together with the popup's share view.
 */
package widget.popup;

import android.view.View;

public interface ItemActionListener {

    void onItemAction(int id, View v);

}
