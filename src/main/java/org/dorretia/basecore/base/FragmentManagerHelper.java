package org.dorretia.basecore.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 简单，隐藏+显示
 */
public class FragmentManagerHelper {

    private FragmentManager mFragmentManager;

    private int mContainerViewId;

    public FragmentManagerHelper(FragmentManager fragmentManager, int containerViewId) {
        this.mFragmentManager = fragmentManager;
        this.mContainerViewId = containerViewId;
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(mContainerViewId, fragment);
        transaction.commit();
    }

    /**
     * Every fragment known to the manager is hidden, then the target is shown or added, all in one
     * commit, so only the target stays visible.
     */
    public void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragmentList = mFragmentManager.getFragments();
        //遍历所有Fragment，全部隐藏起来
        for (Fragment f : fragmentList) {
            transaction.hide(f);
        }
        //判断需要显示的Fragment是否已经显示过
        if (fragmentList.contains(fragment)) {
            //若显示过就直接show出来
            transaction.show(fragment);
        } else {
            //若未显示过就add进来
            transaction.add(mContainerViewId, fragment);
        }
        transaction.commit();
    }
}
