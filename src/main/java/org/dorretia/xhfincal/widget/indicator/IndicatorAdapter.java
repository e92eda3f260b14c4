/*
 * Base for indicator adapters: subclasses give a count and a view per position, and may override
 * the empty highlight and restore hooks or the bottom line, which is null by default.
 */
package org.dorretia.xhfincal.widget.indicator;

import android.view.View;
import android.view.ViewGroup;

public abstract class IndicatorAdapter {

    abstract public int getCount();

    /**
     * 获取View
     */
    abstract public View getView(int position, ViewGroup parent);

    /**
     * 高亮
     */
    public void highLineIndicator(View view, int position){

    };

    /**
     * 恢复
     */
    public void restoreLineIndicator(View view, int position){

    };

    public View getBottomLine(){return null;}

}
