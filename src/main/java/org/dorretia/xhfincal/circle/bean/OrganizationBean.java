/*
 * One page of results: a total count and a list of OrganizationDetailBean entries, on top of
 * BaseParams.
 */
package org.dorretia.xhfincal.circle.bean;

import java.util.List;

import org.dorretia.lib.base.BaseParams;

/**
 * 分页的机构/名人列表
 */
public class OrganizationBean extends BaseParams {
    private int total;
    private List<OrganizationDetailBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrganizationDetailBean> getList() {
        return list;
    }

    public void setList(List<OrganizationDetailBean> list) {
        this.list = list;
    }
}
