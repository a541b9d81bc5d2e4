package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

public abstract class BaseExceptionHandler extends MainCoroutineDispatcher implements Delay {
    /**
     * The marker argument is ignored, and this delegates to the no-argument constructor.
     */
    public BaseExceptionHandler(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public BaseExceptionHandler() {
    }
}
