/*
 * Builds a themed Context for a view from its XML attributes. getStyleResId resolves the material
 * theme overlay, which may come from the default style attribute or resource. getThemeResId reads
 * the view's theme, preferring android:theme. createThemedContext wraps the context with the
 * overlay and then forces the view's own theme on top. A resource id of 0 means "not set"
 * throughout.
 */
package theme;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    // Prefers android:theme and falls back to the second theme attribute
    public static int getThemeResId(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
        // A default of 0 marks an attribute that is absent, which the return expression uses to
        // choose the fallback.
        int themeId = typedArray.getResourceId(0, 0);
        int appTheme = typedArray.getResourceId(1, 0);
        // Recycling must come after both reads, because a recycled TypedArray cannot be read.
        typedArray.recycle();
        return themeId != 0 ? themeId : appTheme;
    }

    public static int getStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes let the overlay come from a default style when the XML tag
        // does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return styleId;
    }

    // Wraps the context in a themed context unless it already carries that style
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = getStyleResId(context, attrs, defStyleAttr, defStyleRes);
        // This avoids wrapping a context again if it is already a wrapper for the same overlay.
        boolean isThemedContext = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;
        if (styleId != 0 && !isThemedContext) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleId);
            int themeId = getThemeResId(context, attrs);
            if (themeId != 0) {
                // Forcing the style lets the view's own theme override values the overlay also
                // sets.
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        // The original context is returned when no overlay is set or it is already applied.
        return context;
    }
}
