/*
 * Adds a raw-text hook that CodeTextWatch calls on every edit, before it checks for a match.
 */
package org.dorretia.xhfincal.loginAndRegister.listener;

public interface OnTextWatchModifyActionListener extends OnTextWatchActionListener {
    void onTextChanged(String text);
}
