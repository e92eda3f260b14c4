/*
 * One page of comments, made of a total count and the entries on this page. Each entry carries an
 * id, a content and a username.
 */
package org.dorretia.xhfincal.homepage.bean;

import java.util.List;

/**
 * 分页的评论列表
 */
public class CommentBean {
    /**
     * Stored separately from list, and nothing here ties it to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Per-comment entry. Unlike id and content, username only has a getter in this class; there is
     * no setter for it.
     */
    public static class ListBean {
        private String id;
        private String content;
        private String username;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUsername() {
            return username;
        }
    }
}
