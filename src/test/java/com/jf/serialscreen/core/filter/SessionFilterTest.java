/*
 * Runs a real server on a random port and checks the session filter chain over HTTP: the login
 * rule, a sid taken from a header or a parameter, the anon rule, an unknown filter key, the
 * language switch and parameter logging for POST. One further test calls SessionFilter directly
 * with mock objects to check that the thread-local session id is cleared afterward.
 */
package com.jf.serialscreen.core.filter;

import com.jf.serialscreen.core.session.SessionConfiguration;
import com.jf.serialscreen.core.session.SessionUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class SessionFilterTest {

    @Autowired
    private TestRestTemplate rest;

    /**
     * Takes alternating header names and values, so the count has to be even.
     */
    private String get(String url, String... headers) {
        HttpHeaders httpHeaders = new HttpHeaders();
        for (int i = 0; i < headers.length; i += 2) {
            httpHeaders.add(headers[i], headers[i + 1]);
        }
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(httpHeaders), String.class).getBody();
    }

    @Test
    void loginRuleStopsRequestsWithoutSid() {
        // The expected strings fix the field order as msg then status, so any change in how the
        // JSON is written will fail these assertions.
        assertEquals("{\"msg\":\"Not logged in\",\"status\":-1}", get("/x"));
        // The language can come from either a lang header or a lang query parameter, and "zh"
        // switches to the Chinese message.
        assertEquals("{\"msg\":\"未登录\",\"status\":-1}", get("/x", "lang", "zh"));
        assertEquals("{\"msg\":\"未登录\",\"status\":-1}", get("/x?lang=zh"));
    }

    @Test
    void sidOrAnonPassesTheFilter() {
        // With a sid the request gets past the filter and reaches Spring's error handling, whose
        // JSON body reports 404 because /x has no handler.
        assertTrue(get("/x", "sid", "abc").contains("\"status\":404"));
        assertTrue(get("/x?sid=abc").contains("\"status\":404"));
        // /error is mapped to anon, so it returns the default error body, which contains a
        // timestamp, without any sid.
        assertTrue(get("/error").contains("timestamp"));
    }

    @Test
    void keyWithoutFilterAnswersInvalidFilter() {
        // This changes the shared static map, so the finally block removes the entry to keep other
        // tests unaffected.
        SessionConfiguration.filterUrls.put("/bad", "nosuch");
        try {
            assertEquals("{\"msg\":\"Invalid filter: nosuch\",\"status\":-500}", get("/bad", "sid", "abc"));
        } finally {
            SessionConfiguration.filterUrls.remove("/bad");
        }
    }

    @Test
    void postLogsParameterNamesOnly(CapturedOutput output) {
        // The value sits in the query string of a POST, and the log must name the parameter
        // without ever printing its value.
        rest.postForObject("/x?pw=secret", null, String.class);
        assertTrue(output.getOut().contains("params==[\"pw\"]"));
        assertFalse(output.getOut().contains("secret"));
    }

    @Test
    void sessionIdIsGoneAfterTheRequest() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/x");
        request.addHeader("sid", "abc");
        String[] seen = new String[1];
        // The chain lambda records the id while the request is inside the filter.
        new SessionFilter().doFilter(request, new MockHttpServletResponse(), (req, res) -> seen[0] = SessionUtil.getSessionId());
        assertEquals("abc", seen[0]);
        // Afterward the thread-local must be empty, so the thread cannot carry "abc" into its next
        // request.
        assertNull(SessionUtil.getSessionId());
    }
}
