/*
 * Static wrapper over RongIMClient for live chat, sharing one Handler list, the two current room
 * ids and the current user. A static initialiser registers a receive listener when the class first
 * loads, and both incoming messages from other users and confirmations of this user's own sends
 * fan out to every registered Handler. joinChatRoom or joinCompereChatRoom must run before the
 * matching send or quit, since those read the id the join stored, and setCurrentUser before any
 * send so messages carry user info.
 */
package org.dorretia.xhfincal.base;

import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * 直播聊天：连接融云、加入评论区(group)与主持区(compere)两个聊天室、发送消息。
 * 收到的消息以 what=0、发送成功的消息以 what=1 交给登记的 Handler，obj 为 MessageContent。
 */
public class LiveKit {
    /**
     * Not synchronised; handleEvent loops over a copy, so adding or removing a Handler on the same
     * thread during dispatch does not disturb the loop.
     */
    private static final List<Handler> handlers = new ArrayList<>();
    /**
     * Set by the join calls and read by send and quit; null before the first join.
     */
    private static String roomId;
    private static String compereRoomId;
    private static UserInfo currentUser;

    static {
        // Registered once per process, the first time LiveKit is used.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // 自己发出的消息已由发送回调(what=1)送达，不再当作收到的消息
                String self = RongIMClient.getInstance().getCurrentUserId();
                // With a null current user id the filter is skipped and every message counts as
                // received.
                if (self != null && self.equals(message.getSenderUserId())) {
                    return false;
                }
                handleEvent(0, message.getContent());
                return false;
            }
        });
    }

    public static void addEventHandler(Handler handler) {
        // The contains check keeps each Handler once, so adding it twice does not double its
        // events.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        // Removing a Handler that was never added does nothing.
        handlers.remove(handler);
    }

    private static void handleEvent(int what, MessageContent content) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // Message.obtain binds each message to its Handler, so delivery runs on that Handler's
            // looper; every Handler receives the same content object.
            android.os.Message m = android.os.Message.obtain(handler, what, content);
            handler.sendMessage(m);
        }
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // The outcome arrives only through the callback; nothing here waits for the connection.
        RongIMClient.connect(token, callback);
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void joinChatRoom(String id, int defMessageCount, RongIMClient.OperationCallback callback) {
        // The id is stored before the join result is known, so sends target this room even if the
        // join later fails.
        roomId = id;
        RongIMClient.getInstance().joinChatRoom(id, defMessageCount, callback);
    }

    public static void joinCompereChatRoom(String id, int defMessageCount, RongIMClient.OperationCallback callback) {
        compereRoomId = id;
        RongIMClient.getInstance().joinChatRoom(id, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        // Uses the stored id and leaves it set, so sendMessage after quitting still targets the
        // same room.
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    public static void quitCompereChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(compereRoomId, callback);
    }

    public static void logout() {
        // Leaves roomId, compereRoomId, currentUser and the Handler list unchanged.
        RongIMClient.getInstance().logout();
    }

    public static void sendMessage(MessageContent content) {
        send(roomId, content);
    }

    public static void sendCompereMessage(MessageContent content) {
        send(compereRoomId, content);
    }

    /**
     * 主持人发图：图片消息发往主持区，text 放在 extra 中，发送成功后由接收方把文字跟着发出
     */
    public static void sendImageViewMessage(Uri thumUri, Uri localUri, boolean isFull, String text) {
        // Unlike sendMessage, this always targets the compere room.
        ImageMessage imageMessage = ImageMessage.obtain(thumUri, localUri, isFull);
        imageMessage.setExtra(text);
        send(compereRoomId, imageMessage);
    }

    private static void send(String targetId, final MessageContent content) {
        // Stamps currentUser on each outgoing message; if setCurrentUser was never called it is
        // null.
        content.setUserInfo(currentUser);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, targetId, content, null, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer messageId) {
                        // The same content object is delivered as what=1 once the send succeeds; a
                        // failed send produces no Handler event.
                        handleEvent(1, content);
                    }

                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
