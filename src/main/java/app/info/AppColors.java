/*
 * Exposes the link colour's resource id as a static field.
 */
package app.info;

import com.example.shortplay.R;

public abstract class AppColors {
    public static int link = R.color.link;
}
