/*
 * Runs on every request to set the thread's session id and language, then checks the servlet path
 * against the URL patterns in SessionConfiguration.filterUrls and runs the OnceRequestFilters that
 * each matching pattern lists. Failures are written back as an OperateStatus, and the thread-local
 * session is cleared in the finally block.
 */
package com.jf.serialscreen.core.filter;

import com.alibaba.fastjson.JSONObject;
import com.jf.serialscreen.core.exception.CoreException;
import com.jf.serialscreen.core.lang.Language;
import com.jf.serialscreen.core.lang.LanguageUtil;
import com.jf.serialscreen.core.session.SessionConfiguration;
import com.jf.serialscreen.core.session.SessionUtil;
import com.jf.serialscreen.core.status.OperateStatus;
import com.jf.serialscreen.core.util.WebUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.util.AntPathMatcher;

/**
 * session过滤器的时候执行sessionFilter
 */
@Order(2)
@WebFilter(urlPatterns = {"/*"})
public class SessionFilter implements Filter {

    private Logger logger = LoggerFactory.getLogger(SessionFilter.class);

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        String path = request.getServletPath();
        try {
            String sid = WebUtil.getSessionIdByRequest(request);
            // Only the parameter names of POST requests are logged, never their values.
            if (request.getMethod().equalsIgnoreCase("post")) {
                String params = JSONObject.toJSONString(request.getParameterMap().keySet());
                logger.info("url===" + request.getRequestURI() + "=====params==" + params);
            }
            if (StringUtils.isNotBlank(sid)) {
                SessionUtil.setSessionId(sid);
            }
            // The lang header takes precedence over the lang parameter; if both are blank, the
            // blank value is stored and getLanguage falls back to en.
            String lang = request.getHeader("lang");
            if (StringUtils.isBlank(lang)) {
                lang = request.getParameter("lang");
            }
            LanguageUtil.setLanguage(lang);

            AntPathMatcher matcher = new AntPathMatcher();
            boolean filtered = false;
            for (String url : SessionConfiguration.filterUrls.keySet()) {
                if (!matcher.match(url, path)) continue;
                if (filtered && "/**".equals(url)) {
                    break;
                }
                filtered = true;
                String filterConfig = SessionConfiguration.filterUrls.get(url);
                String[] filterKeys = filterConfig.split(",");
                boolean isFilterChain = true;
                for (String filterKey : filterKeys) {
                    // anon ends filtering at that key, so keys listed before it still run, but
                    // their false results no longer block the request.
                    if ("anon".equals(filterKey)) {
                        filterChain.doFilter(servletRequest, servletResponse);
                        return;
                    }
                    OnceRequestFilter filter = SessionConfiguration.filters.get(filterKey);
                    if (filter == null) {
                        throw new CoreException(-500, LanguageUtil.format(Language.getInstance().InvalidFilter, filterKey));
                    }
                    // The && short-circuits, so after one filter returns false the remaining
                    // filters in the list are not invoked.
                    isFilterChain = isFilterChain && filter.doFilter(request, response);
                }
                if (!isFilterChain) {
                    return;
                }
            }

            // Reached when no pattern matched or all matched patterns' filters returned true.
            filterChain.doFilter(servletRequest, servletResponse);
        } catch (Exception e) {
            logger.error("SessionFilter过滤错误", e);
            OperateStatus status = OperateStatus.defaultFailure();
            // A CoreException keeps its own error code, while other exceptions keep the default
            // failure status.
            if (e instanceof CoreException) {
                status.setStatus(((CoreException)e).getErrorCode());
            }
            status.setMsg(e.getMessage());
            WebUtil.writeAjaxResult(status, response);
        } finally {
            SessionUtil.removeLocalThreadSession();
        }
    }

}
