package org.dorretia.xhfincal.common.view;

import org.dorretia.lib.base.BaseEntity;

/**
 * Takes the replies to one subscribe or cancel tap in a list. Before each reply it calls
 * selectRow with the tapped row, then hands the reply to the list's own handlers, so replies to
 * taps on two rows each update their own row.
 */
public abstract class RowSubscribeReply implements SubscribeView, CancelSubscribeView {
    private final int row;
    private final SubscribeView subscribeView;
    private final CancelSubscribeView cancelSubscribeView;

    /**
     * V must be both view types, so one list object serves as both fields. Both replies reach the
     * same list.
     */
    public <V extends SubscribeView & CancelSubscribeView> RowSubscribeReply(int row, V list) {
        this.row = row;
        this.subscribeView = list;
        this.cancelSubscribeView = list;
    }

    /**
     * Called before every reply is handed on. The list should make row its current row here.
     */
    protected abstract void selectRow(int row);

    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        // selectRow runs first, so the list's handler already sees the tapped row.
        selectRow(row);
        subscribeView.showSubscribeData(baseEntity);
    }

    @Override
    public void showSubscribeError(String msg) {
        selectRow(row);
        subscribeView.showSubscribeError(msg);
    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        selectRow(row);
        cancelSubscribeView.showCancelSubscribeData(baseEntity);
    }

    @Override
    public void showCancelSubscribeError(String msg) {
        selectRow(row);
        cancelSubscribeView.showCancelSubscribeError(msg);
    }
}
