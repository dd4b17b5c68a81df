/*
 * Request and response helpers: one reads the session id a client sends, the other writes any
 * object as a UTF-8 JSON body.
 */
package com.jf.serialscreen.core.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class WebUtil {

    public static String getSessionIdByRequest(HttpServletRequest request) {
        String sid = request.getHeader("sid");
        // A blank header falls back to the sid query or form parameter; when both are absent the
        // result is null.
        if (StringUtils.isBlank(sid)) {
            sid = request.getParameter("sid");
        }
        return sid;
    }

    public static void writeAjaxResult(Object result, HttpServletResponse response) throws IOException {
        // The content type has to be set before getWriter is called, because otherwise the UTF-8
        // charset would not apply to the writer.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSONObject.toJSONString(result));
    }
}
