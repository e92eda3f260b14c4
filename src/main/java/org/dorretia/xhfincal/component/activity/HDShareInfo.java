/*
 * Holds the data for a share: title, text content, image and url, as public fields.
 */
package org.dorretia.xhfincal.component.activity;

public class HDShareInfo {
    public String title;
    public String content;
    public String image;
    public String url;
}
