/*
 * Base view for a single chat message: subclasses take a Rong IM MessageContent through setContent
 * and fill their own child views.
 */
package org.dorretia.xhfincal.base;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * 填充消息
     */
    public abstract void setContent(MessageContent msgContent);

}
