package app.info;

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
}
