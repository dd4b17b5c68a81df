/*
 * Contract for one request check, which either lets the request continue by returning true or ends
 * the request itself.
 */
package com.jf.serialscreen.core.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface OnceRequestFilter {

    /**
     * Returns false to stop the request, having written the response.
     */
    boolean doFilter(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
