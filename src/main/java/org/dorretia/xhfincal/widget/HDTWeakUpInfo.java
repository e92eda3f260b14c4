package org.dorretia.xhfincal.widget;

/**
 * The params of an interactivewake deep link: the page to open and its title.
 */
public class HDTWeakUpInfo {

    /**
     * Plain fields with no checks. Either stays null until set.
     */
    public String url;

    public String title;
}
