/*
 * A WebSocket client joins a room named by a TV code and relays messages between the server and an
 * Android Handler. The constructor starts the connection on its own thread, and onOpen sends the
 * join request. The join response supplies the userId that sendToServer puts in every outgoing
 * private chat, and incoming private chats for that userId reach the handler. On the wire, "|"
 * separates fields, "&" ends each message and the first field is a numeric code. Several close and
 * error paths also close and clear the static ActMainControll.ws.
 */
package com.zennodex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.FrameBuilder;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager extends WebSocketClient {
    private final String TAG = "WebSocketClientManager";

    /**
     * Request codes; REQUEST_JOIN_ROOM is sent by onOpen, while REQUEST_CLOSE arrives from the
     * server and is handled in onMessage.
     */
    private final int REQUEST_CREATE_ROOM = 101;
    private final int REQUEST_JOIN_ROOM = 102;
    private final int REQUEST_CLOSE = 103;

    /**
     * Response codes the server puts in the first field.
     */
    private final int RESPONSE_CREATE_ROOM = 201;
    private final int RESPONSE_JOIN_ROOM = 202;
    private final int RESPONSE_CHAT = 203;

    private final int CHAT_PRIVATE = 301;
    private final int CHAT_PUBLIC = 302;
    private final int CHAT_BROADCAST = 303;

    private final int REPORT_CLOSED_USER = 401;
    private final int REPORT_JOINED_USER = 402;

    /**
     * Result codes carried in the second field of join and chat responses.
     */
    private final int NORMAL_OPERATION = 1000;
    private final int ROOM_CLOSE = 1001;
    private final int ERROR_NONE_ROOM = 1201;
    private final int ERROR_EXCEED_USER = 1202;
    private final int ERROR_EXIST_USER = 1901;
    private final int ERROR_EXIST_ROOM = 1902;
    private final int ERROR_NOT_EXIST_USER = 1903;
    private final int ERROR_SAME_NOT_USER_ID = 1904;

    private String userId, tvCode;
    private Context context;
    private Handler handler;
    /**
     * splitMsg is a regex character class because String.split takes a regex, and a bare "|" would
     * split between every character.
     */
    private String addMsg = "|", splitMsg = "[|]", endMsg = "&";

    /**
     * Running the client on a new thread opens the connection; with a null uri no thread starts
     * and nothing connects.
     */
    public WebSocketManager(Context context, Draft draft, URI uri, Handler handler, String tvCode) {
        super(uri, draft);
        this.context = context;
        this.handler = handler;
        this.tvCode = tvCode;
        Log.e("WebSocket", "//////////////////////Exec: " + uri);
        if(uri!=null) {
            Thread t = new Thread(this);
            t.start();
        }
        else Log.e("WebSocket", "uri == null");
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage :" + message);
        // One frame may hold several messages, for example "202|1000|7&203|1903&" yields
        // "202|1000|7" and "203|1903"; split drops the empty piece after the final "&".
        String[] messages = message.split(endMsg);
        for(int i=0; i<messages.length; i++) {
            String[] msgCmd = messages[i].split(splitMsg);
            // The first field must parse as an integer code.
            switch(Integer.parseInt(msgCmd[0])){
                case REQUEST_CLOSE:
                    Log.e(TAG, "Message - REQUEST_CLOSE");
                    if(handler != null) {
                        Log.e(TAG, "Message - handler");
                        // Handler code 1 tells the UI the room closed.
                        handler.sendEmptyMessage(1);
                    }
                    if(ActMainControll.ws != null) {
                        ActMainControll.ws.close();
                        ActMainControll.ws = null;
                    }
                    this.close();
                    break;
                case RESPONSE_CREATE_ROOM:

                    break;
                case RESPONSE_JOIN_ROOM:
                    // 1000 stores the userId from the third field and posts 100; 1201, 1202 and
                    // 1901 post 1, 2 and 3 and then close; other codes are ignored.
                    int resCode = Integer.parseInt(msgCmd[1]);
                    if(resCode == NORMAL_OPERATION){
                        userId = msgCmd[2];
                        Log.e(TAG, "Message - userId:" + userId);
                        handler.sendEmptyMessage(100);
                    }else if(resCode == ERROR_NONE_ROOM){
                        Log.e(TAG, "close ERROR_NONE_ROOM");
                        if(handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                        this.close();
                    }else if(resCode == ERROR_EXCEED_USER){
                        Log.e(TAG, "Message - ERROR_EXCEED_USER");
                        if(handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                        this.close();
                    }else if(resCode == ERROR_EXIST_USER){
                        Log.e(TAG, "Message - ERROR_EXIST_USER");
                        if(handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                        this.close();
                    }
                    break;
                case RESPONSE_CHAT:
                    int errCode = Integer.valueOf(msgCmd[1]);
                    if(errCode == ERROR_NOT_EXIST_USER){
                        Log.e(TAG, "Message - ERROR_NOT_EXIST_USER");
                    }else if(errCode == ERROR_SAME_NOT_USER_ID){
                        Log.e(TAG, "Message - ERROR_SAME_NOT_USER_ID");
                    }else{
                        Log.e(TAG, "Message - RESPONSE_CHAT : ??? ?????? ???");
                    }
                    break;
                case CHAT_PRIVATE:
                    Log.e(TAG, "msgCmd[2]:" + msgCmd[2] + ", msgCmd[3]:" + msgCmd[3]);
                    Log.e(TAG, "userId:" + userId + ", h:" + handler);
                    // Forwards only messages whose third field equals this client's userId,
                    // passing the fourth field as msg.obj; before a successful join userId is null
                    // and nothing matches.
                    if(msgCmd[2].equals(userId)){
                        if(handler != null){
                            final Message msg = handler.obtainMessage();
                            msg.obj = msgCmd[3];
                            msg.what = Const.SOCKET_RECEIVE_MSG;
                            handler.sendMessage(msg);
                            Log.e(TAG, "CHAT_PRIVATE :"+msgCmd[3]);
                        }
                    }


                    Log.e(TAG, "Message - CHAT_PRIVATE");
                    break;
                case CHAT_PUBLIC:

                    Log.e(TAG, "Message - CHAT_PUBLIC");
                    break;
                case CHAT_BROADCAST:

                    Log.e(TAG, "Message - CHAT_BROADCAST");
                    break;
                case REPORT_CLOSED_USER:
                    Log.e(TAG, "Message - REPORT_CLOSED_USER");
                    // When the peer leaves, the shared connection and this one are both closed.
                    if(ActMainControll.ws != null) {
                        ActMainControll.ws.close();
                        ActMainControll.ws = null;
                    }
                    this.close();
                    break;
                case REPORT_JOINED_USER:
                    Log.e(TAG, "Message - REPORT_JOINED_USER");
                    break;
                default:
                    Log.e(TAG, "  ??? ??? message id ?????");
            }
        }
    }

    @Override
    public void onMessage(ByteBuffer blob) {
        // Echoes each binary message back over the same connection.
        getConnection().send(blob);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError");
        System.out.println("Error: ");
        ex.printStackTrace();
        // Closes and clears the shared static connection; this instance is not closed here.
        if(ActMainControll.ws != null) {
            ActMainControll.ws.close();
            ActMainControll.ws = null;
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.e(TAG, "onOpen");

        // For tvCode "1234" this sends "102|1234&".
        String open = REQUEST_JOIN_ROOM + addMsg + tvCode + endMsg;
        Log.e(TAG, "onOpen:" + open);
        send(open);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose");
        Log.e(TAG, "onClose :" + code + ", reason:" + reason);
        BLog.e(TAG, "ActUIMenu - MODE TV");
        if(ActMainControll.ws != null) {
            ActMainControll.ws.close();
            ActMainControll.ws = null;
        }
        // Runs on both local and remote closes, so the main UI is always told that the TV
        // disconnected, on the UI thread that owns its views. iChangeMainUI must be non-null here.
        handler.post(new Runnable() { public void run() { ActMainControll.iChangeMainUI.setDisconnectTV(); } });
    }

    /**
     * Marks each received fragment as masked, as client frames must be in RFC 6455, and echoes it
     * back.
     */
    @Override
    public void onWebsocketMessageFragment(WebSocket conn, Framedata frame) {
        ((FrameBuilder) frame).setTransferemasked(true);
        getConnection().sendFrame(frame);
    }

    /**
     * Later messages go to the new handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void combineMsg(int type, String x, String y){
        // Builds a semicolon payload, for example 5, "10", "20" gives "5;10;20;", then wraps it
        // with sendToServer.
        String sendMsg = type + ";" + x + ";" + y + ";";
        sendToServer(sendMsg);
    }

    public void addProfileMessage(String id, int characterType, String minimiType, String level){
         // Keys are concatenated with no separators, for example "profilech=2mi=aid=xle=3"
         // followed by a newline.
         String sendMsg = "profile" + "ch="+characterType +"mi="+minimiType+"id="+id+"le="+level+"\n";
         sendToServer(sendMsg);
    }

    public void addStoreMessage(int level, int numPowershot, int numTime){
        // The level is zero-padded to two digits, so 7 becomes "07".
        String sendMsg = "store" + "le=" + String.format(Locale.US, "%02d", level) +"po="+numPowershot+"ti="+numTime+"\n";
        sendToServer(sendMsg);
    }

    public void sendToServer(String msg){
        // Wraps the payload as a private chat, for example userId "7" and "5;10;20;" give
        // "301|7|user_0|5;10;20;&"; while the connection is not open the message is dropped.
        String sendMsg = CHAT_PRIVATE + addMsg + userId + addMsg + "user_0" + addMsg + msg + endMsg;

        if(this.isOpen()){
            send(sendMsg);
        }
    }

    /**
     * Reports the state of the underlying connection.
     */
    public boolean isOpen() {
        return getConnection().isOpen();
    }
}
