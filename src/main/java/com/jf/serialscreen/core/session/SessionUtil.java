/*
 * Keeps the current request's session id in an inheritable thread-local, so child threads started
 * during that request see the same id.
 */
package com.jf.serialscreen.core.session;

public class SessionUtil {

    private static InheritableThreadLocal<String> sessionThreadLocal = new InheritableThreadLocal<>();

    public static String getSessionId() {
        return sessionThreadLocal.get();
    }

    public static void setSessionId(String sid) {
        sessionThreadLocal.set(sid);
    }

    /**
     * The id has to be removed after each request so that a reused thread starts with null.
     */
    public static void removeLocalThreadSession() {
        sessionThreadLocal.remove();
    }
}
