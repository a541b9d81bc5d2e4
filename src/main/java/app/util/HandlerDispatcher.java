/*
 * An abstract base joining MainCoroutineDispatcher with Delay for Handler-backed dispatchers.
 */
package app.util;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    public HandlerDispatcher() {
    }
}
