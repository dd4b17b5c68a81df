/*
 * Holds the current language per thread in an InheritableThreadLocal, so threads created
 * afterwards start with the parent's value, and fills numbered placeholders in message templates.
 */
package com.jf.serialscreen.core.lang;

import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguageUtil {
    private static Logger logger = LoggerFactory.getLogger(LanguageUtil.class);
    private static InheritableThreadLocal<String> languageThreadLocal = new InheritableThreadLocal();


    public static String getLanguage() {
        String lang = languageThreadLocal.get();
        // Blank or unset values fall back to en.
        if (StringUtils.isBlank(lang)) {
            lang = "en";
        }
        logger.debug("应用多语言===" + lang);
        return lang;
    }


    public static void setLanguage(String lang) {
        logger.debug("设置多语言===" + lang);
        languageThreadLocal.set(lang);
    }

    /**
     * Replaces the placeholders {0}, {1}, ... in str with the given arguments.
     */
    public static String format(String str, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // quoteReplacement keeps $ and \ in arguments from being read as group references; a
            // null argument throws here.
            String replacement = Matcher.quoteReplacement(args[i].toString());
            str = str.replaceAll("\\{" + i + "\\}", replacement);
        }
        return str;
    }
}
