/*
 * Two parameterless callbacks that signal success or failure, with no payload or message.
 */
package org.dorretia.xhfincal.common.view;

public interface AliPayView {

    void showAliPayOnSuccess();

    void showAliPayOnFail();
}
