/*
 * Receives the dictionary entries as a list of DictBean, or an error message.
 */
package org.dorretia.xhfincal.activity.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.bean.DictBean;

public interface DictView {
    void showDictResult(BaseEntity<List<DictBean>> baseEntity);

    void showDictError(String error);
}
