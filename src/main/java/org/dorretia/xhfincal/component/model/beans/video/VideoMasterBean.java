/*
 * Paging request holding an id that can be set but has no getter in this class.
 */
package org.dorretia.xhfincal.component.model.beans.video;

import org.dorretia.xhfincal.component.model.beans.PageBean;

public class VideoMasterBean extends PageBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
