package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the carrier side of one-key login, which can't be had: the one-key SDK stand-in
 * registers each token pair it hands out (only when a test makes it), with the phone number it
 * stands for; ApiServer trades a registered pair for that number, once.
 */
public final class OneKeyRegistry {
    private static final Map<String, String> PHONES = new ConcurrentHashMap<>();

    private OneKeyRegistry() {
    }

    public static void register(String token, String accessToken, String phone) {
        PHONES.put(token + " " + accessToken, phone);
    }

    static String take(String token, String accessToken) {
        return PHONES.remove(token + " " + accessToken);
    }
}
