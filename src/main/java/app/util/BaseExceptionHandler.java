package app.util;

import k4.g_2;

import u4.B0_2;
import u4.Q_2;

public abstract class BaseExceptionHandler extends B0_2 implements Q_2 {
    /**
     * The marker argument is ignored, and this delegates to the no-argument constructor.
     */
    public BaseExceptionHandler(g_2 defaultConstructorMarker) {
        this();
    }

    public BaseExceptionHandler() {
    }
}
