package org.dorretia.xhfincal.component.model.beans.home;

import java.util.List;

/**
 * The search page's hot words and recommended articles.
 */
public class HomeHistoryResult {

    /**
     * Public lists; either one stays null if the response leaves it out.
     */
    public List<HotWordResult> keywordList;
    public List<PageDetailResult> articleList;

    public static class HotWordResult {
        private String keyword;
        private int lable;//1 新，2 热

        public String getKeyword() {
            return keyword;
        }

        public int getLable() {
            return lable;
        }
    }
}
