/*
 * Holds the login buttons' background drawable ids as static fields.
 */
package app.info;

import com.example.shortplay.R;

public abstract class DrawableIds {
    public static int loginBtnBackground = R.drawable.bg_login_btn;
    public static int otherLoginBackground = R.drawable.bg_other_login;
}
