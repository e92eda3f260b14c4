package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;

/**
 * "我要投稿": articles are published by celebrities, who need not submit them; this page says so and
 * leads on to the celebrity application.
 */
public class UserContributeActivity extends CustomerActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_contribute);
        ((TextView) findViewById(R.id.tv_title_bar)).setText("我要投稿");
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_celebrity).setOnClickListener(this);
    }

    /**
     * Back finishes this page; the celebrity button opens UserCelebrityActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_celebrity:
                ActivityUtils.goToOtherActivity(this, UserCelebrityActivity.class);
                break;
        }
    }
}
