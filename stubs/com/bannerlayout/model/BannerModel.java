// Stand-in for the bannerlayout library (com.bannerlayout.model.BannerModel), which no registry serves:
// one banner page, its image (a URL, file or resource id) and title.
package com.bannerlayout.model;

public class BannerModel {
    private Object image;
    private String title;
    private boolean ad;

    public BannerModel(Object image, String title) {
        this(image, title, false);
    }

    public BannerModel(Object image, String title, boolean ad) {
        this.image = image;
        this.title = title;
        this.ad = ad;
    }

    public Object getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAd() {
        return ad;
    }
}
