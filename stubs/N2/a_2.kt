package N2

/**
 * Stand-in for the install-attribution SDK's data object, under the obfuscated name the app uses
 * (the SDK is not served): the channel ([a]) and the data a link carried.
 */
data class a_2(private val channel: String, val data: String) {
    fun a(): String = channel
}
