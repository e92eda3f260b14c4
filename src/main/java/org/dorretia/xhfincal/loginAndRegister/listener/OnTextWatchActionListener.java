/*
 * Receives a watcher's verdict on the current text: showSuccess when the text is valid,
 * showErrorAction when it is rejected.
 */
package org.dorretia.xhfincal.loginAndRegister.listener;

public interface OnTextWatchActionListener {
    void showErrorAction();

    void showSuccess();
}
