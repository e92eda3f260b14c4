package org.dorretia.xhfincal.common.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;

/**
 * @describe : 敏感词
 */

public interface SensitiveWordView {

    /**
     * 显示敏感词结果
     *
     * @param baseEntity
     */
    void showSensitiveWordResult(BaseEntity<List<String>> baseEntity);

    /**
     * 显示敏感词错误
     *
     * @param msg
     */
    void showSensitiveWordError(String msg);
}
