/*
 * Holds two fixed sets of user-facing messages and picks one set on each call, based on
 * LanguageUtil's current language.
 */
package com.jf.serialscreen.core.lang;

public class Language {

    /**
     * InvalidFilter keeps a {0} placeholder for the filter key, which gives "Invalid filter:
     * nosuch" once it is filled in.
     */
    private static final Language EN = new Language("Invalid filter: {0}", "Not logged in");
    private static final Language ZH = new Language("无效的过滤器：{0}", "未登录");

    public final String InvalidFilter;
    public final String NotLogin;

    private Language(String invalidFilter, String notLogin) {
        this.InvalidFilter = invalidFilter;
        this.NotLogin = notLogin;
    }

    /**
     * The messages of LanguageUtil.getLanguage(); any language but "zh" gets English.
     */
    public static Language getInstance() {
        return "zh".equals(LanguageUtil.getLanguage()) ? ZH : EN;
    }
}
