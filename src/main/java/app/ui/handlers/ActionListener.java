/*
 * Callback with one no-argument method for signalling an action.
 */
package app.ui.handlers;

public interface ActionListener {
    void onAction();
}
