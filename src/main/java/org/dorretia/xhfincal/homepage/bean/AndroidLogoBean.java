/*
 * Holds five independent String values named mdpi_15x, hdpi_1x, xhdpi_2x, xxhdpi_3x and
 * xxxhdpi_4x, each with a plain getter and setter and no checks. AppLogoBean nests one instance in
 * its android field, and toString renders all five values for logging.
 */
package org.dorretia.xhfincal.homepage.bean;

public class AndroidLogoBean {
    private String mdpi_15x;
    private String hdpi_1x;
    private String xhdpi_2x;
    private String xxhdpi_3x;
    private String xxxhdpi_4x;

    public String getMdpi_15x() {
        return mdpi_15x;
    }

    public void setMdpi_15x(String mdpi_15x) {
        this.mdpi_15x = mdpi_15x;
    }

    public String getHdpi_1x() {
        return hdpi_1x;
    }

    public void setHdpi_1x(String hdpi_1x) {
        this.hdpi_1x = hdpi_1x;
    }

    public String getXhdpi_2x() {
        return xhdpi_2x;
    }

    public void setXhdpi_2x(String xhdpi_2x) {
        this.xhdpi_2x = xhdpi_2x;
    }

    public String getXxhdpi_3x() {
        return xxhdpi_3x;
    }

    public void setXxhdpi_3x(String xxhdpi_3x) {
        this.xxhdpi_3x = xxhdpi_3x;
    }

    public String getXxxhdpi_4x() {
        return xxxhdpi_4x;
    }

    public void setXxxhdpi_4x(String xxxhdpi_4x) {
        this.xxxhdpi_4x = xxxhdpi_4x;
    }

    /**
     * Each value is wrapped in single quotes, so an unset field prints as mdpi_15x='null' rather
     * than being left out.
     */
    @Override
    public String toString() {
        return "AndroidLogoBean{" +
                "mdpi_15x='" + mdpi_15x + '\'' +
                ", hdpi_1x='" + hdpi_1x + '\'' +
                ", xhdpi_2x='" + xhdpi_2x + '\'' +
                ", xxhdpi_3x='" + xxhdpi_3x + '\'' +
                ", xxxhdpi_4x='" + xxxhdpi_4x + '\'' +
                '}';
    }
}
