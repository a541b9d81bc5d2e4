/*
 * Collects layout resource ids as public static ints in an abstract class that is never
 * instantiated, so callers read them as LayoutRes.name. The fields are not final, so any code can
 * reassign one, and every later reader then sees the new value. Two kinds sit side by side. Fields
 * named by a number hold that same number as a literal. Named fields copy their value from the
 * generated R.layout class when LayoutRes is first initialised.
 */
package app.info;

import com.example.shortplay.R;

public abstract class LayoutRes {

    /**
     * Each numbered field's value is written out in the source, so it stays the same when R is
     * regenerated; only the named fields further down follow R.
     */
    public static int layout2131427398 = 2131427398;
    public static int layout2131427399 = 2131427399;

    public static int layout2131427402 = 2131427402;

    public static int layout2131427403 = 2131427403;

    public static int layout2131427404 = 2131427404;

    public static int layout2131427405 = 2131427405;

    public static int layout2131427406 = 2131427406;

    public static int layout2131427407 = 2131427407;

    public static int layout2131427408 = 2131427408;
    public static int layout2131427414 = 2131427414;

    public static int layout2131427415 = 2131427415;
    public static int layout2131427416 = 2131427416;

    /**
     * This run of numbered fields holds lower values than the run above. Declaration order has no
     * effect on any value, because each field is initialised from its own literal.
     */
    public static int layout2131427356 = 2131427356;
    public static int layout2131427357 = 2131427357;

    public static int layout2131427358 = 2131427358;

    public static int layout2131427359 = 2131427359;

    public static int layout2131427360 = 2131427360;

    public static int layout2131427361 = 2131427361;

    public static int layout2131427362 = 2131427362;

    public static int layout2131427363 = 2131427363;

    public static int layout2131427364 = 2131427364;
    public static int layout2131427365 = 2131427365;

    public static int layout2131427366 = 2131427366;

    public static int layout2131427383 = 2131427383;
    public static int layout2131427384 = 2131427384;

    public static int layout2131427385 = 2131427385;

    public static int layout2131427386 = 2131427386;

    public static int layout2131427387 = 2131427387;

    public static int layout2131427388 = 2131427388;

    public static int layout2131427389 = 2131427389;

    public static int layout2131427390 = 2131427390;

    public static int layout2131427391 = 2131427391;
    public static int layout2131427392 = 2131427392;

    public static int layout2131427393 = 2131427393;
    public static int layout2131427394 = 2131427394;

    public static int layout2131427395 = 2131427395;
    public static int layout2131427396 = 2131427396;
    public static int layout2131427397 = 2131427397;

    /**
     * From here on, each field carries the name of its R.layout entry and takes that entry's id.
     * Renaming or removing a layout resource therefore stops this class from compiling.
     */
    public static int activity_about = R.layout.activity_about;
    public static int activity_cancellation = R.layout.activity_cancellation;
    public static int activity_edit = R.layout.activity_edit;
    public static int activity_feedback = R.layout.activity_feedback;
    public static int activity_login = R.layout.activity_login;
    public static int activity_main = R.layout.activity_main;
    public static int activity_mv_details = R.layout.activity_mv_details;
    public static int activity_vip_center = R.layout.activity_vip_center;
    public static int activity_web = R.layout.activity_web;
    public static int aui_video_list_view = R.layout.aui_video_list_view;
    public static int dialog_agreement = R.layout.dialog_agreement;
    public static int dialog_cancellation = R.layout.dialog_cancellation;
    public static int dialog_episode = R.layout.dialog_episode;
    public static int dialog_loading = R.layout.dialog_loading;
    public static int dialog_logout_sure = R.layout.dialog_logout_sure;
    public static int dialog_phone_bind = R.layout.dialog_phone_bind;
    public static int dialog_update = R.layout.dialog_update;
    public static int dialog_vip = R.layout.dialog_vip;
    /**
     * The field keeps the resource's spelling. The R reference on the right must match the layout
     * file's name, but the field name itself could differ from it.
     */
    public static int dialog_vip_befefore = R.layout.dialog_vip_befefore;
    public static int fragment_find = R.layout.fragment_find;
    public static int fragment_home = R.layout.fragment_home;
    public static int fragment_home_list = R.layout.fragment_home_list;
    public static int item_home_hot = R.layout.item_home_hot;
    public static int item_hot = R.layout.item_hot;
    public static int item_vip = R.layout.item_vip;
    public static int itemhistory = R.layout.itemhistory;
    public static int layout_recycler_view_item = R.layout.layout_recycler_view_item;
    public static int layout_refresh_like_title = R.layout.layout_refresh_like_title;
    public static int layout_refresh_list = R.layout.layout_refresh_list;
    /**
     * Declared last but initialised the same way as the other named fields; their order carries no
     * meaning.
     */
    public static int activity_splash = R.layout.activity_splash;
}
