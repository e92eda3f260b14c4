/*
 * Builds the report dialog entirely in code: a title, one radio button per entry of REASONS and a
 * submit button. Tapping submit with no reason chosen only shows a toast. Otherwise a
 * NewsRequestImpl is made, given this dialog as its InformArticleView, and sent the article id
 * with the chosen reason text. The request answers through showInformArticleResult or
 * showInformArticleError. Only a successful result closes the dialog, so after a failure the
 * choice stays in place for another try.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.InformArticleView;

/**
 * 举报资讯：选一个举报理由后提交（articleoperate/informArticle），结果以提示告知
 */
public class ReportDialog extends Dialog implements InformArticleView {
    /**
     * Order matters here: button ids are the index plus one, so reordering or inserting an entry
     * changes which text a given button sends.
     */
    private static final String[] REASONS = {"虚假信息", "低俗色情", "广告营销", "抄袭侵权", "其他"};
    private final BaseActivity context;
    private final String id;
    private RadioGroup radioGroup;

    public ReportDialog(BaseActivity context, String id) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 30, 40, 30);
        TextView title = new TextView(context);
        title.setText("举报");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        radioGroup = new RadioGroup(context);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 so that a checked id maps back to REASONS[id - 1]; for example, the
            // third button has id 3 and sends "广告营销".
            button.setId(i + 1);
            button.setText(REASONS[i]);
            radioGroup.addView(button);
        }
        root.addView(radioGroup);
        TextView btnSubmit = new TextView(context);
        btnSubmit.setText("提交");
        btnSubmit.setTextColor(Color.WHITE);
        btnSubmit.setBackgroundResource(R.drawable.bg_blue_full);
        btnSubmit.setPadding(40, 20, 40, 20);
        root.addView(btnSubmit);
        setContentView(root);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = radioGroup.getCheckedRadioButtonId();
                // RadioGroup reports -1 when nothing is checked, so any id at or below zero means
                // no reason was picked.
                if (checked <= 0) {
                    context.showToast("请选择举报理由");
                    return;
                }
                NewsRequest request = new NewsRequestImpl();
                request.setInformArticleView(ReportDialog.this);
                NewsParams params = new NewsParams();
                params.setId(id);
                params.setContent(REASONS[checked - 1]);
                request.informArticle(params);
            }
        });
    }

    @Override
    public void showInformArticleResult(BaseEntity baseEntity) {
        // On failure the server's info text is shown in place of the success message, and the
        // dialog stays open.
        context.showToast(baseEntity.isSuccess() ? "举报成功" : baseEntity.getInfo());
        if (baseEntity.isSuccess()) {
            dismiss();
        }
    }

    @Override
    public void showInformArticleError(String error) {
        context.showToast(error);
    }
}
