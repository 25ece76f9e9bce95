/*
 * STAND-IN for the Close app's backend server (the real one can't be had), written from the
 * app's callers (com/garnoro/close/api and sa/api). Start: see README ("Stand-ins").
 *
 * Close API: POST /v1/ with {"context":{"method","token"},"data":{...}}, header Api-Access-Token;
 * it dispatches on context.method and answers {"context":{"code","message","timestamp"},"data":{...}}.
 * Code 1000 is success; errors use the codes of com.garnoro.close.api.ApiErrorType (1000 + the
 * error's number in StringFormats.apiErrorName). Dates are RFC 3339. State lives in memory: users,
 * shows, publishers, chats, messages, invitations, purchased items, shop products and orders,
 * surveys and answers, timetables, geofences, preloaded messages, photo filters and images; it
 * starts with one show and its chat (seed()). The images it hands out are served at GET /images/.
 * SmartAccess: POST /api/closeapp/v1/user/register and /api/closeapp/v1/status/get.
 * A message's short link: GET /l/<code> redirects to its target (link()).
 * The forced update's status text: GET /status/android/ (setMustUpgradeVersions). The app's
 * CryptoUtil is not in the sources, so the cipher formats are this stand-in's choice: the AES key
 * is RSA-OAEP (SHA-1) encrypted to pub_key; payloads are Base64(IV + AES/GCM ciphertext).
 * No SMS is sent: addUnverifiedUser prints the verification code (and verificationCode() has it).
 * Callers are known by the API token verifyUser handed out (context.token, the socket's auth
 * token); a method that needs a user answers an unknown token with GET_CHAT_MESSAGES_ERROR (1001),
 * the error on which the app re-reads its user (ChatViewModel's poll).
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** Thrown by a handler: the reply carries this ApiErrorType code. */
    static final class ApiError extends RuntimeException {
        final long code;
        ApiError(long code, String message) { super(message); this.code = code; }
    }

    private final HttpServer http;
    private final SocketServer socket = new SocketServer();
    private final String accessToken;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100;

    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>(), publishers = new LinkedHashMap<>(),
            shows = new LinkedHashMap<>(), chats = new LinkedHashMap<>(), invitations = new LinkedHashMap<>(),
            geofences = new LinkedHashMap<>(), photoFilters = new LinkedHashMap<>();
    // keyed by uuid (messages, preloaded messages) or by the uuid of the chat message that shows them
    private final Map<String, Map<String, Object>> messages = new LinkedHashMap<>(), preloaded = new LinkedHashMap<>(),
            collections = new LinkedHashMap<>(), shopProducts = new LinkedHashMap<>(), surveys = new LinkedHashMap<>(),
            timetables = new LinkedHashMap<>();
    private final Map<String, Long> showCodes = new HashMap<>(), shareLinks = new HashMap<>();
    private final Set<String> received = new HashSet<>(), preloadedReceived = new HashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String[]> pendingVerifications = new HashMap<>(); // phone -> code, country, nickname
    private final Map<Long, Map<String, String>> flowStorage = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> openOrders = new HashMap<>();
    private final Map<String, Object> surveyAnswers = new HashMap<>(); // chatId/questionId -> answer
    private final List<Map<String, Object>> geofenceEvents = new ArrayList<>();
    private final Map<String, String> paymentSessions = new HashMap<>();
    private final Map<String, Map<String, Object>> deviceParameters = new HashMap<>();
    private final Map<String, Object[]> smartAccessUsers = new HashMap<>(); // clus -> code, AES key
    private final Map<String, String> links = new HashMap<>(); // GET /l/<code> redirects to the link
    private String mustUpgradeVersions = ""; // GET /status/android/: the lowest supported app version ("" = any)
    private final Map<String, Long> tokens = new HashMap<>(); // API token -> user id
    private long appUserId; // the caller: the user of the request's token (0: none)

    public BackendServer(int port, String accessToken) throws IOException {
        this.accessToken = accessToken;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        seed();
    }

    public BackendServer start() throws IOException { http.start(); socket.start(); return this; }
    public void stop() throws IOException { http.stop(0); socket.stop(); }
    public String baseUrl() { return baseUrl; }
    public String socketUrl() { return socket.url(); }
    public int socketConnections() { return socket.connections(); }

    /** Another member writes to the chat: the message is stored and the socket tells the app. */
    public void postChatMessage(long chatId, String text) {
        synchronized (this) { message(chatId, UUID.randomUUID().toString(), "TEXT", text, "OTHER_USER", 1L); }
        tellMembers(chatId);
    }
    /** The chat's "chat_message" socket event, sent to the sockets of its members only. */
    private void tellMembers(long chatId) {
        Set<String> memberTokens = new HashSet<>();
        synchronized (this) {
            List<Long> members = longs(chat(chatId).get("userIds"));
            for (Map.Entry<String, Long> t : tokens.entrySet()) if (members.contains(t.getValue())) memberTokens.add(t.getKey());
        }
        socket.emit("chat_message", obj("chat_id", chatId), memberTokens);
    }
    /**
     * The show preloads a message into a chat, to be shown at [at] (a DATETIME trigger); the uuid.
     * getPreloadedChatMessages hands it out until it is marked received.
     */
    public synchronized String postTimedPreloadedMessage(long chatId, String title, String body, Instant at) {
        String uuid = UUID.randomUUID().toString();
        preloaded.put(uuid, obj("uuid", uuid, "chatId", num(chat(chatId), "id"), "sticky", false, "fromUserId", 0, "toUserId", 0,
                "messageTime", at.toString(), "type", "TEXT", "body", body, "title", title, "openUrlInApp", false, "width", 0, "height", 0,
                "origin", "SHOW", "showPushNotification", true, "triggerType", "DATETIME", "triggerStartDateTime", at.toString(), "images", List.of()));
        return uuid;
    }
    public synchronized void setMustUpgradeVersions(String lowestVersion) { mustUpgradeVersions = lowestVersion; }
    public synchronized String verificationCode(String phoneNumber) {
        String[] pending = pendingVerifications.get(phoneNumber);
        return pending == null ? null : pending[0];
    }
    /** The show posts a photo (IMAGE) or a video (VIDEO: the file, served at the message's url) with its still image; the uuid. */
    public synchronized String postShowMedia(long chatId, String type, byte[] video) {
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> m = message(chatId, uuid, type, null, "SHOW", 0);
        m.put("images", List.of(publicImage("CHAT_MESSAGE", uuid, 40, 30)));
        if (video != null) {
            images.put("VIDEO/" + uuid, video);
            m.put("url", baseUrl + "images/VIDEO/" + uuid);
        }
        return uuid;
    }
    /**
     * The show sends purchased items in one message, each {templateCode, name, price, receiver, then keyCode, keyName, value
     * per property}, with proof, artwork and ticket images; the message's uuid.
     */
    public synchronized String postPurchasedItems(long chatId, Object[]... items) {
        String messageUuid = UUID.randomUUID().toString(), collUuid = UUID.randomUUID().toString();
        message(chatId, messageUuid, "PURCHASED_ITEM_COLLECTION", "Your tickets", "SHOW", 0);
        List<Object> purchased = new ArrayList<>();
        for (Object[] item : items) {
            Map<String, Object> p = purchasedItem(collUuid, ((Number) item[0]).longValue(), (String) item[1], purchased.size(), ((Number) item[2]).longValue());
            List<Object> properties = new ArrayList<>();
            for (int i = 4; i < item.length; i += 3)
                properties.add(obj("uuid", UUID.randomUUID().toString(), "purchasedItemUuid", p.get("uuid"), "groupCode", 0, "groupSortOrder", 0,
                        "groupName", "Information", "keyCode", item[i], "keySortOrder", properties.size(), "keyName", item[i + 1], "value", item[i + 2]));
            p.putAll(obj("receiver", item[3], "receiverState", "ACCEPTED", "properties", properties, "numberOfImages", 2, "numberOfTicketImages", 1));
            for (String key : List.of("PURCHASED_ITEM/" + p.get("uuid") + "/0", "PURCHASED_ITEM/" + p.get("uuid") + "/1", "TICKET/" + p.get("uuid") + "/0"))
                images.put(key, png(24, 16, key.hashCode()));
            purchased.add(p);
        }
        collections.put(messageUuid, obj("uuid", collUuid, "purchasedItems", purchased, "chatId", chatId));
        return messageUuid;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer server = new BackendServer(port, System.getProperty("api_access_token", "close-local")).start();
        System.out.println("Close stand-in server on " + server.baseUrl() + " (show code SHOW1), socket.io on " + server.socketUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                byte[] png;
                synchronized (this) { png = images.get(path.substring("/images/".length())); }
                send(ex, png == null ? 404 : 200, png, "image/png");
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.equals("/status/android/")) {
                String text;
                synchronized (this) { text = mustUpgradeVersions; }
                send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/l/")) {
                String target;
                synchronized (this) { target = links.get(path.substring("/l/".length())); }
                if (target != null) ex.getResponseHeaders().set("Location", target);
                send(ex, target == null ? 404 : 302, null, null);
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) { send(ex, 405, null, null); return; }
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) JSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object reply;
            synchronized (this) {
                if (path.equals("/api/closeapp/v1/user/register")) reply = smartAccessRegister(body);
                else if (path.equals("/api/closeapp/v1/status/get")) reply = smartAccessStatus(body);
                else if (path.equals("/v1/")) {
                    if (!accessToken.equals(ex.getRequestHeaders().getFirst("Api-Access-Token"))) { send(ex, 401, null, null); return; }
                    reply = closeApi(body);
                } else { send(ex, 404, null, null); return; }
            }
            send(ex, 200, JSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (IllegalArgumentException | ClassCastException | NullPointerException | com.squareup.moshi.JsonDataException e) {
            send(ex, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (ApiError e) {
            send(ex, 404, null, null); // only SmartAccess throws ApiError out of the lock
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    @SuppressWarnings("unchecked")
    private Object closeApi(Map<String, Object> body) {
        Map<String, Object> context = (Map<String, Object>) body.get("context");
        Map<String, Object> d = body.get("data") == null ? Map.of() : (Map<String, Object>) body.get("data");
        String method = (String) context.get("method");
        appUserId = tokens.getOrDefault((String) context.get("token"), 0L);
        try {
            Map<String, Object> data = dispatch(method, d);
            return obj("context", obj("code", 1000, "message", "OK", "timestamp", System.currentTimeMillis()), "data", data);
        } catch (ApiError e) {
            return obj("context", obj("code", e.code, "message", e.getMessage(), "timestamp", System.currentTimeMillis()));
        }
    }

    // ---- Close API methods ----

    private Map<String, Object> dispatch(String method, Map<String, Object> d) {
        switch (method) {
            case "addUnverifiedUser": {
                String phone = str(d, "phoneNumber");
                if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiError(1023, "invalid phone number");
                String code = String.format("%06d", random.nextInt(1000000)); // the app takes six digits (two fields of three)
                pendingVerifications.put(phone, new String[]{code, str(d, "countryCode"), (String) d.get("nickname")});
                System.out.println("stand-in SMS to " + phone + ": verification code " + code);
                return obj();
            }
            case "verifyUser": {
                String phone = str(d, "phoneNumber");
                String[] pending = pendingVerifications.get(phone);
                if (pending == null || !pending[0].equals(str(d, "verificationCode"))) throw new ApiError(1029, "verification failed");
                pendingVerifications.remove(phone);
                Map<String, Object> user = users.values().stream().filter(u -> phone.equals(u.get("phoneNumber"))).findFirst().orElse(null);
                if (user == null) {
                    user = user(nextId++, pending[2] == null ? "" : pending[2], pending[1], phone);
                    users.put(num(user, "id"), user);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, num(user, "id"));
                return obj("appUserDto", appUserDto(user), "token", token);
            }
            case "setAppUser": {
                Map<String, Object> user = appUser();
                Map<String, Object> dto = map(d, "appUserDto");
                for (String k : List.of("nickname", "dateOfBirth", "countryCode", "preferredLanguages")) if (dto.containsKey(k)) user.put(k, dto.get(k));
                return obj("appUserDto", appUserDto(user));
            }
            case "setDeviceParameters": deviceParameters.put(String.valueOf(appUser().get("id")), d); return obj();
            case "setUserProfilePhoto": {
                Map<String, Object> user = appUser();
                images.put("USER_PROFILE/" + user.get("id"), decodeImage(str(d, "jpegBase64")));
                user.put("userProfileImageUpdatedAt", now());
                return obj();
            }
            case "getUser": {
                Map<String, Object> user = users.get(num(d, "userId"));
                if (user == null) throw new ApiError(1044, "no such user");
                return obj("userDto", userDto(user));
            }
            case "getRelatedUsers": {
                Set<Long> ids = new TreeSet<>();
                for (Map<String, Object> chat : myChats()) ids.addAll(longs(chat.get("userIds")));
                ids.remove(appUserId);
                List<Object> dtos = new ArrayList<>();
                for (Long id : ids) dtos.add(userDto(users.get(id)));
                return obj("userDtos", dtos);
            }
            case "getHomeSpace": case "getOnboardingInformation": {
                Map<String, Object> user = appUser();
                List<Map<String, Object>> chats = myChats();
                List<Object> myInvitations = new ArrayList<>();
                for (Map<String, Object> inv : invitations.values()) if (Objects.equals(inv.get("invitedUserId"), appUserId)) myInvitations.add(without(inv, "invitedUserId"));
                Set<Long> showIds = new TreeSet<>();
                for (Map<String, Object> c : chats) showIds.add(num(c, "showId"));
                for (Object inv : myInvitations) showIds.add(num((Map<String, Object>) inv, "showId"));
                List<Object> showDtos = new ArrayList<>(), publisherDtos = new ArrayList<>();
                Set<Long> publisherIds = new TreeSet<>();
                for (Long id : showIds) { showDtos.add(shows.get(id)); publisherIds.add(num(shows.get(id), "publisherId")); }
                for (Long id : publisherIds) publisherDtos.add(publishers.get(id));
                List<Object> chatDtos = new ArrayList<>();
                for (Map<String, Object> c : chats) chatDtos.add(chatDto(c));
                Map<String, Object> reply = obj("chatDtos", chatDtos, "invitationDtos", myInvitations, "showDtos", showDtos,
                        "publisherDtos", publisherDtos, "eventTypeTranslationDtos", List.of(
                                obj("type", "MUSICAL", "translations", List.of(obj("label", "en", "translation", "Musical"), obj("label", "nl", "translation", "Musical")))));
                if (method.equals("getHomeSpace")) return reply;
                List<Object> owned = new ArrayList<>();
                for (Map<String, Object> coll : collections.values())
                    for (Map<String, Object> c : chats) if (Objects.equals(coll.get("chatId"), c.get("id"))) owned.add(without(coll, "chatId"));
                reply.put("nickname", user.get("nickname"));
                reply.put("purchasedItemCollectionDtos", owned);
                return reply;
            }
            case "getAccessCodeInfo": {
                String code = str(d, "code");
                Long chatId = shareLinks.get(code), showId = showCodes.get(code);
                if (chatId != null) {
                    Map<String, Object> chat = chats.get(chatId), show = shows.get(num(chat, "showId"));
                    return obj("accessType", longs(chat.get("userIds")).contains(appUserId) ? "EXISTING_CHAT" : "JOIN_CHAT",
                            "chatDto", chatDto(chat), "showDto", show, "publisherDto", publishers.get(num(show, "publisherId")));
                }
                if (showId == null) throw new ApiError(1031, "no show for this code");
                Map<String, Object> show = shows.get(showId);
                return obj("accessType", "NEW_SHOW", "showDto", show, "publisherDto", publishers.get(num(show, "publisherId")));
            }
            case "addChatAndJoin": {
                Map<String, Object> show = shows.get(num(d, "showId"));
                if (show == null) throw new ApiError(1032, "show not found");
                return obj("chatDto", chatDto(newChat(num(show, "id"), appUser())));
            }
            case "joinChat": {
                appUser();
                Map<String, Object> chat = chat(num(d, "chatId"));
                List<Long> ids = longs(chat.get("userIds"));
                if (!ids.contains(appUserId)) { ids.add(appUserId); chat.put("userIds", ids); }
                invitations.values().removeIf(inv -> Objects.equals(inv.get("chatId"), chat.get("id")) && Objects.equals(inv.get("invitedUserId"), appUserId));
                return obj("chatDto", chatDto(chat));
            }
            case "leaveChat": removeFromChat(memberChat(num(d, "chatId")), appUserId); return obj();
            case "removeUserFromChat": removeFromChat(memberChat(num(d, "chatId")), num(d, "userId")); return obj();
            case "generateShareLink": {
                Map<String, Object> chat = memberChat(num(d, "chatId"));
                String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase(); // the app's code field is all caps
                shareLinks.put(code, num(chat, "id"));
                return obj("url", baseUrl + "s/" + code);
            }
            case "revokeShareLink": shareLinks.remove(str(d, "code")); return obj();
            case "deleteInvitation":
                if (invitations.remove(num(d, "invitationId")) == null) throw new ApiError(1008, "no such invitation");
                return obj();
            case "setShowFlowStorageValues": {
                Map<String, String> values = flowStorage.computeIfAbsent(num(memberChat(num(d, "chatId")), "id"), k -> new LinkedHashMap<>());
                for (Object kv : (List<?>) d.get("keyValuePairDtos")) values.put(str((Map<String, Object>) kv, "key"), str((Map<String, Object>) kv, "value"));
                return obj();
            }
            case "addChatMessage": case "addChatMessageWithPhoto": {
                Map<String, Object> chat = memberChat(num(d, "chatId"));
                String uuid = str(d, "uuid");
                Map<String, Object> m = message(num(chat, "id"), uuid, d.containsKey("jpegBase64") ? "IMAGE" : "TEXT", (String) d.get("message"), "APP_USER", appUserId);
                if (d.containsKey("jpegBase64")) {
                    byte[] image = decodeImage(str(d, "jpegBase64"));
                    images.put("CHAT_MESSAGE/" + uuid, image);
                    m.put("images", List.of(publicImage("CHAT_MESSAGE", uuid, 0, 0)));
                }
                received.add(appUserId + "/" + uuid); // the sender has it from this reply
                return obj("chatMessageDto", m);
            }
            case "getChatMessages": {
                Map<String, Object> chat = memberChat(num(d, "chatId"));
                List<Object> inserted = new ArrayList<>();
                for (Map<String, Object> m : messages.values()) if (Objects.equals(m.get("chatId"), chat.get("id")) && !received.contains(appUserId + "/" + m.get("uuid"))) inserted.add(m);
                return obj("chatMessageDtos", inserted, "updatedChatMessageDtos", List.of(), "deletedChatMessageDtos", List.of());
            }
            case "markChatMessagesAsReceived":
                appUser();
                for (String key : List.of("insertedChatMessageUuidDtos", "updatedChatMessageUuidDtos", "deletedChatMessageUuidDtos"))
                    if (d.get(key) != null) for (Object u : (List<?>) d.get(key)) received.add(appUserId + "/" + str((Map<String, Object>) u, "uuid"));
                return obj();
            case "getGeofences": {
                List<Object> dtos = new ArrayList<>();
                Set<Long> chatIds = new HashSet<>();
                for (Map<String, Object> c : myChats()) chatIds.add(num(c, "id"));
                for (Map<String, Object> g : geofences.values()) if (chatIds.contains(num(g, "chatId"))) dtos.add(g);
                return obj("geofenceDtos", dtos);
            }
            case "addGeofenceEvent":
                appUser();
                if (!geofences.containsKey(num(d, "geofenceId"))) throw new ApiError(1043, "no such geofence");
                geofenceEvents.add(obj("geofenceId", num(d, "geofenceId"), "event", str(d, "event"), "userId", appUserId, "at", now()));
                return obj();
            case "getImageData": {
                String type = str(d, "type");
                String key = type + "/" + (d.get("uuid") != null ? d.get("uuid") : String.valueOf(num(d, "id"))) + (d.get("number") != null ? "/" + num(d, "number") : "");
                byte[] png = images.get(key);
                if (png == null) throw new ApiError(1022, "no image " + key);
                BufferedImage img = read(png);
                return obj("imageDataDto", obj("width", img.getWidth(), "height", img.getHeight(), "format", "png", "imageData", Base64.getEncoder().encodeToString(png)));
            }
            case "getPhotoFilters": {
                List<Object> dtos = new ArrayList<>();
                Set<Long> showIds = new HashSet<>();
                for (Map<String, Object> c : myChats()) showIds.add(num(c, "showId"));
                for (Map<String, Object> f : photoFilters.values()) if (showIds.contains(num(f, "showId"))) dtos.add(f);
                return obj("photoFilterDtos", dtos);
            }
            case "getPreloadedChatMessages": {
                Set<Long> chatIds = new HashSet<>();
                for (Map<String, Object> c : myChats()) chatIds.add(num(c, "id"));
                List<Object> dtos = new ArrayList<>();
                for (Map<String, Object> p : preloaded.values()) if (chatIds.contains(num(p, "chatId")) && !preloadedReceived.contains((String) p.get("uuid"))) dtos.add(p);
                return obj("preloadedChatMessageDtos", dtos);
            }
            case "markPreloadedChatMessagesAsReceived":
                for (Object u : (List<?>) d.get("preloadedChatMessageIdDtos")) preloadedReceived.add(str((Map<String, Object>) u, "uuid"));
                return obj();
            case "getPurchasedItemCollection": {
                Map<String, Object> coll = collections.get(str(d, "chatMessageUuid"));
                if (coll == null) throw new ApiError(1054, "no purchased items for this message");
                return obj("purchasedItemCollectionDto", without(coll, "chatId"));
            }
            case "shareTicket": {
                for (Map<String, Object> coll : collections.values())
                    for (Object o : (List<?>) coll.get("purchasedItems")) {
                        Map<String, Object> item = (Map<String, Object>) o;
                        if (item.get("uuid").equals(str(d, "purchasedItemUuid"))) {
                            item.put("receiver", str(d, "receiver"));
                            item.put("receiverState", "INVITED");
                            return obj();
                        }
                    }
                throw new ApiError(1055, "no such ticket");
            }
            case "getShopProduct": {
                Map<String, Object> product = shopProducts.get(str(d, "chatMessageUuid"));
                if (product == null) throw new ApiError(1056, "no shop product for this message");
                return obj("shopProductDto", product);
            }
            case "addShopProductToOpenOrder": {
                Map<String, Object> message = messages.get(str(d, "chatMessageUuid"));
                Map<String, Object> product = shopProducts.get(str(d, "chatMessageUuid"));
                if (message == null || product == null || !product.get("uuid").equals(str(d, "shopProductUuid"))) throw new ApiError(1057, "no such shop product");
                long quantity = num(d, "quantity");
                if (quantity < num(product, "minimumQuantity") || quantity > num(product, "maximumQuantity")) throw new ApiError(1057, "quantity out of range");
                openOrders.computeIfAbsent(num(message, "chatId"), k -> new ArrayList<>()).add(obj("product", product, "quantity", quantity));
                return obj();
            }
            case "clearOpenOrder": openOrders.remove(num(memberChat(num(d, "chatId")), "id")); return obj();
            case "startPaymentSession": {
                long chatId = num(memberChat(num(d, "chatId")), "id");
                if (openOrders.getOrDefault(chatId, List.of()).isEmpty()) throw new ApiError(1053, "the open order is empty");
                String session = UUID.randomUUID().toString();
                paymentSessions.put(session, chatId + " " + str(d, "locale") + " " + str(d, "returnUrl"));
                return obj("data", session);
            }
            case "payOrderOffline": {
                long chatId = num(memberChat(num(d, "chatId")), "id");
                List<Map<String, Object>> order = openOrders.remove(chatId);
                if (order == null || order.isEmpty()) return obj("payOrderOfflineStatus", "EMPTY_ORDER");
                String messageUuid = UUID.randomUUID().toString(), collUuid = UUID.randomUUID().toString();
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> line : order) {
                    Map<String, Object> p = map(line, "product");
                    items.add(purchasedItem(collUuid, num(p, "typeCode"), (String) p.get("name"), items.size(), num(line, "quantity") * num(p, "priceInclTax")));
                }
                collections.put(messageUuid, obj("uuid", collUuid, "purchasedItems", items, "chatId", chatId));
                message(chatId, messageUuid, "PURCHASED_ITEM_COLLECTION", "Your order", "SHOW", 0);
                return obj("payOrderOfflineStatus", "OK");
            }
            case "getSurvey": {
                Map<String, Object> survey = surveys.get(str(d, "chatMessageUuid"));
                if (survey == null) throw new ApiError(1033, "no survey for this message");
                long chatId = num(messages.get(str(d, "chatMessageUuid")), "chatId");
                Map<String, Object> copy = new LinkedHashMap<>(survey);
                List<Object> questions = new ArrayList<>();
                for (Object q : (List<?>) survey.get("surveyQuestions")) {
                    Map<String, Object> question = new LinkedHashMap<>((Map<String, Object>) q);
                    Map<String, Object> answer = (Map<String, Object>) surveyAnswers.get(chatId + "/" + question.get("id"));
                    if (answer != null) { question.put("valueInt", answer.get("valueInt")); question.put("valueString", answer.get("valueString")); }
                    questions.add(question);
                }
                copy.put("surveyQuestions", questions);
                return obj("surveyDto", copy);
            }
            case "addSurveyAnswers": {
                long chatId = num(memberChat(num(d, "chatId")), "id");
                for (Object a : (List<?>) d.get("surveyAnswerDtos")) surveyAnswers.put(chatId + "/" + num((Map<String, Object>) a, "surveyQuestionId"), a);
                return obj();
            }
            case "getTimetable": {
                Map<String, Object> timetable = timetables.get(str(d, "chatMessageUuid"));
                if (timetable == null) throw new ApiError(1059, "no timetable for this message");
                return obj("timetableDto", timetable);
            }
            default: throw new IllegalArgumentException("unknown method " + method);
        }
    }

    // ---- SmartAccess ----

    private Object smartAccessRegister(Map<String, Object> d) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey aes = generator.generateKey();
            String code = String.valueOf(100000 + random.nextInt(900000));
            smartAccessUsers.put(str(d, "clus") + "/" + str(d, "showHash"), new Object[]{code, aes, str(d, "token")});
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(str(d, "pub_key")))));
            byte[] keyText = Base64.getEncoder().encodeToString(aes.getEncoded()).getBytes(StandardCharsets.UTF_8);
            return obj("crypted", Base64.getEncoder().encodeToString(rsa.doFinal(keyText)), "payload", aesEncrypt(aes, JSON.toJson(obj("code", code))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Object smartAccessStatus(Map<String, Object> d) {
        Object[] user = smartAccessUsers.get(str(d, "clus") + "/" + str(d, "showHash"));
        if (user == null) throw new ApiError(0, "not registered");
        List<Object> status = List.of(obj("key", "code", "value", user[0]), obj("key", "chat", "value", user[2]));
        return obj("payload", aesEncrypt((SecretKey) user[1], JSON.toJson(obj("status", status))));
    }

    private String aesEncrypt(SecretKey key, String text) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state helpers ----

    private Map<String, Object> appUser() {
        Map<String, Object> user = users.get(appUserId);
        if (user == null) throw new ApiError(1001, "unknown token");
        return user;
    }

    private List<Map<String, Object>> myChats() {
        appUser();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> c : chats.values()) if (longs(c.get("userIds")).contains(appUserId)) mine.add(c);
        return mine;
    }

    private Map<String, Object> chat(long id) {
        Map<String, Object> chat = chats.get(id);
        if (chat == null) throw new ApiError(1019, "chat does not exist");
        return chat;
    }

    private Map<String, Object> memberChat(long id) {
        appUser();
        Map<String, Object> chat = chat(id);
        if (!longs(chat.get("userIds")).contains(appUserId)) throw new ApiError(1020, "user is not part of this chat");
        return chat;
    }

    private void removeFromChat(Map<String, Object> chat, long userId) {
        List<Long> ids = longs(chat.get("userIds"));
        if (!ids.remove(userId)) throw new ApiError(1020, "user is not part of this chat");
        chat.put("userIds", ids);
    }

    private Map<String, Object> newChat(long showId, Map<String, Object> admin) {
        long id = nextId++;
        Map<String, Object> chat = obj("id", id, "showId", showId, "adminUserId", admin.get("id"), "userIds", new ArrayList<>(List.of(num(admin, "id"))),
                "invitedUserIds", List.of(), "invitedPhoneNumbers", List.of(), "publicId", UUID.randomUUID().toString());
        chats.put(id, chat);
        message(id, UUID.randomUUID().toString(), "TEXT", "Welcome to " + shows.get(showId).get("name"), "SHOW", 0);
        return chat;
    }

    private Map<String, Object> chatDto(Map<String, Object> chat) {
        long unread = 0;
        for (Map<String, Object> m : messages.values()) if (Objects.equals(m.get("chatId"), chat.get("id")) && !received.contains(appUserId + "/" + m.get("uuid"))) unread++;
        Map<String, Object> dto = new LinkedHashMap<>(chat);
        dto.put("unreadMessages", unread);
        return dto;
    }

    private Map<String, Object> message(long chatId, String uuid, String type, String body, String origin, long fromUserId) {
        Map<String, Object> m = obj("uuid", uuid, "chatId", chatId, "sticky", false, "fromUserId", fromUserId, "toUserId", 0, "messageTime", now(),
                "type", type, "body", body, "openUrlInApp", false, "width", 0, "height", 0, "origin", origin, "images", List.of());
        messages.put(uuid, m);
        return m;
    }

    private Map<String, Object> user(long id, String nickname, String countryCode, String phone) {
        return obj("id", id, "nickname", nickname, "countryCode", countryCode, "phoneNumberCountryCode", countryCode, "phoneNumber", phone,
                "preferredLanguages", new ArrayList<>(List.of("en")), "publicId", UUID.randomUUID().toString());
    }

    private static Map<String, Object> appUserDto(Map<String, Object> u) { return without(u, "userProfileImageUpdatedAt"); }

    private static Map<String, Object> userDto(Map<String, Object> u) {
        return obj("id", u.get("id"), "nickname", u.get("nickname"), "phoneNumberCountryCode", u.get("phoneNumberCountryCode"),
                "phoneNumber", u.get("phoneNumber"), "userProfileImageUpdatedAt", u.get("userProfileImageUpdatedAt"));
    }

    private Map<String, Object> publicImage(String type, Object id, int width, int height) {
        String key = type + "/" + id;
        if (!images.containsKey(key)) images.put(key, png(width, height, key.hashCode()));
        BufferedImage img = read(images.get(key));
        return obj("type", type, "url", baseUrl + "images/" + key, "width", img.getWidth(), "height", img.getHeight(), "format", "png");
    }

    private Map<String, Object> purchasedItem(String collUuid, long typeCode, String name, int sortOrder, long price) {
        String uuid = UUID.randomUUID().toString();
        return obj("uuid", uuid, "purchasedItemCollectionUuid", collUuid, "typeCode", typeCode, "templateCode", typeCode, "sortOrder", sortOrder,
                "scanCode", uuid, "humanReadableCode", uuid.substring(0, 6).toUpperCase(), "numberOfImages", 0, "numberOfTicketImages", 0, "name", name,
                "currency", "EUR", "priceInclTax", price, "receiver", "", "receiverState", "OPEN",
                "properties", List.of(obj("uuid", UUID.randomUUID().toString(), "purchasedItemUuid", uuid, "groupCode", 0, "groupSortOrder", 0,
                        "groupName", "Information", "keyCode", 0, "keySortOrder", 0, "keyName", "Name", "value", String.valueOf(name))),
                "images", List.of());
    }

    /** The show a new install finds with code SHOW1, its host, chat and chat content. */
    private void seed() {
        publishers.put(1L, obj("id", 1L, "uuid", UUID.randomUUID().toString(), "name", "Stand-in Theatre", "privacyUrl", baseUrl + "privacy"));
        Instant start = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusSeconds(86400);
        shows.put(1L, obj("id", 1L, "publisherId", 1L, "name", "The Stand-in Show", "eventType", "MUSICAL", "chatNickname", "Host",
                "startDateTime", start.toString(), "endDateTime", start.plusSeconds(3 * 3600).toString(), "displayStartDateTime", true,
                "timeZone", "Europe/Amsterdam", "venue", "Main Hall", "optInText", "Keep me posted", "optOutText", "No thanks",
                "useServerSms", false, "smsInvitationMessage", "Join me at the show", "chatMessageBackgroundColor", "202020",
                "chatMessageTextColor", "FFFFFF", "uiSettings", obj("inviteFriendsEnabled", true), "publicId", UUID.randomUUID().toString(),
                "images", List.of(publicImage("SHOW_COVER", 1L, 64, 36), publicImage("SHOW_BACKGROUND", 1L, 36, 64))));
        showCodes.put("SHOW1", 1L);
        Map<String, Object> host = user(nextId++, "Host", "NL", "+31600000000");
        users.put(num(host, "id"), host);
        long chatId = num(newChat(1L, host), "id");

        String surveyMessage = UUID.randomUUID().toString();
        message(chatId, surveyMessage, "SURVEY", "How was the show?", "SHOW", 0);
        surveys.put(surveyMessage, obj("id", 1L, "showId", 1L, "hasHeaderImage", false, "name", "Feedback", "body", "Tell us what you think",
                "sendButtonText", "Send", "cancelButtonText", "Cancel", "editButtonText", "Edit", "recoverButtonText", "Undo",
                "thankYouMessage", "Thank you!", "showSubmitButton", true, "canEdit", true, "surveyQuestions", List.of(
                        obj("id", 1L, "surveyId", 1L, "name", "Rating", "description", "1 to 10", "questionType", "SLIDER", "minimumValue", 1,
                                "maximumValue", 10, "maximumLength", 0, "optionDtos", List.of()),
                        obj("id", 2L, "surveyId", 1L, "name", "Comments", "description", "Anything else?", "questionType", "TEXT", "minimumValue", 0,
                                "maximumValue", 0, "maximumLength", 500, "optionDtos", List.of()))));

        String shopMessage = UUID.randomUUID().toString();
        message(chatId, shopMessage, "SHOP_PRODUCT", "Programme booklet", "SHOW", 0);
        String productUuid = UUID.randomUUID().toString();
        shopProducts.put(shopMessage, obj("uuid", productUuid, "typeCode", 0, "templateCode", 0, "numberOfImages", 0, "name", "Programme booklet",
                "description", "Full colour, 40 pages", "minimumQuantity", 1, "maximumQuantity", 5, "startQuantity", 1, "buyButtonText", "Buy",
                "currency", "EUR", "price", 826, "tax", 174, "priceInclTax", 1000, "paymentOptions", List.of("ADYEN", "OFFLINE"),
                "properties", List.of(obj("uuid", UUID.randomUUID().toString(), "shopProductUuid", productUuid, "groupCode", 3, "groupSortOrder", 0,
                        "groupName", "Product", "keyCode", 11, "keySortOrder", 0, "keyName", "Size", "value", "A5"))));

        String timetableMessage = UUID.randomUUID().toString();
        message(chatId, timetableMessage, "COUNTDOWN_CLOCK", "Tonight", "SHOW", 0);
        String timetableUuid = UUID.randomUUID().toString();
        timetables.put(timetableMessage, obj("uuid", timetableUuid, "showId", 1L, "beginTimeColor", "#FFFFFF", "endTimeColor", "#AAAAAA",
                "nameColor", "#FFFFFF", "backgroundColor", "#000000", "separatorColor", "#333333", "arrowColor", "#FFFFFF",
                "countdownTimeColor", "#FFCC00", "countdownNameColor", "#FFFFFF", "displayEndTimes", true, "displayDates", false, "timeSlots", List.of(
                        obj("uuid", UUID.randomUUID().toString(), "timetableUuid", timetableUuid, "beginTime", start.toString(), "endTime",
                                start.plusSeconds(3600).toString(), "name", "Act 1", "countdownTo", true, "sortOrder", 0),
                        obj("uuid", UUID.randomUUID().toString(), "timetableUuid", timetableUuid, "beginTime", start.plusSeconds(4500).toString(),
                                "endTime", start.plusSeconds(3 * 3600).toString(), "name", "Act 2", "countdownTo", false, "sortOrder", 1))));

        String ticketMessage = UUID.randomUUID().toString(), collUuid = UUID.randomUUID().toString();
        message(chatId, ticketMessage, "PURCHASED_ITEM_COLLECTION", "Your ticket", "SHOW", 0);
        collections.put(ticketMessage, obj("uuid", collUuid, "purchasedItems", List.of(purchasedItem(collUuid, 1, "Ticket, row 5 seat 12", 0, 4500)), "chatId", chatId));

        geofences.put(1L, obj("id", 1L, "chatId", chatId, "name", "Main Hall", "city", "Amsterdam", "country", "NL", "latitude", 52.3676,
                "longitude", 4.9041, "radius", 150.0, "type", "ENTER", "showPushNotification", true, "message", "Welcome to the venue"));
        String preloadedUuid = UUID.randomUUID().toString();
        preloaded.put(preloadedUuid, obj("uuid", preloadedUuid, "chatId", chatId, "sticky", false, "fromUserId", 0, "toUserId", 0,
                "messageTime", start.toString(), "type", "TEXT", "body", "The doors are open", "openUrlInApp", false, "width", 0, "height", 0,
                "origin", "SHOW", "showPushNotification", true, "triggerType", "GEOFENCE", "triggerGeofenceId", 1L, "images", List.of()));
        photoFilters.put(1L, obj("id", 1L, "showId", 1L, "name", "Stage frame", "chatId", chatId, "active", true,
                "images", List.of(publicImage("PHOTO_FILTER", 1L, 48, 48))));
    }

    // ---- small JSON helpers ----

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> without(Map<String, Object> m, String key) {
        Map<String, Object> copy = new LinkedHashMap<>(m);
        copy.remove(key);
        return copy;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof String)) throw new IllegalArgumentException("missing " + key);
        return (String) v;
    }

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Number)) throw new IllegalArgumentException("missing " + key);
        return ((Number) v).longValue();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) throw new IllegalArgumentException("missing " + key);
        return (Map<String, Object>) v;
    }

    private static List<Long> longs(Object list) {
        List<Long> out = new ArrayList<>();
        for (Object o : (List<?>) list) out.add(((Number) o).longValue());
        return out;
    }

    private static String now() { return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString(); }

    private static byte[] decodeImage(String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64); // MIME: the app sends Android Base64.DEFAULT (with line breaks)
        if (read(bytes) == null) throw new IllegalArgumentException("not an image");
        return bytes;
    }

    private static BufferedImage read(byte[] bytes) {
        try { return ImageIO.read(new java.io.ByteArrayInputStream(bytes)); } catch (IOException e) { return null; }
    }

    private static byte[] png(int width, int height, int seed) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) img.setRGB(x, y, new Color(seed & 0xFF, (x * 255) / width, (y * 255) / height).getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the show's shop product, survey and web page messages in a chat ----

    /** The show offers its product in a chat with these quantity limits and payment options; the message's uuid. */
    public synchronized String postShopProduct(long chatId, long minimumQuantity, long maximumQuantity, long startQuantity, List<String> paymentOptions) {
        Map<String, Object> product = new LinkedHashMap<>(shopProducts.values().iterator().next());
        product.putAll(obj("uuid", UUID.randomUUID().toString(), "minimumQuantity", minimumQuantity, "maximumQuantity", maximumQuantity,
                "startQuantity", startQuantity, "paymentOptions", paymentOptions, "properties", List.of()));
        String uuid = UUID.randomUUID().toString();
        message(chatId, uuid, "SHOP_PRODUCT", (String) product.get("name"), "SHOW", 0);
        shopProducts.put(uuid, product);
        return uuid;
    }

    /** The show asks in a chat a question answered by picking one of these options in the message's detail sheet; the message's uuid. */
    public synchronized String postSelectorSurvey(long chatId, List<String> optionNames) {
        long surveyId = nextId++, questionId = nextId++;
        List<Object> options = new ArrayList<>();
        for (String name : optionNames)
            options.add(obj("uuid", UUID.randomUUID().toString(), "surveyQuestionId", questionId, "value", name, "name", name, "sortOrder", options.size()));
        Map<String, Object> survey = new LinkedHashMap<>(surveys.values().iterator().next());
        survey.putAll(obj("id", surveyId, "surveyQuestions", List.of(obj("id", questionId, "surveyId", surveyId, "name", "Pick one", "description", "",
                "questionType", "DETAIL_VIEW_SELECTOR", "minimumValue", 0, "maximumValue", 0, "maximumLength", 0, "optionDtos", options))));
        String uuid = UUID.randomUUID().toString();
        message(chatId, uuid, "SURVEY", "Which song next?", "SHOW", 0);
        surveys.put(uuid, survey);
        return uuid;
    }

    /** The show links a web page in a chat; the message's uuid. */
    public synchronized String postWebPage(long chatId, String title, String buttonText, String url) {
        String uuid = UUID.randomUUID().toString();
        message(chatId, uuid, "WEB_PAGE", "Read more about tonight", "SHOW", 0).putAll(obj("title", title, "buttonText", buttonText, "url", url));
        return uuid;
    }

    /** The open order of a chat: each line's product name and quantity. */
    public synchronized List<String> openOrder(long chatId) {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> line : openOrders.getOrDefault(chatId, List.of())) lines.add(map(line, "product").get("name") + " x" + line.get("quantity"));
        return lines;
    }

    /** The purchased items the chat's orders have brought: each item's name and price. */
    public synchronized List<String> purchasedItems(long chatId) {
        List<String> items = new ArrayList<>();
        for (Map<String, Object> coll : collections.values())
            if (Objects.equals(coll.get("chatId"), chatId))
                for (Object item : (List<?>) coll.get("purchasedItems")) items.add(((Map<?, ?>) item).get("name") + " " + ((Map<?, ?>) item).get("priceInclTax"));
        return items;
    }

    // ---- what the show posts to a chat (for the chat screen's tests) ----

    /**
     * The show posts a message of the given type to a chat; fields are further message fields
     * (url, openUrlInApp, buttonText, sticky, ...). An IMAGE or VIDEO message gets its picture; a
     * SURVEY, SHOP_PRODUCT or PURCHASED_ITEM_COLLECTION message carries the show's survey, product
     * or ticket (those of the seeded chat's message of that type). The socket tells the app.
     */
    public String postShowMessage(long chatId, String type, String body, Map<String, Object> fields) {
        String uuid = UUID.randomUUID().toString();
        synchronized (this) {
            Map<String, Map<String, Object>> content = Map.of("SURVEY", surveys, "SHOP_PRODUCT", shopProducts, "PURCHASED_ITEM_COLLECTION", collections).get(type);
            if (content != null) for (Map<String, Object> m : messages.values())
                if (m.get("type").equals(type) && content.containsKey((String) m.get("uuid"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(content.get((String) m.get("uuid")));
                    if (copy.containsKey("chatId")) copy.put("chatId", chatId);
                    content.put(uuid, copy);
                    break;
                }
            Map<String, Object> m = message(num(chat(chatId), "id"), uuid, type, body, "SHOW", 0);
            m.putAll(fields);
            if (type.equals("IMAGE") || type.equals("VIDEO")) m.put("images", List.of(publicImage("CHAT_MESSAGE", uuid, 32, 24)));
        }
        tellMembers(chatId);
        return uuid;
    }

    /** The show posts a countdown clock to a chat: a timetable of one slot, counted down to its begin. */
    public String postCountdownClock(long chatId, String slotName, Instant begin) {
        String uuid = UUID.randomUUID().toString(), timetableUuid = UUID.randomUUID().toString();
        synchronized (this) {
            timetables.put(uuid, obj("uuid", timetableUuid, "showId", num(chat(chatId), "showId"), "beginTimeColor", "FFFFFF", "endTimeColor", "AAAAAA",
                    "nameColor", "FFFFFF", "backgroundColor", "000000", "separatorColor", "333333", "arrowColor", "FFFFFF",
                    "countdownTimeColor", "FFCC00", "countdownNameColor", "FFFFFF", "displayEndTimes", true, "displayDates", false, "timeSlots", List.of(
                            obj("uuid", UUID.randomUUID().toString(), "timetableUuid", timetableUuid, "beginTime", begin.toString(), "endTime",
                                    begin.plusSeconds(3600).toString(), "name", slotName, "countdownTo", true, "sortOrder", 0))));
            message(chatId, uuid, "COUNTDOWN_CLOCK", slotName, "SHOW", 0);
        }
        tellMembers(chatId);
        return uuid;
    }

    /** The show hands the chat's members a ticket (typeCode 1402, ProductCategory.TICKET) in a message. */
    public String postTicket(long chatId, String name) {
        String uuid = UUID.randomUUID().toString(), collUuid = UUID.randomUUID().toString();
        synchronized (this) {
            collections.put(uuid, obj("uuid", collUuid, "purchasedItems", List.of(purchasedItem(collUuid, 1402, name, 0, 4500)), "chatId", num(chat(chatId), "id")));
            message(chatId, uuid, "PURCHASED_ITEM_COLLECTION", name, "SHOW", 0);
        }
        tellMembers(chatId);
        return uuid;
    }

    /** The show sends an action trigger to a chat: {"context", "action"} in the body; the socket tells the app. */
    public String postActionTrigger(long chatId, String context, String action) {
        return postShowMessage(chatId, "ACTION_TRIGGER", JSON.toJson(obj("context", context, "action", action)), Map.of());
    }

    /** A short link for a message, as the show hands them out: a GET of it is redirected to target; its URL. */
    public synchronized String link(String target) {
        String code = UUID.randomUUID().toString().substring(0, 8);
        links.put(code, target);
        return baseUrl + "l/" + code;
    }
}
