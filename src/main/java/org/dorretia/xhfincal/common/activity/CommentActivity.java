/*
 * Shows one article's comments as a paged pull-to-refresh list and lets a logged-in user post a
 * new comment or a reply, with an emoji board feeding the input field. onCreate reads the comment
 * count and article id from the intent extras, registers this activity as both result views on the
 * request object, and asks for the first 10 rows. Pull-down, pull-up and the refresh button
 * reissue page requests, and showCommentPageResult or showCommentPageError uses pageNo to choose
 * replace or append and to roll back. The adapter's reply callback sets replyId, which the send
 * button attaches to the post and which a successful post clears. Leaving returns the adapter's
 * row count to the caller.
 */
package org.dorretia.xhfincal.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.EditTextUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.adapter.CommentsAdapter;
import org.dorretia.xhfincal.common.listener.CommentsListener;
import org.dorretia.xhfincal.emoji.EmojiBoard;
import org.dorretia.xhfincal.emoji.EmojiManager;
import org.dorretia.xhfincal.homepage.bean.CommentBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.ArticleCommentView;
import org.dorretia.xhfincal.homepage.view.CommentPageView;
import org.dorretia.xhfincal.popup.FailDialog;
import org.dorretia.xhfincal.popup.SuccessDialog;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.SensitivewordFilter;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.utils.ViewUtils;

public class CommentActivity extends CustomerActivity implements CommentPageView, CommentsListener, ArticleCommentView {

