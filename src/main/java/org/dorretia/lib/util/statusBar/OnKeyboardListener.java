package org.dorretia.lib.util.statusBar;

/**
 * @description: 输入法监听器 键盘显示隐藏时回调
 */
@SuppressWarnings("unused")
public interface OnKeyboardListener {
    /**
     * 键盘显示隐藏监听器
     *
     * @param isPopup 是否显示
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
