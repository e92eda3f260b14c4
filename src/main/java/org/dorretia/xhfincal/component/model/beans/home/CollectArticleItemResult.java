/*
 * Public-field record for a collected article entry, with three list picture fields and a picType
 * int beside them.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class CollectArticleItemResult  {

    public long publishDate;

    public String listPicOne;
    public String listPicTwo;
    public String listPicThree;
    public String id;
    public String source;
    public String title;
    public int picType;
    public int articleType;
    public String type;
    public String sourceId;

}
