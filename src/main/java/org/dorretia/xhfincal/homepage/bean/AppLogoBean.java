/*
 * Wraps one AndroidLogoBean in its android field, passing the reference through unchanged and
 * embedding the nested bean's toString in its own.
 */
package org.dorretia.xhfincal.homepage.bean;

public class AppLogoBean {
    private AndroidLogoBean android;

    public AndroidLogoBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidLogoBean android) {
        this.android = android;
    }

    @Override
    public String toString() {
        return "AppLogoBean{" +
                "android=" + android +
                '}';
    }
}
