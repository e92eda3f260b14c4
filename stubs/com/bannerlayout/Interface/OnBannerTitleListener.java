// Stand-in for the bannerlayout library (com.bannerlayout.Interface.OnBannerTitleListener): asked for the
// title of the page now shown; a null answer leaves the banner's own title line as it is.
package com.bannerlayout.Interface;

public interface OnBannerTitleListener {
    String getTitle(int position);
}
