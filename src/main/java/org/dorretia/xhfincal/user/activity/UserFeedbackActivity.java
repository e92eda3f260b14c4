/*
 * Collects free-text feedback and sends it through its own UserInfoRequestImpl, with this activity
 * registered as the result callback. A text watcher dims the send button while the trimmed input
 * is empty and otherwise updates a length counter. The click handler checks again for empty input
 * before sending the trimmed text. A successful result clears the input and shows a MessageDialog;
 * a failed one shows the server's message.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.EditTextUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.popup.MessageDialog;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.SuggestView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class UserFeedbackActivity extends CustomerActivity implements SuggestView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_feedback)
    TextView btnFeedback;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Created and bound to this activity in onCreate, before any click can use it.
     */
    private UserInfoRequest userInfoRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        ButterKnife.bind(this);
        userInfoRequest = new UserInfoRequestImpl();
        userInfoRequest.setSuggestView(this);
        EditTextUtils.setMultiLineShow(edInput);
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so input of two spaces, "ab" and a space
                // shows 2/200. Whitespace-only input counts as empty.
                String feedText = s.toString().trim();
                if (TextUtils.isEmpty(feedText)) {
                    // Only alpha changes here and the button stays clickable, which is why the
                    // click handler checks for empty input again.
                    btnFeedback.setAlpha(0.5f);
                } else {
                    btnFeedback.setAlpha(1f);
                    tvCount.setText(feedText.length() + "/200");
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_feedback, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_feedback:
                // Sends only when CheckNull returns false; the message given is for the empty
                // case.
                if (!TextVerUtils.CheckNull(edInput, "反馈意见不能为空！")) {
                    NewsParams newsParams = new NewsParams();
                    newsParams.setContent(TextVerUtils.toTrim(edInput));
                    userInfoRequest.suggest(newsParams);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuggestResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            // Clearing the input fires the watcher again, which dims the send button.
            edInput.setText("");
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.show();
        } else {
            // Failure shows the server info as a toast and keeps the typed text for another try.
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showSuggestError(String error) {

    }
}
