package app.info;

import com.example.shortplay.R;

/**
 * Static colour resource ids: three fixed numeric values, plus two ids read from the app's
 * generated R class.
 */
public abstract class ColorRes {

    public static int color2131034173 = 2131034173;

    public static int color2131034176 = 2131034176;

    public static int color2131034919 = 2131034919;

    public static int primary = R.color.primary;
    public static int linkColor = R.color.linkColor;
}
