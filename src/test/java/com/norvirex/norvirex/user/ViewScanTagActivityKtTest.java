package com.norvirex.norvirex.user;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewScanTagActivityKtTest {
    @Test
    public void theScanButtonSaysScanATag() {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScanTagActivityKt.class).putExtra("barcodeScanType", "player");
        ViewScanTagActivityKt activity = Robolectric.buildActivity(ViewScanTagActivityKt.class, intent).setup().get();

        assertEquals("Scan a tag", ((TextView) activity.findViewById(R.id.btnScanATag)).getText().toString());
    }
}
