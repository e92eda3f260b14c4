/*
 * Declares the setters through which callers change the labels, icon and typeface of a
 * pull-to-refresh loading indicator without depending on a concrete layout class.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setLoadingDrawable(Drawable drawable);


	/**
	 * Set typeface for text of loading layout
	 */
	public void setTextTypeface(final Typeface tf);

	public void setLastUpdatedLabel(CharSequence label);
}
