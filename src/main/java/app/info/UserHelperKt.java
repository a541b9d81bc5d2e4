package app.info;

import com.example.shortplay.model.local.model.User;

import app.api.ApiService;
import app.api.MediaApi;
import kotlin.text.StringsKt;

/**
 * Static helpers over the current UserSession singleton. getUserData, and every helper built on
 * it, throws when no session exists. hasUser and isVip instead tolerate a missing session or user
 * and return false.
 */
public abstract class UserHelperKt {
    public static final UserSession getUserData() {
        UserSession companion = UserSession.companion.getInstance();
        if (companion != null) {
            return companion;
        }
        throw new RuntimeException("UserData is null");
    }

    public static final MediaApi getMediaApi() {
        return getUserData().getMediaApi();
    }

    public static final ApiService getUserApi() {
        return getUserData().getUserApi();
    }

    public static final boolean hasUser() {
        UserSession companion = UserSession.companion.getInstance();
        return (companion != null ? companion.getUser() : null) != null;
    }

    /**
     * VIP means a user level above zero. A level of 0 or below, a missing user, or a missing
     * session gives false.
     */
    public static final boolean isVip() {
        User user;
        UserSession companion = UserSession.companion.getInstance();
        return (companion == null || (user = companion.getUser()) == null || user.getUserLevel() <= 0) ? false : true;
    }

    /**
     * Expects a session with a non-null user; only the phone may be null here, and a null or blank
     * phone gives false.
     */
    public static final boolean hasPhone() {
        String phone = getUserData().getUser().getPhone();
        return (phone == null || StringsKt.isBlank(phone)) ? false : true;
    }
}
