/*
 * Callback interface through which a chosen Media item is reported to its listener.
 */
package app.ui.handlers;

import com.norvirex.norvirex.model.Media;

public interface MediaSelectionListener {
    void onMediaSelected(Media media);
}
