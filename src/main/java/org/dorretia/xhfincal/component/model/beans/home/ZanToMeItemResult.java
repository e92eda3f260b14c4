/*
 * Public-field record with user details, myContent and rid; type is declared as Object.
 */
package org.dorretia.xhfincal.component.model.beans.home;

public class ZanToMeItemResult {
    public Object type;
    public long createTime;
    public String userId;
    public String headImg;
    public String userName;
    public String myContent;
    public String rid;
}
