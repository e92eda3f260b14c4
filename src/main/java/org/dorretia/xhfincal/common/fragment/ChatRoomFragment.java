/*
 * Shows the comment chat room's messages in a RecyclerView and switches to an empty layout when
 * there are none. The inflated view is kept and reused when the fragment's view is recreated.
 * Messages that arrive before the first onCreateView wait in pending, and they are added in
 * arrival order once the adapter exists.
 */
package org.dorretia.xhfincal.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseFragment;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.adapter.ChatMessageAdapter;
import org.dorretia.xhfincal.common.bean.CustomizeMessage;

/**
 * 评论区：观众在评论聊天室里发的消息
 */
public class ChatRoomFragment extends BaseFragment {
    @BindView(R.id.ptr_lst)
    RecyclerView ptrLst;
    @BindView(R.id.layout_empty)
    AutoLinearLayout mLayoutEmpty;
    private View mFragmentView;
    private ChatMessageAdapter adapter;
    /** 视图建好之前收到的消息，建好后补上 */
    private final List<CustomizeMessage> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and adapter setup run only once; later calls return the cached view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_chat_room, container, false);
            ButterKnife.bind(this, mFragmentView);
            adapter = new ChatMessageAdapter(getContext());
            ptrLst.setLayoutManager(new LinearLayoutManager(getContext()));
            ptrLst.setAdapter(adapter);
            for (CustomizeMessage message : pending) {
                adapter.addMessage(message);
            }
            pending.clear();
            showEmpty();
        }
        return mFragmentView;
    }

    /**
     * 新消息加到列表末尾并滚动到它
     */
    public void notifyDataChanged(CustomizeMessage message) {
        // Before the adapter exists the message is only queued; the empty-state check runs when
        // the queue is flushed.
        if (adapter == null) {
            pending.add(message);
            return;
        }
        adapter.addMessage(message);
        // The last index, count minus one, is the message just added, so the list follows the
        // newest post.
        ptrLst.scrollToPosition(adapter.getItemCount() - 1);
        showEmpty();
    }

    private void showEmpty() {
        boolean empty = adapter.getItemCount() == 0;
        mLayoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        ptrLst.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so that the next onCreateView can attach it
        // again.
        if (mFragmentView != null && mFragmentView.getParent() != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }
}
