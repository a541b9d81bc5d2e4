package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    /**
     * The marker argument is ignored, and this delegates to the no-argument constructor.
     */
    public HandlerDispatcher(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public HandlerDispatcher() {
    }
}