    private NewsRequest mNewsRequest;
    private CommentsAdapter adapter;
    /**
     * Sent with every page request and every post, and given to the adapter.
     */
    private String articleId;
    /**
     * Starts from the caller's count and is replaced by the server total on each successful page.
     * It is compared with the adapter's row count to decide when pull-up loading stops.
     */
    private int total;
    /**
     * Null or empty means the next post is a top-level comment. It is set by CommentReply and
     * cleared only after a successful post, so a failed post keeps the reply target.
     */
    private String replyId;
    private boolean addOne = false;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_hide_panel)
    TextView btnCancel;
    @BindView(R.id.lst_comments)
    PullToRefreshListView lstComments;
    @BindView(R.id.input_emoji_btn)
    ImageView inputEmojiBtn;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.btn_send_message)
    TextView btnSendMessage;
    @BindView(R.id.emoji_board)
    EmojiBoard emojiBoard;
    @BindView(R.id.layout_send_message)
    AutoLinearLayout layoutSendMessage;

    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        EditTextUtils.setMultiLineShow(edSearchInput);

        Bundle bundle = getIntent().getExtras();
        // The caller's count lets the title show a number before the first page arrives; it is 0
        // when the extra is missing.
        total = bundle.getInt("key_comments_number", 0);
        articleId = bundle.getString("key_id");

        tvTitle.setText("评论(" + total + ")");

        adapter = new CommentsAdapter(this);
        adapter.setCommentsListener(this);
        adapter.setArticleId(articleId);
        lstComments.setAdapter(adapter);

        mNewsRequest = new NewsRequestImpl();
        // The same object reports both page loads and posts back to this activity, through
        // showCommentPageResult and showArticleCommentResult.
        mNewsRequest.setCommentPageView(this);
        mNewsRequest.setArticleCommentView(this);
        //评论列表
        NewsParams newsParams = new NewsParams();
        newsParams.setArticleid(articleId);
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        mNewsRequest.commentPage(newsParams);
        lstComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                ViewUtils.timeOutRefreshComplete(lstComments);
                // Re-enables pull-up, because showCommentPageResult switches to PULL_FROM_START
                // once every comment is loaded.
                lstComments.setMode(PullToRefreshBase.Mode.BOTH);
                addOne = false;
                // Page 1 makes the result handler replace the list rather than append to it.
                pageNo = 1;
                NewsParams newsParams = new NewsParams();
                newsParams.setArticleid(articleId);
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                mNewsRequest.commentPage(newsParams);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ViewUtils.timeOutRefreshComplete(lstComments);
                addOne = false;
                // pageNo is raised before the request; the page handlers lower it again if this
                // one fails.
                pageNo += 1;
                NewsParams newsParams = new NewsParams();
                newsParams.setArticleid(articleId);
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                mNewsRequest.commentPage(newsParams);
            }
        });

        emojiBoard.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String code) {
                // "/DEL" is the board's delete key. A KEYCODE_DEL down event makes the field
                // delete the way a keyboard backspace would.
                if (code.equals("/DEL")) {
                    edSearchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // Inserts at the caret. The watcher below then turns the inserted code into an
                    // emoji span.
                    edSearchInput.getText().insert(edSearchInput.getSelectionStart(), code);
                }
            }
        });

        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, enables the button; the send handler trims the
                // text and checks it again.
                boolean enable = (!s.toString().isEmpty());
                if (enable) {
                    btnSendMessage.setTextColor(getResources().getColor(R.color.colorBlue));
                } else {
                    btnSendMessage.setTextColor(getResources().getColor(R.color.bg_gray_70));
                }
                btnSendMessage.setEnabled(enable);

                LogUtils.e("输入文字：" + s.toString());
                // setText resets the caret, so the selection is saved here and restored
                // afterwards. For example, a caret at 5 would otherwise jump after the rewrite.
                int start = edSearchInput.getSelectionStart();
                int end = edSearchInput.getSelectionEnd();
                // Remove listener to avoid stack overflow
                edSearchInput.removeTextChangedListener(this);
                // The whole text is reparsed on every change, and the parser is given the field's
                // text size.
                CharSequence cs = EmojiManager.parse(s.toString(), edSearchInput.getTextSize());
                edSearchInput.setText(cs, TextView.BufferType.SPANNABLE);

                edSearchInput.setSelection(start, end);
                // After replaced the src text, continue listening
                edSearchInput.addTextChangedListener(this);
            }
        });

        inputEmojiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the board and marks the button selected while the board is shown.
                emojiBoard.setVisibility(emojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                inputEmojiBtn.setSelected(emojiBoard.getVisibility() == View.VISIBLE);
            }
        });
        // Shown whenever the adapter holds no rows.
        lstComments.setEmptyView(ViewUtils.getEmptyView(this, "暂时没有评论~"));
    }


    @OnClick({R.id.btn_back, R.id.btn_hide_panel, R.id.input_emoji_btn, R.id.btn_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent = new Intent();
                // The caller receives the number of rows loaded into the adapter, which can be
                // lower than total while pages remain unloaded.
                intent.putExtra("key_comments_number", adapter.getCount());
                setResult(12138, intent);
                finish();
                break;
            case R.id.btn_hide_panel:
                // Closes the emoji board if it is open; otherwise nothing happens.
                onBackAction();
                break;
            case R.id.input_emoji_btn:
                if (emojiBoard.getVisibility() == View.VISIBLE) {
                    emojiBoard.setVisibility(View.GONE);
                } else {
                    emojiBoard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send_message:
                // Posting goes ahead only when LoginUtils reports a login.
                if (LoginUtils.isLogin(this)) {
                    if (!TextVerUtils.CheckNull(TextVerUtils.toTrim(edSearchInput), "发送的消息不能为空！")) {
                        // The trimmed text is matched against BaseApp.keyWordSet with the filter's
                        // minimum-match mode.
                        boolean hasF = SensitivewordFilter.getInstance(BaseApp.keyWordSet).isContaintSensitiveWord(TextVerUtils.toTrim(edSearchInput), SensitivewordFilter.minMatchTYpe);
                        if (hasF) {
                            LogUtils.e("输入敏感词：" + SensitivewordFilter.getInstance(BaseApp.keyWordSet).getSensitiveWord(TextVerUtils.toTrim(edSearchInput), SensitivewordFilter.minMatchTYpe));
                            // Leaves the switch without sending, and the text stays in the field.
                            break;
                        }
                        NewsParams newsParams = new NewsParams();
                        newsParams.setArticleid(articleId);
                        newsParams.setContent(TextVerUtils.toTrim(edSearchInput));
                        // A non-empty replyId turns the post into a reply to that comment.
                        if (!TextUtils.isEmpty(replyId)) {
                            newsParams.setReplyid(replyId);
                            addOne = true;
                        } else {
                            addOne = false;
                        }
                        mNewsRequest.articleComment(newsParams);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommentPageResult(BaseEntity<CommentBean> bean) {
        LogUtils.e(bean.toString());
        // Set on every response, successful or not. onConnect reads it to decide whether to
        // restore the list.
        isLoadComplete = true;
        lstComments.onRefreshComplete();

        layoutNetworkConnectState.setVisibility(View.GONE);
        lstComments.setVisibility(View.VISIBLE);
        layoutSendMessage.setVisibility(View.VISIBLE);

        if (bean.isSuccess()) {
            List<CommentBean.ListBean> list = bean.getData().getList();
            // pageNo picks replace or append. For example, a pull-up sets pageNo to 2, and on
            // success those rows are appended after the first 10.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            total = bean.getData().getTotal();
            tvTitle.setText("评论(" + total + ")");
            // For example, with total 23, after pages 1 to 3 the adapter holds 23 rows, 23 <= 23
            // holds, so pull-up is disabled and the toast shows. An article with no comments gives
            // 0 <= 0 and shows the toast on first load.
            if (total <= adapter.getCount()) {
                lstComments.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showToast("数据已经全部加载完成！");
            }
        } else if (pageNo > 1) {
            // A failed page rolls pageNo back so the next pull-up asks for the same page again.
            // Page 1 is never lowered.
            pageNo -= 1;
        }
    }

    @Override
    public void showCommentPageError(String msg) {
        // Ends the spinner and applies the same rollback as an unsuccessful response.
        lstComments.onRefreshComplete();
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }


    @Override
    public void CommentReply(String name, String id) {
        LogUtils.e("评论:" + id + "," + name);
        KeyboardUtils.showSoftInput(this, edSearchInput);
        replyId = id;
        // Discards any draft, so the reply starts empty and the hint names its target.
        edSearchInput.setText("");
        edSearchInput.requestFocus();
        edSearchInput.setHint("回复" + name + ":");
    }

    @Override
    public void showArticleCommentResult(BaseEntity<CommentBean.ListBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            edSearchInput.setText("");
            edSearchInput.setHint(getResources().getString(R.string.price_hint));
            CommentBean.ListBean data = bean.getData();
            // replyId must still be set here, before it is cleared below, so the adapter can tell
            // a reply from a top-level comment.
            adapter.notifyOneItemChanged(data,replyId);
            SuccessDialog messageDialog = new SuccessDialog(this);
            messageDialog.setText(bean.getInfo());
            messageDialog.show();
            replyId = null;
        } else {
            FailDialog failDialog = new FailDialog(this);
            // On failure the text and replyId are kept, so the user can send again.
            failDialog.setText(bean.getInfo(), "返回，重新评论");
            failDialog.show();
        }
    }

    @Override
    public void showArticleCommentError(String msg) {

    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open emoji board; the activity is left only when the
        // board is already hidden.
        if (!onBackAction()) {
            Intent intent = new Intent();
            intent.putExtra("key_comments_number", adapter.getCount());
            // Returns the same result as the on-screen back button.
            setResult(12138, intent);
            super.onBackPressed();
        }
    }

    public boolean onBackAction() {
        return onBackActionEmojiBoard();
    }

    public boolean onBackActionEmojiBoard() {
        if (emojiBoard.getVisibility() == View.VISIBLE) {
            emojiBoard.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        // While offline, the network layout replaces both the list and the input bar.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        lstComments.setVisibility(View.GONE);
        layoutSendMessage.setVisibility(View.GONE);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // The list comes back only if some page response has already arrived; otherwise the
        // network layout stays until the refresh button reloads.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
            lstComments.setVisibility(View.VISIBLE);
            layoutSendMessage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // Repeats the pull-down reload: re-enables both pull directions and requests page 1 again.
        lstComments.setMode(PullToRefreshBase.Mode.BOTH);
        addOne = false;
        pageNo = 1;
        NewsParams newsParams = new NewsParams();
        newsParams.setArticleid(articleId);
        newsParams.setPage(pageNo);
        newsParams.setRows(10);
        mNewsRequest.commentPage(newsParams);
    }
}
