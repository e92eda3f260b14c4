package org.dorretia.xhfincal.common.activity;

/**
 * 广告页：与 BasicWebShowActivity 相同，打开 key_title 中的网址（key_id 为广告 id）
 */
public class AdShowActivity extends BasicWebShowActivity {
}
