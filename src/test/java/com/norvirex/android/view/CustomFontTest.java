/*
 * Checks that the package's TextView and Button apply the typeface named by the customFont
 * attribute, loading it from assets through Fonts. It also checks that a path with no asset behind
 * it leaves the default typeface. assertSame on the typefaces shows that Fonts.get returns one
 * cached instance per path, and that both views share it.
 */
package com.norvirex.android.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.AttributeSet;

import com.norvirex.fcl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {

    @Test
    public void customFontComesFromAssetsOnceAndAMissingOneLeavesTheDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet slab = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "fonts/RobotoSlab-Bold.ttf").build();
        // These are this package's TextView and Button, not the android.widget ones, so customFont
        // is read when they are constructed.
        TextView title = new TextView(activity, slab);
        Button button = new Button(activity, slab);
        assertNotNull(Fonts.get(activity, "fonts/RobotoSlab-Bold.ttf"));
        assertSame(Fonts.get(activity, "fonts/RobotoSlab-Bold.ttf"), title.getTypeface());
        assertSame(title.getTypeface(), button.getTypeface());

        TextView plain = new TextView(activity);
        AttributeSet missing = Robolectric.buildAttributeSet().addAttribute(R.attr.customFont, "fonts/None.ttf").build();
        // fonts/None.ttf has no asset, so the view must end up with the same typeface as one built
        // without the attribute.
        assertEquals(plain.getTypeface(), new TextView(activity, missing).getTypeface());
        assertNotEquals(plain.getTypeface(), title.getTypeface());
    }
}
