/*
 * Checks that LanguageUtil.format substitutes placeholders literally.
 */
package com.jf.serialscreen.core.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LanguageUtilTest {

    @Test
    void formatReplacesEveryOccurrenceLiterally() {
        // The $1 and backslash stay untouched, and every {0} plus {1} gets filled.
        assertEquals("a$1\\-a$1\\ b", LanguageUtil.format("{0}-{0} {1}", "a$1\\", "b"));
    }
}
