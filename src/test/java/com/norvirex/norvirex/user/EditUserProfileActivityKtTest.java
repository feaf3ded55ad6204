/*
 * Calls validateInputs directly after setting each field and reads the latest toast, so each step
 * checks both the false result and which rule failed. The order of steps matters: a name is set
 * before the email case, and the email is cleared before the city case.
 */
package com.norvirex.norvirex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing one's profile: a name is required, an email only when given must be valid, the city must be a known one. */
@RunWith(RobolectricTestRunner.class)
public class EditUserProfileActivityKtTest {
    @Test
    public void nameEmailAndCityAreChecked() {
        EditUserProfileActivityKt activity = Robolectric.buildActivity(EditUserProfileActivityKt.class).setup().get();
        EditText name = activity.findViewById(R.id.edtName);
        EditText email = activity.findViewById(R.id.edtEmail);
        EditText location = activity.findViewById(R.id.edtLocation);

        name.setText("");
        assertFalse(activity.validateInputs());
        assertEquals(activity.getString(R.string.error_please_enter_name), ShadowToast.getTextOfLatestToast());

        name.setText("Ravi Kumar");
        email.setText("ravi@");
        assertFalse(activity.validateInputs());
        assertEquals(activity.getString(R.string.error_please_enter_valid_email), ShadowToast.getTextOfLatestToast());

        // An empty email passes, so the unknown city is the only input that can fail here.
        email.setText("");
        location.setText("Nowhere Town");
        assertFalse(activity.validateInputs());
        assertEquals(activity.getString(R.string.error_please_enter_valid_location), ShadowToast.getTextOfLatestToast());
    }
}
