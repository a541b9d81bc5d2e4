package app.info;

public abstract class StyleRes {
    public static int style2131820857 = 2131820857;
}
