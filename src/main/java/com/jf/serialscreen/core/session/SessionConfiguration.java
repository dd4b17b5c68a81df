/*
 * Static registry that maps URL patterns to filter keys and maps keys to filter instances; both
 * maps are filled once, when the class loads.
 */
package com.jf.serialscreen.core.session;

import com.jf.serialscreen.core.filter.LoginFilter;
import com.jf.serialscreen.core.filter.OnceRequestFilter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SessionConfiguration {

    /**
     * URL pattern to comma-separated filter keys, checked in this order; "/**" comes last.
     */
    public static Map<String, String> filterUrls = new LinkedHashMap<>();

    /**
     * A key named in filterUrls but missing here produces the Invalid filter response with status
     * -500.
     */
    public static Map<String, OnceRequestFilter> filters = new HashMap<>();

    static {
        filters.put("login", new LoginFilter());
        // "anon" has no filter entry, yet /error answers without a sid.
        filterUrls.put("/error", "anon");
        filterUrls.put("/**", "login");
    }
}
