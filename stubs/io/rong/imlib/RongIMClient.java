// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), which no registry serves. It works
// inside this process only: connect accepts any non-empty token, a client joins and quits chat rooms, and a
// message sent to a joined room is delivered, on the main thread, to the receive listener of this process.
// Nothing reaches or comes from a RongCloud server.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Errors come only from local checks: no login, a room not joined, or an empty room id; no network
 * or server error is ever raised.
 */
public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        RC_NET_UNAVAILABLE(30002, "not connected"),
        NOT_IN_CHAT_ROOM(23406, "not in chat room"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public void onTokenIncorrect() {
        }
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> joinedRooms = new HashSet<>();
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * 以token登录，用户id即token本身
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    if (callback != null) {
                        // Both onTokenIncorrect and onError are called here; the real SDK calls
                        // only onTokenIncorrect for a rejected token.
                        callback.onTokenIncorrect();
                        callback.onError(ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
                    }
                    return;
                }
                INSTANCE.currentUserId = token;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * defMessageCount is ignored, so joining delivers no earlier room messages, while the real SDK
     * pulls that many recent ones.
     */
    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                    return;
                }
                if (chatRoomId == null || chatRoomId.isEmpty()) {
                    if (callback != null) {
                        callback.onError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }
                joinedRooms.add(chatRoomId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!joinedRooms.remove(chatRoomId)) {
                    if (callback != null) {
                        callback.onError(ErrorCode.NOT_IN_CHAT_ROOM);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void sendMessage(final Conversation.ConversationType type, final String targetId, final MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback) {
        final int messageId = nextMessageId++;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null || (type == Conversation.ConversationType.CHATROOM && !joinedRooms.contains(targetId))) {
                    if (callback != null) {
                        callback.onError(messageId, currentUserId == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.NOT_IN_CHAT_ROOM);
                    }
                    return;
                }
                Message message = Message.obtain(targetId, type, content);
                message.setMessageId(messageId);
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                if (callback != null) {
                    callback.onSuccess(messageId);
                }
                // The sender's own message reaches this receive listener; the real SDK hands it
                // only messages that arrive from others.
                if (receiveMessageListener != null) {
                    receiveMessageListener.onReceived(message, 0);
                }
            }
        });
    }

    /**
     * 断开连接（保留登录信息）
     */
    public void disconnect() {
        joinedRooms.clear();
    }

    /**
     * 注销登录
     */
    public void logout() {
        joinedRooms.clear();
        currentUserId = null;
    }
}
