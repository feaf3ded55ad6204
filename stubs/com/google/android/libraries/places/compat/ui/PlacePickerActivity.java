// Stand-in for the place picker screen: there is no map or Places service here, so it closes at once, cancelled.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.os.Bundle;

public class PlacePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
