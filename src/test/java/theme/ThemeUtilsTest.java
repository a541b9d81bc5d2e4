/*
 * Checks ThemeUtils.createThemedContext: a style with a theme overlay wraps the context in that
 * overlay, a context wrapped once is not wrapped again, and a style of 0 returns the input.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void wrapsTheContextWithTheStylesThemeOverlayOnce() {
        Context context = RuntimeEnvironment.getApplication();
        int style = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox;
        Context themed = ThemeUtils.createThemedContext(context, null, 0, style);
        int overlay = ((ContextThemeWrapper) themed).getThemeResId();
        assertEquals(R.style.ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox, overlay);
        // Passing the already-themed context back must return that same object, not a second
        // wrapper.
        assertSame(themed, ThemeUtils.createThemedContext(themed, null, 0, style));
        // With style 0 there is no overlay to apply, so the original context comes back.
        assertSame(context, ThemeUtils.createThemedContext(context, null, 0, 0));
    }
}
