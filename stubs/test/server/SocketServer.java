/*
 * STAND-IN for the Close backend's socket.io endpoint (the real one can't be had), written from the
 * app's caller (com/garnoro/close/application/BackgroundService): a websocket at /socket.io/ that
 * speaks the Engine.IO 4 / Socket.IO 5 text frames socket.io-client 2.1.0 uses: the open packet,
 * the namespace connect (its auth object carries the user's API token), and events ("42" + JSON
 * array). BackendServer emits "chat_message" ({"chat_id": ...}) here to the sockets of the chat's
 * members when the chat gets a message.
 */
package server;

import com.squareup.moshi.Moshi;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SocketServer {
    private final MockWebServer server = new MockWebServer();
    private final Map<WebSocket, String> connected = new ConcurrentHashMap<>(); // socket -> its auth token ("" without)

    public SocketServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/socket.io/")) return new MockResponse().setResponseCode(404);
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override public void onOpen(WebSocket socket, Response response) {
                        socket.send("0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}");
                    }
                    @Override public void onMessage(WebSocket socket, String text) {
                        if (text.startsWith("40")) { // connect to the main namespace, with the auth object {"token": ...}
                            Object auth = null;
                            try { if (text.length() > 2) auth = new Moshi.Builder().build().adapter(Object.class).fromJson(text.substring(2)); } catch (IOException e) { /* no auth */ }
                            Object token = auth instanceof Map ? ((Map<?, ?>) auth).get("token") : null;
                            connected.put(socket, token == null ? "" : token.toString());
                            socket.send("40{\"sid\":\"" + UUID.randomUUID() + "\"}");
                        } else if (text.equals("2")) socket.send("3");
                    }
                    @Override public void onClosed(WebSocket socket, int code, String reason) { connected.remove(socket); }
                    @Override public void onFailure(WebSocket socket, Throwable t, Response response) { connected.remove(socket); }
                });
            }
        });
        server.start();
        return this;
    }

    public void stop() throws IOException {
        for (WebSocket socket : connected.keySet()) socket.close(1001, "server stopping");
        server.shutdown();
    }
    public String url() { return "http://localhost:" + server.getPort() + "/"; }
    public int connections() { return connected.size(); }

    /** Sends the event to the sockets that connected with one of these tokens. */
    public void emit(String event, Object data, Collection<String> tokens) {
        String frame = "42" + new Moshi.Builder().build().adapter(Object.class).toJson(List.of(event, data));
        connected.forEach((socket, token) -> { if (tokens.contains(token)) socket.send(frame); });
    }
}
