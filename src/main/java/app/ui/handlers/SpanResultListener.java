/*
 * Callback delivering a span start, match result, query, flags and span.
 */
package app.ui.handlers;

import android.text.SpannableString;

public interface SpanResultListener {
    public void onResult(Integer spanStart, String bookMatchResult, String query, String spanFlags, SpannableString span);
}
