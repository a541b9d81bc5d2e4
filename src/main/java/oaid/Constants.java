package oaid;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Constants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    // Name of the preferences file and folder the persistent stores write to.
    public static final String STORE_NAME = "oaid";
}
