/*
 * Forwards exceptions from coroutines to the platform's uncaught-exception pre-handler, but only
 * on API 26 and 27; on other levels handleException does nothing. The pre-handler getter is found
 * by reflection on Thread and called with no receiver. If it returns a
 * Thread.UncaughtExceptionHandler, the exception is passed on with the current thread. The
 * reflective lookup runs at most once per successful store: its outcome, a Method or null, is
 * cached in a volatile field that starts out holding the handler itself as a "not looked up yet"
 * marker.
 */
package app.util;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this until the lookup has run, then the found method or null
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        // The instance itself is the marker because it can never be a Method or null, so it tells
        // "not searched yet" apart from "searched and not found".
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Only API 26 and 27 hand the exception to the platform pre-handler
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method method = getUncaughtExceptionPreHandler();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            Object defaultHandler;
            try {
                // The method is static, so it is invoked with a null receiver and no arguments.
                // Reflection failures are rethrown unchecked, because handleException cannot
                // declare checked exceptions.
                defaultHandler = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
            // The instanceof test is also false for null, so a missing method or a null return
            // skips forwarding.
            if (defaultHandler instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) defaultHandler;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Looks up the public static Thread.getUncaughtExceptionPreHandler once and caches the result
    public final Method getUncaughtExceptionPreHandler() {
        Object cached = this._preHandler;
        // The read and write are not synchronized, so two threads may both run the lookup, but
        // each stores the same result.
        if (cached != this) {
            return (Method) cached;
        }
        try {
            Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // A method that is not public and static is cached as null, the same as an absent one.
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                method = null;
            }
            this._preHandler = method;
            return method;
        } catch (Throwable ignored) {
            this._preHandler = null;
            return null;
        }
    }
}
