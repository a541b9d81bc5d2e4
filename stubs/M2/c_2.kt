package M2

import N2.a_2

/**
 * Stand-in for the install-attribution SDK's wake-up adapter, under the obfuscated name the app
 * uses: [b] receives the data of the link that woke the app.
 */
abstract class c_2 {
    abstract fun b(appData: a_2)
}
