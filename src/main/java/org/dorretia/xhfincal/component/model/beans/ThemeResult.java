/*
 * Holds a theme type and a recommended cover. It has getters only, so nothing shown here can set
 * the values.
 */
package org.dorretia.xhfincal.component.model.beans;

public class ThemeResult {

    //主题类型
    private int themeType;

    //推荐封面
    private int indexImgCover;


    public int getThemeType() {
        return themeType;
    }

    public int getIndexImgCover() {
        return indexImgCover;
    }
}
