package org.dorretia.xhfincal.user.controller;

import java.util.List;

/**
 * Description:    DB管理接口
 */
public interface DBMaster<T> {

    //添加一个TBean对象
    void insert(T tBean);

    //查询所有实体数据
    List<T> findAll();

    //分页查询函数
    List<T> queryResultByPageNo(int pageNo);

    //记录总数
    int totalCount();

    //删除记录
    void delete(T t);

    //修改记录
    void update(T t);

    /**
     * Takes a time value t; none of the implementations shown uses it.
     */
    void deleteAllByTime(long t);
}
