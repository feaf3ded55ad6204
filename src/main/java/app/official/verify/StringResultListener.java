/*
 * One-method callback that hands a single String result back.
 */
package app.official.verify;

public interface StringResultListener {
    void onResult(String s);
}
