package app.info;

import com.example.shortplay.R;

/**
 * Nine fixed numeric ids under raw-style names, followed by two mipmap images and two VIP
 * background drawables read from R. All of them are mutable static ints.
 */
public abstract class RawRes {

    public static int raw2131558408 = 2131558408;

    public static int raw2131558409 = 2131558409;

    public static int raw2131558418 = 2131558418;

    public static int raw2131558419 = 2131558419;

    public static int raw2131558427 = 2131558427;

    public static int raw2131558428 = 2131558428;

    public static int raw2131558446 = 2131558446;

    public static int raw2131558447 = 2131558447;

    public static int raw2131558448 = 2131558448;

    /**
     * These four take their ids from R at class initialisation, so they follow resource
     * regeneration, unlike the literals above.
     */
    public static int COVER = R.mipmap.ic_cover;
    public static int DEFAULT_IMAGE = R.mipmap.ic_default_image;
    public static int VIP_NORMAL_BACKGROUND = R.drawable.bg_vip_normal;
    public static int VIP_SELECTED_BACKGROUND = R.drawable.bg_vip_selected;
}
