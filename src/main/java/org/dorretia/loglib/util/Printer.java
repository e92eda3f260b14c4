/*
 * Declares a logger contract: tag and method count per call, settings init, get and reset,
 * per-level message methods with varargs, a throwable variant, JSON and XML output, and a raw
 * priority-tagged log call.
 */
package org.dorretia.loglib.util;

public interface Printer {

    Printer t(String tag, int methodCount);

    Settings init(String tag);

    Settings getSettings();

    void d(String message, Object... args);

    void d(Object object);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void log(int priority, String tag, String message, Throwable throwable);

    void resetSettings();

}
