/*
 * Lets the user type feedback and submit it with the right-hand "提交" text on the navigation bar.
 * The trimmed text is sent as a FeedbackBean. Success shows a thank-you toast and closes the
 * screen; failure runs the base handling and asks the user to retry, leaving the text in place.
 */
package org.dorretia.xhfincal.component.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.FeedbackBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BusCoreActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    public static void open(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        // The right-hand text is the only submit control, and each tap on it runs sendFeedback.
        new DefaultNavigationBar.Builder(this)
                .setTitle("意见反馈")
                .setRightText("提交")
                .setRightTextColor(R.color.text_new_style)
                .setRightClickListener(view -> sendFeedback())
                .builder();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void sendFeedback() {
        // Trimming means input made only of whitespace counts as empty and is rejected before any
        // request is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容！");
            return;
        }
        // The keyboard is hidden before the request goes out.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        FeedbackBean bean = new FeedbackBean();
        bean.content = content;
        HttpEngine.getLoginService().feedback(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        showToast("提交成功，感谢您的反馈！");
                        // The screen closes only on success, so after a failure the typed text
                        // stays for another try.
                        finish();
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        showToast("提交失败，请重试！");
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_feedback;
    }
}
