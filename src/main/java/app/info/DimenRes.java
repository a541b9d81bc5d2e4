package app.info;

import com.example.shortplay.R;

/**
 * Static resource ids: six fixed numeric dimen values, then the selected and normal episode
 * background drawables taken from R.
 */
public abstract class DimenRes {
    public static int dimen2131165320 = 2131165320;

    public static int dimen2131165322 = 2131165322;

    public static int dimen2131165323 = 2131165323;

    public static int dimen2131165329 = 2131165329;

    public static int dimen2131165394 = 2131165394;

    public static int dimen2131165395 = 2131165395;

    public static int selectedBackground = R.drawable.bg_episode_selected;
    public static int normalBackground = R.drawable.bg_episode_normal;
}
