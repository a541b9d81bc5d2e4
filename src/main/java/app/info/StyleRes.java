package app.info;

import com.example.shortplay.R;

/**
 * Style resource ids: one fixed literal and two dialog themes taken from R.style.
 */
public abstract class StyleRes {
    public static int style2131820857 = 2131820857;

    public static int EpisodeDialogTheme = R.style.EpisodeDialogTheme;
    public static int bottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
}
