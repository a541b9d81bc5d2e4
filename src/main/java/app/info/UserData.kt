package app.info

/**
 * The current session under its Kotlin name; like UserHelperKt.getUserData it throws when logged out.
 */
val userData: UserSession get() = UserHelperKt.getUserData()
