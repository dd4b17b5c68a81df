/*
 * Blocks any request that has no session id bound to the current thread, and answers it with a
 * localized JSON failure instead of passing it on.
 */
package com.jf.serialscreen.core.filter;

import com.jf.serialscreen.core.lang.Language;
import com.jf.serialscreen.core.session.SessionUtil;
import com.jf.serialscreen.core.status.OperateStatus;
import com.jf.serialscreen.core.util.WebUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class LoginFilter implements OnceRequestFilter {

    @Override
    public boolean doFilter(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Any non-blank id passes, so the id must already be stored in SessionUtil's thread-local
        // earlier in the same request.
        if (StringUtils.isNotBlank(SessionUtil.getSessionId())) {
            return true;
        }
        OperateStatus status = OperateStatus.defaultFailure();
        status.setMsg(Language.getInstance().NotLogin);
        // The client receives, for example, {"msg":"Not logged in","status":-1}, and the false
        // return then tells the caller that the response is already written.
        WebUtil.writeAjaxResult(status, response);
        return false;
    }
}
