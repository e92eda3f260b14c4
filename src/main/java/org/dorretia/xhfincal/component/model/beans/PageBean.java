/*
 * Paging query holding a page number, a page size and an optional search keyword.
 */
package org.dorretia.xhfincal.component.model.beans;

public class PageBean {
    /**
     * A page holding more than this many items means a next page exists.
     */
    public static final int PAGE_SIZE = 10;//每页的数据 --》大于这个数就有下一页数据
    private int pageNum;//当前的页数
    /**
     * No setter exists, so only subclasses can change the size from 10.
     */
    protected int pageSize = PAGE_SIZE;//1.每页的数据大小，2.是否还有下一页
    private String searchValue;//关键字

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
