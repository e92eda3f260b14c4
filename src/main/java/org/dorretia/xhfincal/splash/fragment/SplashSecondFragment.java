/*
 * Shows the second page of the splash guide by inflating its fixed layout.
 */
package org.dorretia.xhfincal.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;

/**
 * Second splash page: a still guide picture.
 */
public class SplashSecondFragment extends CustomerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is used only for layout parameters; the fragment system adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_splash_second, container, false);
    }
}
