// Replacement for the Zoomy library's tap callback (Zoomy is not served).
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
