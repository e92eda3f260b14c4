// Stand-in for the UMeng share SDK's WBShareCallBackActivity (com.umeng.socialize.media): the screen Weibo
// answers to. No Weibo share is ever started here, so there is no answer to handle and it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
