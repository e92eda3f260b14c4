/*
 * Holds four named theme variants, each a ThemeItemBean with the same fields, so choosing a theme
 * means choosing one of the four fields. ThemeItemBean keeps two kinds of values: color strings
 * stored exactly as read, and int fields that hold Android resource identifiers.
 * ThemeItemTypeAdapter fills the int fields by looking up names as mipmap resources, so a name
 * with no matching resource leaves 0 there. A key missing from the input leaves 0 for an id or
 * null for a color.
 */
package org.dorretia.xhfincal.component.model.config;

public class ThemeBean {

    /**
     * Each variant is null when the input lacks its key, and this class offers no fallback to the
     * default theme.
     */
    public ThemeItemBean theme_default;

    public ThemeItemBean theme_spring;

    public ThemeItemBean theme_duanwu;

    public ThemeItemBean theme_national;

    /**
     * A plain holder with getters and setters only and no checks, so a 0 icon id or a null color
     * reaches whoever reads it.
     */
    public static class ThemeItemBean {

        /**
         * Resource id of a mipmap image, or 0 when the name was empty, absent or matched no
         * resource.
         */
        private int indexTopBackImg;
        /**
         * Color fields are raw strings that nothing here parses, so an invalid value passes
         * through until some later code uses it.
         */
        private String channelWordColor;
        private String channelWordColorSelected;
        private String channelDividerColor;
        private String tabTextColorNormal;
        private String tabTextColorPressed;
        /**
         * Each icon has a normal id and a pressed id, looked up separately, so one can resolve
         * while the other stays 0.
         */
        private int homeIconNormal;
        private int homeIconPressed;
        private int videoIconNormal;
        private int videoIconPressed;
        private int activityIconNormal;
        private int activityIconPressed;
        private int circleIconNormal;
        private int circleIconPressed;
        private int mineIconNormal;
        private int mineIconPressed;

        /**
         * Returns 0 when no image was resolved, and 0 is never a valid Android resource id.
         */
        public int getIndexTopBackImg() {
            return indexTopBackImg;
        }

        public void setIndexTopBackImg(int indexTopBackImg) {
            this.indexTopBackImg = indexTopBackImg;
        }

        public String getChannelWordColor() {
            return channelWordColor;
        }

        public void setChannelWordColor(String channelWordColor) {
            this.channelWordColor = channelWordColor;
        }

        public String getChannelWordColorSelected() {
            return channelWordColorSelected;
        }

        public void setChannelWordColorSelected(String channelWordColorSelected) {
            this.channelWordColorSelected = channelWordColorSelected;
        }

        public String getChannelDividerColor() {
            return channelDividerColor;
        }

        public void setChannelDividerColor(String channelDividerColor) {
            this.channelDividerColor = channelDividerColor;
        }

        public String getTabTextColorNormal() {
            return tabTextColorNormal;
        }

        public void setTabTextColorNormal(String tabTextColorNormal) {
            this.tabTextColorNormal = tabTextColorNormal;
        }

        public String getTabTextColorPressed() {
            return tabTextColorPressed;
        }

        public void setTabTextColorPressed(String tabTextColorPressed) {
            this.tabTextColorPressed = tabTextColorPressed;
        }

        public int getHomeIconNormal() {
            return homeIconNormal;
        }

        public void setHomeIconNormal(int homeIconNormal) {
            this.homeIconNormal = homeIconNormal;
        }

        public int getHomeIconPressed() {
            return homeIconPressed;
        }

        public void setHomeIconPressed(int homeIconPressed) {
            this.homeIconPressed = homeIconPressed;
        }

        public int getVideoIconNormal() {
            return videoIconNormal;
        }

        public void setVideoIconNormal(int videoIconNormal) {
            this.videoIconNormal = videoIconNormal;
        }

        public int getVideoIconPressed() {
            return videoIconPressed;
        }

        public void setVideoIconPressed(int videoIconPressed) {
            this.videoIconPressed = videoIconPressed;
        }

        public int getActivityIconNormal() {
            return activityIconNormal;
        }

        public void setActivityIconNormal(int activityIconNormal) {
            this.activityIconNormal = activityIconNormal;
        }

        public int getActivityIconPressed() {
            return activityIconPressed;
        }

        public void setActivityIconPressed(int activityIconPressed) {
            this.activityIconPressed = activityIconPressed;
        }

        public int getCircleIconNormal() {
            return circleIconNormal;
        }

        public void setCircleIconNormal(int circleIconNormal) {
            this.circleIconNormal = circleIconNormal;
        }

        public int getCircleIconPressed() {
            return circleIconPressed;
        }

        public void setCircleIconPressed(int circleIconPressed) {
            this.circleIconPressed = circleIconPressed;
        }

        public int getMineIconNormal() {
            return mineIconNormal;
        }

        public void setMineIconNormal(int mineIconNormal) {
            this.mineIconNormal = mineIconNormal;
        }

        public int getMineIconPressed() {
            return mineIconPressed;
        }

        public void setMineIconPressed(int mineIconPressed) {
            this.mineIconPressed = mineIconPressed;
        }
    }
}
