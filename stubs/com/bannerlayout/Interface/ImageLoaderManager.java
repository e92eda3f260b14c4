// Stand-in for the bannerlayout library (com.bannerlayout.Interface.ImageLoaderManager): shows a page's image.
package com.bannerlayout.Interface;

import android.widget.ImageView;

public interface ImageLoaderManager<T> {
    void display(ImageView imageView, T model);
}
