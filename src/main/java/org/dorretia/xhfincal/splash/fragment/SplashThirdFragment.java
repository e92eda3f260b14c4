/*
 * Splash page fragment that inflates its layout once and keeps that view across view destruction.
 * The first time the user sees the page, it reveals six figure images one after another.
 * onCreateView reuses mFragmentView after the first inflate, so onDestroyView detaches it from its
 * old parent so that it can be returned again. The visibility callbacks come from
 * CustomerFragment, and only onFirstUserVisible does any work.
 */
package org.dorretia.xhfincal.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;

public class SplashThirdFragment extends CustomerFragment{

    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_people1)
    ImageView ivPeople1;
    @BindView(R.id.iv_people2)
    ImageView ivPeople2;
    @BindView(R.id.iv_people3)
    ImageView ivPeople3;
    @BindView(R.id.iv_people4)
    ImageView ivPeople4;
    @BindView(R.id.iv_people5)
    ImageView ivPeople5;
    @BindView(R.id.iv_people6)
    ImageView ivPeople6;
    /**
     * Cached root view, set on the first onCreateView and kept, with its bindings, for later
     * calls.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding only when null means later recreations return the same tree and
        // skip a second ButterKnife.bind.
        if(null == mFragmentView){
            mFragmentView = inflater.inflate(R.layout.fragment_splash_third,container,false);
            ButterKnife.bind(this, mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is returned again by onCreateView, and a view that still has a parent
        // cannot be added to a new container, so it is detached here.
        if(null != mFragmentView){
            ((ViewGroup)mFragmentView.getParent()).removeView(mFragmentView);
        }
    }


    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserVisible() {
        // Each image is revealed by its own delayed post, giving a staggered sequence at 800,
        // 1100, 1300, 1700, 1900 and 2100 ms after the page is first shown. The posts run on the
        // main thread, so setVisibility is called there.
        ivPeople1.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople1.setVisibility(View.VISIBLE);
            }
        },800);
        ivPeople2.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople2.setVisibility(View.VISIBLE);
            }
        },1100);
        ivPeople3.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople3.setVisibility(View.VISIBLE);
            }
        },1300);
        ivPeople4.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople4.setVisibility(View.VISIBLE);
            }
        },1700);
        ivPeople5.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople5.setVisibility(View.VISIBLE);
            }
        },1900);
        ivPeople6.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivPeople6.setVisibility(View.VISIBLE);
            }
        },2100);
    }


    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {

    }

}
