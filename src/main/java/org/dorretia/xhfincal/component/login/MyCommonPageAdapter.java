package org.dorretia.xhfincal.component.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.dorretia.lib.adapter.TabFragmentAdapter;

import java.util.List;

/**
 * The pages and their tab titles, as lib's TabFragmentAdapter holds them.
 */
public class MyCommonPageAdapter extends TabFragmentAdapter {

    /**
     * Takes the FragmentManager first, but the parent expects fragments, titles and then the
     * manager; the last argument stays null.
     */
    public MyCommonPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fragments, titles, fm, null);
    }
}
