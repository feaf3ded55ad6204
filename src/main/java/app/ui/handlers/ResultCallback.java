/*
 * Callback that hands an Integer code and a String payload back to its caller.
 */
package app.ui.handlers;

public interface ResultCallback {
  void onResult(Integer which, String data);
}
