package app.info;

public abstract class StringRes {
    public static int string2131755035 = 2131755035;
    public static int string2131755039 = 2131755039;
    public static int string2131755185 = 2131755185;
    public static int string2131755186 = 2131755186;
    public static int string2131755266 = 2131755266;
    public static int string2131755267 = 2131755267;
    public static int string2131755268 = 2131755268;
}
