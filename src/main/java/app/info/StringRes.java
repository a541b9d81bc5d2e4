package app.info;

import com.example.shortplay.R;

/**
 * String resource ids: seven fixed literals, then the app name, the invalidPhone and invalidCode
 * entries, and the pieces of an agreement text, each read from R.string.
 */
public abstract class StringRes {
    public static int string2131755035 = 2131755035;
    public static int string2131755039 = 2131755039;
    public static int string2131755185 = 2131755185;
    public static int string2131755186 = 2131755186;
    public static int string2131755266 = 2131755266;
    public static int string2131755267 = 2131755267;
    public static int string2131755268 = 2131755268;

    public static int appName = R.string.app_name;
    public static int invalidPhone = R.string.invalidPhone;
    public static int invalidCode = R.string.invalidCode;
    /**
     * Prefix, first agreement, separator and second agreement are declared in that sequence, but
     * nothing in this class joins them together.
     */
    public static int agreementPrefix = R.string.agreementPrefix;
    public static int firstAgreement = R.string.firstAgreement;
    public static int agreementSeparator = R.string.agreementSeparator;
    public static int secondAgreement = R.string.secondAgreement;
}
