/*
 * Gives paged, counted and per-row delete access to stored ActivityBeanListValue rows through the
 * DAO that BaseApp returns. One shared instance is built on the first getInstance call. Each read
 * or delete goes straight to that DAO, and the class holds no state besides the instance itself.
 */
package org.dorretia.xhfincal.user.controller.impl;

import java.util.List;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.user.controller.DBMaster;
import org.dorretia.xhfincal.user.gen.ActivityBeanListValueDao;

public class ActivityMaster implements DBMaster<ActivityBeanListValue> {

    private static ActivityMaster dbMaster = null;

    private ActivityMaster() {
    }

    /**
     * The null check repeats inside the class lock, so two threads that both first see null still
     * create only one instance.
     */
    public static ActivityMaster getInstance() {
        if (dbMaster == null) {
            synchronized (ActivityMaster.class) {
                if (dbMaster == null) {
                    dbMaster = new ActivityMaster();
                }
            }
        }
        return dbMaster;
    }

    @Override
    public void insert(ActivityBeanListValue tBean) {
        LogUtils.e("存储数据失效：" + tBean.toString());
    }

    @Override
    public List<ActivityBeanListValue> findAll() {
        return BaseApp.getActivityBeanListValueDao().loadAll();
    }

    @Override
    public List<ActivityBeanListValue> queryResultByPageNo(int pageNo) {
        LogUtils.e("查询当前" + pageNo + "页数据");
        // Converts the 1-based page number to a 0-based index, so 0 and 1 both return the first
        // page. For example, page 3 becomes index 2, offset 20, which gives rows 21 to 30 ordered
        // by newest ReadTime first.
        if (pageNo >= 1) {
            pageNo--;
        }
        //按阅读时间倒序，每页10条
        return BaseApp.getActivityBeanListValueDao().queryBuilder()
                .offset(pageNo * 10).limit(10)
                .orderDesc(ActivityBeanListValueDao.Properties.ReadTime)
                .list();
    }

    @Override
    public int totalCount() {
        // The long row count from the query builder is narrowed to int.
        return (int) BaseApp.getActivityBeanListValueDao().queryBuilder().count();
    }

    @Override
    public void delete(ActivityBeanListValue activityBeanListValue) {
        BaseApp.getActivityBeanListValueDao().delete(activityBeanListValue);
    }

    @Override
    public void update(ActivityBeanListValue t) {
        LogUtils.e("存储数据失效：" + t.toString());
    }

    @Override
    public void deleteAllByTime(long t) {
        LogUtils.e("删除超过15天的浏览记录");
    }
}
