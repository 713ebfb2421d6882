// Stand-in for the app's own HTTP API (the real server can't be had here). It serves, on 127.0.0.1, the endpoints the
// start, the bootstrap jobs, sign-in by e-mail key, settings and the styles library call, keeping devices, users, tokens,
// favourites, likes, blocked users, mailed picture links, consent and e-mail allowances in memory; styles, offered
// products and news posts come from library.json beside this file. It also serves the remote config (the console's
// values, set in remoteConfig). Online style processing takes signed uploads and computes each style's image from the
// uploaded one.
// Purchases are never verified: subscription/create refuses every token, so no device or user counts as paid.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {
    public static final int PORT = 8080;

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Object> data;
    private final Map<String, String> emailToUser = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> pendingKeys = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Boolean> surveyShown = new ConcurrentHashMap<>();
    private final Map<String, Boolean> savePhotosAllowed = new ConcurrentHashMap<>();
    private final Map<String, Object> consents = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final List<Object> receivedPushes = new ArrayList<>();
    private final Map<Long, Integer> likes = new ConcurrentHashMap<>();
    private final Map<String, Object> deviceInfo = new ConcurrentHashMap<>();
    /** Whom each user follows, by user id. */
    private final Map<String, java.util.Set<String>> follows = new ConcurrentHashMap<>();
    /** Profile photos and moderation ("account" or "posts" blocked) by user id. */
    private final Map<String, byte[]> profilePhotos = new ConcurrentHashMap<>();
    private final Map<String, String> moderated = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> reportedPosts = new ConcurrentHashMap<>();
    /** For each address, the link to all the signed-in user's pictures last mailed to it. */
    private final Map<String, String> sentLinks = new ConcurrentHashMap<>();
    /** For each user id, the ids of the users they blocked. */
    private final Map<String, java.util.Set<String>> blocks = new ConcurrentHashMap<>();
    // social: feed
    private final Map<String, Map<String, Object>> socialPosts = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> postComments = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> postLikers = new ConcurrentHashMap<>();
    private final Map<String, Integer> anonLikes = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> likePlaces = new ConcurrentHashMap<>();
    private final Map<String, byte[]> postImages = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** The remote config values served to the app (what the console holds for the real service). */
    public final Map<String, String> remoteConfig = new ConcurrentHashMap<>();
    /** The app's files_api_key (res/values/strings.xml), the key of the upload signatures. */
    private static final String FILES_API_KEY = "local-files-key";
    /** Uploaded images for online processing, by image id. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Every request as "METHOD /path", in order. */
    public final List<String> requests = new ArrayList<>();
    private HttpServer http;

    @SuppressWarnings("unchecked")
    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("library.json")) {
            data = (Map<String, Object>) json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The key the e-mail sign-in sent for this address: the last path segment of the app's verification link. */
    public String sentKey(String email) {
        String userId = emailToUser.get(email.toLowerCase(Locale.ROOT));
        return userId == null ? null : pendingKeys.get(userId);
    }

    /** The push token the app uploaded for this device, or null. */
    public String pushToken(String deviceId) {
        return pushTokens.get(deviceId);
    }

    /** The favourite style ids stored for this address's user (empty when none). */
    public List<Object> favoritesOf(String email) {
        String userId = emailToUser.get(email.toLowerCase(Locale.ROOT));
        return userId == null ? List.of() : favorites.getOrDefault(userId, List.of());
    }

    /** The consent a device sent under this type (POST /device_consent), or null. */
    public Object consent(String device, String type) {
        return consents.get(device + "/" + type);
    }

    /** The link to download all pictures last mailed to this address, or null. */
    public String sentLink(String email) {
        return sentLinks.get(email.toLowerCase(Locale.ROOT));
    }

    /** Signs this address in as the app's e-mail sign-in does and gives its token. */
    public String signIn(String email) {
        String userId = (String) requestKey(email).get("user_id");
        pendingKeys.remove(userId);
        return newToken(userId);
    }

    /** Records that the first address's user blocked the second's (signed up if new). */
    public void block(String email, String blockedEmail) {
        String userId = (String) requestKey(email).get("user_id");
        String blockedId = (String) requestKey(blockedEmail).get("user_id");
        blocks.computeIfAbsent(userId, u -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(blockedId);
    }

    /** The names of the users this address's user has blocked. */
    public List<Object> blockedBy(String email) {
        String userId = emailToUser.get(email.toLowerCase(Locale.ROOT));
        List<Object> names = new ArrayList<>();
        for (Object user : userList(blocks.getOrDefault(userId, java.util.Set.of()))) {
            names.add(((Map<String, Object>) user).get("username"));
        }
        return names;
    }

    /** Users as the social API lists them; the name is the address's local part. */
    private List<Object> userList(java.util.Collection<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> profile = users.get(id);
            if (profile == null) continue;
            String email = (String) profile.get("email");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_id", id);
            user.put("username", email.substring(0, email.indexOf('@')));
            list.add(user);
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().trim();
        synchronized (requests) {
            requests.add(method + " " + path);
        }
        Object body;
        try {
            body = route(method, path, ex);
        } catch (RuntimeException e) {
            send(ex, 400, Map.of("status", "error", "message", String.valueOf(e.getMessage())));
            return;
        }
        if (body == null) return;
        if (body instanceof Integer) {
            send(ex, (Integer) body, null);
        } else {
            send(ex, 200, body);
        }
    }

    @SuppressWarnings("unchecked")
    private Object route(String method, String path, HttpExchange ex) throws IOException {
        String device = header(ex, "device-id");
        String user = userOf(header(ex, "user-token"));
        String[] parts = path.split("/");
        switch (method + " " + (parts.length > 3 && path.startsWith("/save_photos/") ? "/save_photos/" + parts[2] : path)) {
            case "GET /android/subscription/available":
                return Map.of("offers", data.get("offers"));
            case "GET /android/subscription/status":
                return Map.of("is_valid", false, "platform", "android", "is_trial_used", false);
            case "POST /android/subscription/create":
                // The store can't be asked here, so no purchase token is ever verified.
                return 402;
            case "GET /android/cancel_survey/get_showed":
                return Map.of("status", "ok", "was_showed", surveyShown.getOrDefault(String.valueOf(device), false));
            case "POST /android/cancel_survey/set_showed":
                surveyShown.put(String.valueOf(device), true);
                return Map.of("status", "ok", "was_showed", true);
            case "GET /save_photos/check":
                return consentStatus(parts[3]);
            case "GET /save_photos/allow":
                savePhotosAllowed.put(parts[3], true);
                return consentStatus(parts[3]);
            case "GET /save_photos/reject":
                savePhotosAllowed.put(parts[3], false);
                return consentStatus(parts[3]);
            case "POST /device_consent": {
                Map<String, Object> consent = (Map<String, Object>) read(ex);
                consents.put(device + "/" + consent.get("type"), consent.get("value"));
                return Map.of();
            }
            case "POST /push/token": {
                Map<String, Object> request = (Map<String, Object>) read(ex);
                pushTokens.put((String) request.get("device_id"), (String) request.get("token"));
                return Map.of();
            }
            case "POST /push/received":
                synchronized (receivedPushes) {
                    receivedPushes.addAll((List<Object>) ((Map<String, Object>) read(ex)).get("ids"));
                }
                return Map.of();
            case "PUT /device_info":
                deviceInfo.put(String.valueOf(device), read(ex));
                return Map.of();
            case "GET /remote_config":
                return Map.of("entries", remoteConfig);
            case "GET /feed/list": {
                List<Object> posts = new ArrayList<>();
                for (Object post : (List<Object>) data.get("posts")) {
                    Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) post);
                    p.put("likes_count", ((Number) p.get("likes_count")).intValue() + likes.getOrDefault(((Number) p.get("id")).longValue(), 0));
                    posts.add(p);
                }
                return Map.of("posts", posts);
            }
            case "POST /feed/like": {
                Map<String, Object> like = (Map<String, Object>) read(ex);
                long postId = ((Number) like.get("post_id")).longValue();
                int count = likes.merge(postId, ((Number) like.get("count")).intValue(), Integer::sum);
                return Map.of("likes", count);
            }
            case "POST /auth/email":
                return requestKey((String) ((Map<String, Object>) read(ex)).get("email"));
            case "POST /auth/confirm/email": {
                Map<String, Object> request = (Map<String, Object>) read(ex);
                String userId = (String) request.get("user_id");
                if (!String.valueOf(request.get("key")).equals(pendingKeys.get(userId))) return 401;
                pendingKeys.remove(userId);
                return Map.of("token", newToken(userId));
            }
            case "POST /auth/refresh_token": {
                Map<String, Object> request = (Map<String, Object>) read(ex);
                String userId = userOf((String) request.get("token"));
                if (userId == null || !userId.equals(request.get("user_id"))) return 401;
                tokens.remove((String) request.get("token"));
                return Map.of("token", newToken(userId));
            }
            case "GET /auth/user/check":
                if (user == null) return 401;
                return Map.of("user", users.get(user));
            case "POST /auth/send_email_allowance": {
                if (user == null) return 401;
                Map<String, Object> allowance = (Map<String, Object>) read(ex);
                users.get(user).put(allowance.get("app") + "_allow_send_email", allowance.get("value"));
                return Map.of();
            }
            case "GET /auth/user/logout":
                if (user == null) return 401;
                tokens.values().removeIf(user::equals);
                return Map.of();
            case "POST /auth/user/delete":
                if (user == null) return 401;
                tokens.values().removeIf(user::equals);
                emailToUser.values().remove(user);
                users.remove(user);
                favorites.remove(user);
                return Map.of();
            case "POST /feed/get_link": {
                if (user == null) return 401;
                String address = ((String) ((Map<String, Object>) read(ex)).get("email")).trim().toLowerCase(Locale.ROOT);
                String link = "http://127.0.0.1:" + PORT + "/feed/pictures/" + user + "?key=" + UUID.randomUUID();
                sentLinks.put(address, link);
                // The mail the real server sends; here the link is printed.
                System.out.println("[stub server] pictures link for " + address + ": " + link);
                return Map.of();
            }
            // social: profile
            case "GET /feed/user/followers": {
                String of = query(ex, "user_id") != null ? query(ex, "user_id") : user;
                if (of == null) return 401;
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, java.util.Set<String>> e : follows.entrySet()) {
                    if (e.getValue().contains(of)) ids.add(e.getKey());
                }
                ids.sort(java.util.Comparator.comparing(id -> String.valueOf(users.get(id).get("email"))));
                return Map.of("users", socialUsers(user, ids));
            }
            case "GET /feed/user/following": {
                String of = query(ex, "user_id") != null ? query(ex, "user_id") : user;
                if (of == null) return 401;
                return Map.of("users", socialUsers(user, follows.getOrDefault(of, java.util.Set.of())));
            }
            case "GET /feed/user/suggested": {
                // Suggested: the users the viewer does not follow yet (signed out: all users).
                List<String> ids = new ArrayList<>(users.keySet());
                if (user != null) {
                    ids.remove(user);
                    ids.removeAll(follows.getOrDefault(user, java.util.Set.of()));
                }
                ids.sort(java.util.Comparator.comparing(id -> String.valueOf(users.get(id).get("email"))));
                String limit = query(ex, "limit");
                List<Object> list = socialUsers(user, ids);
                return Map.of("users", limit == null ? list : list.subList(0, Math.min(list.size(), Integer.parseInt(limit))));
            }
            case "GET /feed/user/search": {
                // Users whose name (the address's local part) holds the query, the viewer left out.
                String q = String.valueOf(query(ex, "query")).toLowerCase(Locale.ROOT);
                List<String> ids = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> e : users.entrySet()) {
                    String email = String.valueOf(e.getValue().get("email"));
                    if (!e.getKey().equals(user) && email.substring(0, email.indexOf('@')).contains(q)) ids.add(e.getKey());
                }
                ids.sort(java.util.Comparator.comparing(id -> String.valueOf(users.get(id).get("email"))));
                return Map.of("users", socialUsers(user, ids));
            }
            case "POST /feed/user/follow":
            case "POST /feed/user/unfollow": {
                if (user == null) return 401;
                String other = (String) ((Map<String, Object>) read(ex)).get("user_id");
                if (!users.containsKey(other) || other.equals(user)) return 404;
                if (path.endsWith("/follow")) followSet(user).add(other); else followSet(user).remove(other);
                return Map.of();
            }
            case "GET /feed/user/profile": {
                if (user == null) return 401;
                Map<String, Object> profile = (Map<String, Object>) socialUsers(null, List.of(user)).get(0);
                int followers = 0;
                for (java.util.Set<String> followed : follows.values()) {
                    if (followed.contains(user)) followers++;
                }
                profile.put("followers_count", followers);
                profile.put("following_count", follows.getOrDefault(user, java.util.Set.of()).size());
                profile.put("photos_count", socialPosts.values().stream().filter(p -> user.equals(p.get("user_id"))).count());
                profile.put("share_link", "http://127.0.0.1:" + PORT + "/u/" + profile.get("username"));
                profile.put("is_account_blocked", "account".equals(moderated.get(user)));
                profile.put("are_posts_blocked", "posts".equals(moderated.get(user)));
                return profile;
            }
            case "GET /feed/user/reported":
                if (user == null) return 401;
                return Map.of("posts", reportedPosts.getOrDefault(user, List.of()));
            case "POST /feed/user/photo":
                if (user == null) return 401;
                profilePhotos.put(user, multipartPart(ex, "photo"));
                return Map.of();
            case "POST /feed/user/photo/delete":
                if (user == null) return 401;
                profilePhotos.remove(user);
                return Map.of();
            case "GET /feed/user/blocked":
                if (user == null) return 401;
                return Map.of("users", userList(blocks.getOrDefault(user, java.util.Set.of())));
            case "POST /feed/user/unblock":
                if (user == null) return 401;
                blocks.getOrDefault(user, new java.util.HashSet<>()).remove((String) ((Map<String, Object>) read(ex)).get("user_id"));
                return Map.of();
            // social: feed
            case "GET /feed/post/comments": {
                List<Object> all = postComments.getOrDefault(query(ex, "post_id"), List.of());
                int limit = Integer.parseInt(query(ex, "limit"));
                synchronized (all) {
                    return Map.of("comments", new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size())), "total", all.size());
                }
            }
            case "POST /feed/post/comment": {
                if (user == null) return 401;
                Map<String, Object> request = (Map<String, Object>) read(ex);
                if (!socialPosts.containsKey((String) request.get("post_id"))) return 404;
                return Map.of("comment_id", addComment((String) request.get("post_id"), user, (String) request.get("text")));
            }
            case "GET /feed/post/likes": {
                String postId = query(ex, "post_id");
                if (!socialPosts.containsKey(postId)) return 404;
                List<Object> likers = userList(postLikers.getOrDefault(postId, java.util.Set.of()));
                int offset = Math.min(likers.size(), Integer.parseInt(query(ex, "offset")));
                int anonymous = anonLikes.getOrDefault(postId, 0);
                return Map.of("users", likers.subList(offset, Math.min(likers.size(), offset + Integer.parseInt(query(ex, "limit")))),
                        "total", likers.size() + anonymous, "remaining", anonymous);
            }
            case "GET /feed/post/likes/locations":
                if (!socialPosts.containsKey(query(ex, "post_id"))) return 404;
                return Map.of("likes", likePlaces.getOrDefault(query(ex, "post_id"), List.of()));
            case "POST /feed/post/create": {
                if (user == null) return 401;
                String id = addPost(user, query(ex, "description"), multipartPart(ex, "image"));
                socialPosts.get(id).put("style_id", String.valueOf(query(ex, "style_id")));
                return postJson(socialPosts.get(id), user);
            }
            case "GET /feed/posts/trending": {
                List<Map<String, Object>> posts = new ArrayList<>(socialPosts.values());
                posts.sort(java.util.Comparator.comparingInt((Map<String, Object> p) -> -likesOf((String) p.get("post_id")))
                        .thenComparing(p -> -((Number) p.get("created_at")).longValue()));
                List<Object> result = new ArrayList<>();
                for (Map<String, Object> post : posts) result.add(postJson(post, user));
                return Map.of("posts", result);
            }
            case "GET /feed/posts/following": {
                if (user == null) return Map.of("posts", List.of());
                // The user's own posts and those of the users they follow, newest first.
                List<Map<String, Object>> posts = new ArrayList<>();
                for (Map<String, Object> post : socialPosts.values()) {
                    if (post.get("user_id").equals(user) || follows.getOrDefault(user, java.util.Set.of()).contains(post.get("user_id"))) posts.add(post);
                }
                posts.sort(java.util.Comparator.comparingLong(p -> -((Number) p.get("created_at")).longValue()));
                int offset = Math.min(posts.size(), Integer.parseInt(query(ex, "offset")));
                List<Object> result = new ArrayList<>();
                for (Map<String, Object> post : posts.subList(offset, Math.min(posts.size(), offset + Integer.parseInt(query(ex, "limit"))))) {
                    result.add(postJson(post, user));
                }
                return Map.of("posts", result);
            }
            case "GET /feed/post":
                if (!socialPosts.containsKey(query(ex, "post_id"))) return 404;
                return postJson(socialPosts.get(query(ex, "post_id")), user);
            case "POST /feed/post/like": {
                if (user == null) return 401;
                Map<String, Object> request = (Map<String, Object>) read(ex);
                String postId = (String) request.get("post_id");
                if (!socialPosts.containsKey(postId)) return 404;
                java.util.Set<String> likers = postLikers.computeIfAbsent(postId, p -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
                if (Boolean.TRUE.equals(request.get("like"))) likers.add(user); else likers.remove(user);
                return postJson(socialPosts.get(postId), user);
            }
            case "GET /library":
                return Map.of("collections", data.get("collections"));
            case "GET /library/favorites": {
                List<Object> ids = user == null ? List.of() : favorites.getOrDefault(user, List.of());
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("styles_ids", ids);
                result.put("daily_style_id", data.get("daily_style_id"));
                return result;
            }
            case "PUT /library/favorites":
                if (user == null) return 401;
                favorites.put(user, new ArrayList<>((List<Object>) ((Map<String, Object>) read(ex)).get("styles_ids")));
                return Map.of();
            case "GET /library/search":
                return Map.of("styles_ids", search(query(ex, "query")));
            case "POST /upload/image":
                return upload(ex);
            case "GET /prisma/backgrounds/list": {
                // The background panel's list (BackgroundListResponse), of the types the app says it supports.
                String types = String.valueOf(ex.getRequestHeaders().getFirst("Supported-Bg-Types"));
                List<Object> backgrounds = new ArrayList<>();
                for (Object background : (List<Object>) data.get("backgrounds")) {
                    Object type = ((Map<String, Object>) background).get("bg_type");
                    if (Arrays.asList(types.split(",")).contains(String.valueOf(((Number) type).intValue()))) backgrounds.add(background);
                }
                return Map.of("backgrounds", backgrounds);
            }
            default:
                // The styles' thumbnails and the backgrounds' pictures (images/ beside library.json).
                InputStream picture = method.equals("GET") && path.startsWith("/images/") && parts.length == 3
                        ? StubServer.class.getResourceAsStream("images/" + parts[2]) : null;
                if (picture != null) {
                    byte[] image;
                    try (InputStream in = picture) {
                        image = in.readAllBytes();
                    }
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, image.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(image);
                    }
                    return null;
                }
                if (method.equals("GET") && path.startsWith("/feed/post/image/") && postImages.containsKey(parts[parts.length - 1])) {
                    byte[] image = postImages.get(parts[parts.length - 1]);
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    ex.sendResponseHeaders(200, image.length == 0 ? -1 : image.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(image);
                    }
                    return null;
                }
                if (method.equals("GET") && parts.length == 3 && uploads.containsKey(parts[2])) {
                    return styled(ex, parts[1], uploads.get(parts[2]), query(ex, "quality"));
                }
                return 404;
        }
    }

    // social: feed
    /** A post of this address's user (signed up if new) with its description; gives the post's id. */
    public String addPost(String email, String description) {
        return addPost((String) requestKey(email).get("user_id"), description, new byte[0]);
    }

    /** The descriptions of this address's user's posts. */
    public List<Object> postsBy(String email) {
        String userId = emailToUser.get(email.toLowerCase(Locale.ROOT));
        List<Object> descriptions = new ArrayList<>();
        for (Map<String, Object> post : socialPosts.values()) {
            if (post.get("user_id").equals(userId)) descriptions.add(post.get("description"));
        }
        return descriptions;
    }

    private String addPost(String userId, String description, byte[] image) {
        String id = UUID.randomUUID().toString();
        Map<String, Object> post = new ConcurrentHashMap<>();
        post.put("post_id", id);
        post.put("user_id", userId);
        post.put("description", description == null ? "" : description);
        post.put("created_at", System.currentTimeMillis() / 1000);
        socialPosts.put(id, post);
        postImages.put(id, image);
        return id;
    }

    /** A like of the post by this address's user, or without a user when the address is null. */
    public void like(String postId, String email) {
        if (email == null) {
            anonLikes.merge(postId, 1, Integer::sum);
        } else {
            postLikers.computeIfAbsent(postId, p -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()))
                    .add((String) requestKey(email).get("user_id"));
        }
    }

    /** A like made at this place (latitude and longitude in degrees). */
    public void likeAt(String postId, String email, double lat, double lng) {
        like(postId, email);
        likePlaces.computeIfAbsent(postId, p -> java.util.Collections.synchronizedList(new ArrayList<>())).add(Map.of("lat", lat, "lng", lng));
    }

    /** A comment by this address's user (signed up if new). */
    public void comment(String postId, String email, String text) {
        addComment(postId, (String) requestKey(email).get("user_id"), text);
    }

    /** The texts of the post's comments, oldest first. */
    public List<String> commentsOf(String postId) {
        List<String> texts = new ArrayList<>();
        for (Object comment : postComments.getOrDefault(postId, List.of())) {
            texts.add((String) ((Map<String, Object>) comment).get("text"));
        }
        return texts;
    }

    private int likesOf(String postId) {
        return postLikers.getOrDefault(postId, java.util.Set.of()).size() + anonLikes.getOrDefault(postId, 0);
    }

    /** A post as the feed lists it to this viewer (null: signed out). */
    private Map<String, Object> postJson(Map<String, Object> post, String viewer) {
        String id = (String) post.get("post_id");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("post_id", id);
        json.put("user", userList(List.of((String) post.get("user_id"))).get(0));
        json.put("image_url", "http://127.0.0.1:" + PORT + "/feed/post/image/" + id);
        json.put("description", post.get("description"));
        json.put("likes_count", likesOf(id));
        json.put("comments_count", postComments.getOrDefault(id, List.of()).size());
        json.put("liked", viewer != null && postLikers.getOrDefault(id, java.util.Set.of()).contains(viewer));
        json.put("created_at", post.get("created_at"));
        return json;
    }

    private String addComment(String postId, String userId, String text) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("comment_id", UUID.randomUUID().toString());
        comment.put("user", userList(List.of(userId)).get(0));
        comment.put("text", text);
        comment.put("created_at", System.currentTimeMillis() / 1000);
        postComments.computeIfAbsent(postId, p -> java.util.Collections.synchronizedList(new ArrayList<>())).add(comment);
        return (String) comment.get("comment_id");
    }

    /**
     * The online processing upload: the multipart part "image" (a JPEG), accepted when its prisma-image-sign header is
     * the app's HMAC-SHA256 (key: the app's files_api_key) of its first and last 42 bytes (all of it when shorter).
     */
    private Object upload(HttpExchange ex) throws IOException {
        byte[] image = multipartPart(ex, "image");
        byte[] signed = image.length < 82 ? image : concat(Arrays.copyOfRange(image, 0, 42), Arrays.copyOfRange(image, image.length - 42, image.length));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(FILES_API_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            if (!Base64.getEncoder().encodeToString(mac.doFinal(signed)).equals(header(ex, "image-sign"))) return 403;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        String id = UUID.randomUUID().toString();
        uploads.put(id, image);
        return Map.of("image_id", id);
    }

    /**
     * The styled image of an upload: a plain image operation chosen by the style (mosaic: 16-pixel blocks in inverted
     * colours, sketch: grey, any other: inverted colours), at most 1080 pixels a side for "sd", the upload's size for
     * "hd".
     */
    private Object styled(HttpExchange ex, String style, byte[] upload, String quality) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(upload));
        double scale = "sd".equals(quality) ? Math.min(1.0, 1080.0 / Math.max(source.getWidth(), source.getHeight())) : 1.0;
        int width = (int) Math.round(source.getWidth() * scale);
        int height = (int) Math.round(source.getHeight() * scale);
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = (int) (x / scale), sy = (int) (y / scale);
                if (style.equals("mosaic")) {
                    sx = Math.min(source.getWidth() - 1, sx / 16 * 16);
                    sy = Math.min(source.getHeight() - 1, sy / 16 * 16);
                }
                int rgb = source.getRGB(Math.min(sx, source.getWidth() - 1), Math.min(sy, source.getHeight() - 1));
                if (style.equals("sketch")) {
                    int grey = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                    rgb = grey << 16 | grey << 8 | grey;
                } else {
                    rgb = ~rgb & 0xffffff;
                }
                out.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpeg);
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, jpeg.size());
        try (OutputStream body = ex.getResponseBody()) {
            jpeg.writeTo(body);
        }
        return null;
    }

    /** The content of the multipart/form-data part of this name. */
    private static byte[] multipartPart(HttpExchange ex, String name) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + name + "\"");
        if (header < 0) throw new IllegalArgumentException("no part " + name);
        int start = text.indexOf("\r\n\r\n", header) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start) - 2;
        return Arrays.copyOfRange(body, start, end);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    private Map<String, Object> consentStatus(String deviceId) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "ok");
        status.put("is_allowed", savePhotosAllowed.get(deviceId));
        return status;
    }

    private Map<String, Object> requestKey(String email) {
        String address = email.trim().toLowerCase(Locale.ROOT);
        if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new IllegalArgumentException("bad email");
        String userId = emailToUser.computeIfAbsent(address, a -> {
            String id = UUID.randomUUID().toString();
            Map<String, Object> profile = new ConcurrentHashMap<>();
            profile.put("email", a);
            profile.put("auth_type", "email");
            users.put(id, profile);
            return id;
        });
        String key = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pendingKeys.put(userId, key);
        // The mail the real server sends; here the link is printed.
        System.out.println("[stub server] sign-in key for " + address + ": " + key);
        return Map.of("user_id", userId);
    }

    @SuppressWarnings("unchecked")
    private List<Object> search(String query) {
        List<Object> ids = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (Object collection : (List<Object>) data.get("collections")) {
            Map<String, Object> c = (Map<String, Object>) collection;
            for (Object style : (List<Object>) c.get("styles")) {
                Map<String, Object> s = (Map<String, Object>) style;
                String id = String.valueOf(s.get("id"));
                if (!q.isEmpty() && (id.toLowerCase(Locale.ROOT).contains(q) || String.valueOf(c.get("name")).toLowerCase(Locale.ROOT).contains(q)) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private String newToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    private String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The request header whose name ends with "-" + suffix (the app prefixes its headers with its own name). */
    private static String header(HttpExchange ex, String suffix) {
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && e.getKey().toLowerCase(Locale.ROOT).endsWith("-" + suffix) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private Object read(HttpExchange ex) throws IOException {
        return json.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : json.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // social: profile
    /** The user id of this address (signed up if new). */
    public String userId(String email) {
        return (String) requestKey(email).get("user_id");
    }

    /** Records that the first address's user follows the second's (both signed up if new). */
    public void follow(String email, String followedEmail) {
        followSet(userId(email)).add(userId(followedEmail));
    }

    /** The names of the users this address's user follows. */
    @SuppressWarnings("unchecked")
    public List<Object> followedBy(String email) {
        List<Object> names = new ArrayList<>();
        for (Object user : userList(follows.getOrDefault(emailToUser.get(email.toLowerCase(Locale.ROOT)), java.util.Set.of()))) {
            names.add(((Map<String, Object>) user).get("username"));
        }
        return names;
    }

    /** Blocks this address's user's account or posts by moderation ("account" or "posts"), for the posts reported. */
    public void moderate(String email, String what, String... reportedPostIds) {
        String id = userId(email);
        moderated.put(id, what);
        List<Object> posts = new ArrayList<>();
        for (String postId : reportedPostIds) {
            posts.add(Map.of("post_id", postId, "image_url", "http://127.0.0.1:" + PORT + "/feed/post/image/" + postId));
        }
        reportedPosts.put(id, posts);
    }

    private java.util.Set<String> followSet(String userId) {
        return follows.computeIfAbsent(userId, u -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    /** Users as the viewer sees them: whether the viewer follows each, without those the viewer blocked. */
    @SuppressWarnings("unchecked")
    private List<Object> socialUsers(String viewer, java.util.Collection<String> ids) {
        List<String> shown = new ArrayList<>();
        synchronized (ids) {
            for (String id : ids) {
                if (viewer == null || !blocks.getOrDefault(viewer, java.util.Set.of()).contains(id)) shown.add(id);
            }
        }
        List<Object> list = userList(shown);
        for (Object user : list) {
            Map<String, Object> u = (Map<String, Object>) user;
            u.put("is_followed", viewer != null && follows.getOrDefault(viewer, java.util.Set.of()).contains(u.get("user_id")));
        }
        return list;
    }
}
