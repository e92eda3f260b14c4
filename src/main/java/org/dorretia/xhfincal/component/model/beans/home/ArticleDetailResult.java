/*
 * Pairs one article's details with a list of recommended articles, both typed as PageDetailResult.
 */
package org.dorretia.xhfincal.component.model.beans.home;

import java.util.List;

public class ArticleDetailResult {

    private PageDetailResult info;
    private List<PageDetailResult> recommendList;

    public PageDetailResult getInfo() {
        return info;
    }

    public List<PageDetailResult> getRecommendList() {
        return recommendList;
    }
}
