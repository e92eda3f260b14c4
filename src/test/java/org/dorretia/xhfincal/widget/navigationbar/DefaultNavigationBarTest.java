/*
 * Builds a DefaultNavigationBar into a bare FrameLayout, with a FeedbackActivity as its context, a
 * right icon and the colour resource text_red2. It then checks that the icon's colour filter is a
 * SRC_ATOP PorterDuffColorFilter of that colour, as the activity's resources resolve it.
 */
package org.dorretia.xhfincal.widget.navigationbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.mine.FeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bar's right icon takes the tint colour resource it is given. */
@RunWith(RobolectricTestRunner.class)
public class DefaultNavigationBarTest {

    @Test
    public void rightIconIsTintedWithTheGivenColourResource() {
        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        new DefaultNavigationBar.Builder(activity, parent)
                .setRightIcon(R.mipmap.icon_common_share)
                .setRightIconColor(R.color.text_red2)
                .builder();
        ImageView icon = parent.findViewById(R.id.bar_right_icon);
        int red = activity.getResources().getColor(R.color.text_red2);
        // PorterDuffColorFilter compares by colour and mode, so a filter with any other mode, or
        // with the raw resource id in place of the colour, fails.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
    }
}
