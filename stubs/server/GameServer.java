/*
 * Stand-in for the game's backend, which cannot be reached here: the app server that HttpConnector
 * calls (every path that the app's screens post to, routed below, in the envelope ResponseCode/
 * Status/Message/TotalRecords/Data that BaseParser reads) and the photo upload service of
 * MultiPartUpload. Answers are computed from the request and from state held in memory, seeded from
 * catalogue.json beside this file. It also starts the live-score socket stand-in (LiveScoreServer).
 * Loopback only.
 * Run: mvn -q compile exec:java -Dexec.mainClass=server.GameServer [-Dexec.args="8080 3000"]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {

    interface Handler {
        JsonObject handle(JsonObject q, JsonObject user) throws Exception;
    }

    static final long HOUR = 3600000L;
    static final SimpleDateFormat ISO = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("login/signup", "login/login", "login/logout",
            "login/forgot_password", "login/signup_form_data"));
    static final Map<String, Handler> routes = new HashMap<>();
    static final Map<String, JsonObject> leagues = new HashMap<>(), teams = new HashMap<>(), matches = new LinkedHashMap<>(),
            players = new LinkedHashMap<>(), sessions = new HashMap<>(), games = new LinkedHashMap<>(), lineups = new LinkedHashMap<>();
    static final List<JsonObject> users = new ArrayList<>(), transactions = new ArrayList<>(), notifications = new ArrayList<>(),
            invites = new ArrayList<>(), contacts = new ArrayList<>();
    /** The discount of the promo code that a user validated for a game, by "user id game id". */
    static final Map<String, Double> discounts = new HashMap<>();
    static JsonObject cat;
    static long base, matchLength;
    static int ids = 1000;
    static String host = "";
    static Path uploads;
    static String[] urls;

    public static void main(String[] args) throws Exception {
        String[] u = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 3000);
        System.out.println("game server " + u[0] + " (-Ddribbly.server=" + u[0] + "), live-score socket " + u[1]
                + " (-Ddribbly.socket=" + u[1] + ")");
    }

    /** Starts both stand-ins on free loopback ports once per JVM; returns {server URL, socket URL}. */
    public static synchronized String[] startOnce() throws Exception {
        if (urls == null) urls = start(0, 0);
        return urls;
    }

    static String[] start(int port, int socketPort) throws Exception {
        load(Paths.get("stubs/server/catalogue.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", GameServer::serve);
        http.start();
        int sp = LiveScoreServer.start(socketPort, GameServer::liveScores);
        new Timer("live scores", true).schedule(new TimerTask() {
            @Override
            public void run() {
                publishLive();
            }
        }, 10000, 10000);
        return new String[] {"http://127.0.0.1:" + http.getAddress().getPort() + "/", "http://127.0.0.1:" + sp + "/"};
    }

    // ---------------------------------------------------------------- transport and envelope

    static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] in = x.getRequestBody().readAllBytes(), out;
        String type = "application/json; charset=utf-8";
        synchronized (GameServer.class) {
            host = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
            try {
                if (path.startsWith("uploads/")) {
                    out = Files.readAllBytes(uploads.resolve(path.substring(8)));
                    type = "image/jpeg";
                } else {
                    out = answer(path, x, in).toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                out = fail("Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static JsonObject answer(String path, HttpExchange x, byte[] in) throws Exception {
        settle();
        if (path.startsWith("upload_image/do_upload")) return upload(x.getRequestHeaders().getFirst("Content-Type"), in);
        Handler h = routes.get(path);
        if (h == null) return o("ResponseCode", 404, "Status", false, "Message", "No such call: " + path);
        JsonObject user = sessions.get(x.getRequestHeaders().getFirst("Login_Session_Key"));
        if (user == null && !PUBLIC.contains(path)) return unknownSession();
        String body = new String(in, StandardCharsets.UTF_8).trim();
        return h.handle(body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(), user);
    }

    /** The app logs out on the exact text "ResponseCode":401. */
    static JsonObject unknownSession() {
        return o("ResponseCode", 401, "Status", false, "Message", "Your session has ended, please log in again", "Error", "Unknown session");
    }

    static JsonObject ok(String message, JsonElement data) {
        return o("ResponseCode", 200, "Status", true, "Message", message, "TotalRecords",
                data.isJsonArray() ? data.getAsJsonArray().size() : 0, "Data", data);
    }

    static JsonObject fail(String message) {
        return o("ResponseCode", 500, "Status", false, "Message", message, "TotalRecords", 0);
    }

    static void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(j(e));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static JsonObject obj(JsonObject o, String k) {
        return o.get(k) instanceof JsonObject ? o.getAsJsonObject(k) : new JsonObject();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        if (o.get(k) instanceof JsonArray) for (JsonElement e : o.getAsJsonArray(k)) r.add(e.getAsJsonObject());
        return r;
    }

    static Set<String> values(JsonElement e) {
        Set<String> r = new LinkedHashSet<>();
        if (e instanceof JsonArray) for (JsonElement v : e.getAsJsonArray()) r.add(v.getAsString());
        if (e instanceof JsonObject) for (Map.Entry<String, JsonElement> v : e.getAsJsonObject().entrySet()) r.add(v.getValue().getAsString());
        return r;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(t));
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    // ---------------------------------------------------------------- catalogue and seed

    static void load(Path file) throws Exception {
        cat = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        base = System.currentTimeMillis() / HOUR * HOUR;
        matchLength = (long) (d(cat, "match_hours") * HOUR);
        // Uploaded images live in a new temporary directory made at each start, and they are
        // served back from it under uploads/. A photo uploaded before a restart is no longer
        // found.
        uploads = Files.createTempDirectory("dribbly-uploads");
        for (JsonObject l : list(cat, "leagues")) leagues.put(s(l, "league_id"), l);
        for (JsonObject t : list(cat, "teams")) teams.put(s(t, "abbr"), t);
        for (JsonObject m : list(cat, "matches")) matches.put(s(m, "id"), m);
        for (JsonObject p : list(cat, "players")) {
            p.addProperty("no", players.size() + 1);
            players.put(s(p, "id"), p);
        }
        // Users, games, line-ups, balances, sessions and transactions are held only in these
        // in-memory maps and lists, seeded from the catalogue. Everything created through the
        // calls is lost when the JVM stops.
        for (JsonObject u : list(cat, "users")) users.add(newUser(u));
        for (JsonObject g : list(cat, "games")) {
            g.addProperty("game_id", ++ids);
            games.put(s(g, "game_unique_id"), g);
            for (JsonObject l : list(g, "lineups")) {
                JsonArray slots = new JsonArray();
                for (JsonElement p : l.getAsJsonArray("players")) {
                    String m = "";
                    for (JsonElement e : g.getAsJsonArray("matches")) if (inMatch(players.get(p.getAsString()), e.getAsString())) m = e.getAsString();
                    slots.add(o("player_unique_id", p.getAsString(), "season_game_unique_id", m, "league_lineup_position_id",
                            n(positionNamed(league(g), s(players.get(p.getAsString()), "pos")), "id")));
                }
                join(g, user(n(l, "user_id")), slots);
            }
            g.remove("lineups");
        }
    }

    static JsonObject newUser(JsonObject u) {
        Object[] defaults = {"user_unique_id", UUID.randomUUID().toString(), "last_name", "", "user_name", "", "balance", 0,
                "bonus_balance", 0, "dob", "", "phone_no", "", "image", "", "country", "MX", "state_id", "2418", "zip_code", "",
                "language_preference", "es", "favourite_sports_id", "", "fav_team_id", "", "created_date",
                fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")};
        for (int i = 0; i < defaults.length; i += 2) if (!u.has((String) defaults[i])) u.add((String) defaults[i], j(defaults[i + 1]));
        return u;
    }

    static JsonObject user(int id) {
        for (JsonObject u : users) if (n(u, "user_id") == id) return u;
        return null;
    }

    static JsonObject league(JsonObject g) {
        return leagues.get(s(g, "league_id"));
    }

    static JsonObject positionNamed(JsonObject league, String name) {
        for (JsonObject p : list(league, "positions")) if (s(p, "name").equals(name)) return p;
        return null;
    }

    static JsonObject position(JsonObject league, int id) {
        for (JsonObject p : list(league, "positions")) if (n(p, "id") == id) return p;
        return null;
    }

    static boolean inMatch(JsonObject p, String matchId) {
        JsonObject m = matches.get(matchId);
        return p != null && m != null && (s(m, "home").equals(s(p, "team")) || s(m, "away").equals(s(p, "team")));
    }

    static String fullName(JsonObject u) {
        return (s(u, "first_name") + " " + s(u, "last_name")).trim();
    }

    // ---------------------------------------------------------------- time, scores, prizes

    static long now() {
        return System.currentTimeMillis();
    }

    static long kickoff(JsonObject m) {
        return base + (long) (d(m, "hours") * HOUR);
    }

    static long start(JsonObject g) {
        long t = Long.MAX_VALUE;
        for (JsonElement m : g.getAsJsonArray("matches")) t = Math.min(t, kickoff(matches.get(m.getAsString())));
        return t;
    }

    /** 0 upcoming, 1 live, 2 finished. */
    static int status(JsonObject g) {
        long end = 0;
        for (JsonElement m : g.getAsJsonArray("matches")) end = Math.max(end, kickoff(matches.get(m.getAsString())) + matchLength);
        return now() < start(g) ? 0 : now() < end ? 1 : 2;
    }

    /** A player's points in a match: the stat line times the league's scoring, as far as the match has been played. */
    static double points(JsonObject p, String matchId) {
        JsonObject scoring = obj(leagues.get(s(teams.get(s(p, "team")), "league_id")), "scoring");
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : obj(p, "stats").entrySet()) sum += e.getValue().getAsDouble() * d(scoring, e.getKey());
        // Points come from no live data. The catalogue's full stat line is scaled by the share of
        // the match's length that has passed, clamped to 0..1. For example, a line worth 12.0
        // points, 30 minutes into a 2-hour match, gives 12.0 × 0.25 = 3.0. This is how standings
        // move between the socket's publishes.
        double played = Math.max(0, Math.min(1, (now() - kickoff(matches.get(matchId))) / (double) matchLength));
        return Math.round(sum * played * 10) / 10.0;
    }

    static double total(JsonObject lineup) {
        double t = 0;
        for (JsonObject x : list(lineup, "players")) t += points(players.get(s(x, "player_unique_id")), s(x, "season_game_unique_id"));
        return Math.round(t * 10) / 10.0;
    }

    static List<JsonObject> lineupsOf(JsonObject g) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : lineups.values()) if (s(l, "game_unique_id").equals(s(g, "game_unique_id"))) r.add(l);
        return r;
    }

    static JsonObject lineupOf(JsonObject g, JsonObject u) {
        for (JsonObject l : lineupsOf(g)) if (u != null && n(l, "user_id") == n(u, "user_id")) return l;
        return null;
    }

    static List<JsonObject> standings(JsonObject g) {
        List<JsonObject> r = lineupsOf(g);
        r.sort(Comparator.comparingDouble(l -> -total(l)));
        return r;
    }

    static int rank(JsonObject g, JsonObject lineup) {
        int r = 1;
        for (JsonObject l : lineupsOf(g)) if (total(l) > total(lineup)) r++;
        return r;
    }

    /** Places paid by a winners choice ("Top N" or "Top N%") among size entrants. */
    static int places(String winnersId, int size) {
        String w = s(obj(cat, "winners"), winnersId);
        if (w.isEmpty()) return 0;
        int v = Integer.parseInt(w.replaceAll("\\D", ""));
        return w.contains("%") ? Math.max(1, (int) Math.ceil(size * v / 100.0)) : v;
    }

    /** The pool (entrants times fee, less the rake) split over the places, first place the largest. */
    static List<Double> prizes(int entrants, double fee, String winnersId) {
        int k = Math.min(places(winnersId, entrants), entrants);
        double pool = entrants * fee * (1 - d(cat, "rake"));
        List<Double> r = new ArrayList<>();
        for (int i = 0; i < k; i++) r.add(round(pool * (k - i) / (k * (k + 1) / 2.0)));
        return r;
    }

    /** What happens as games start and end: too few entrants cancel and refund; a finished game pays its winners. */
    static void settle() {
        for (JsonObject g : games.values()) {
            List<JsonObject> ls = standings(g);
            if (status(g) > 0 && !g.has("started")) {
                g.addProperty("started", true);
                if (ls.size() < Math.max(2, n(g, "min_size"))) {
                    g.addProperty("is_cancel", 1);
                    for (JsonObject l : ls) {
                        JsonObject u = user(n(l, "user_id"));
                        credit(u, d(l, "fee"));
                        if (d(l, "fee") > 0) record(u, "Refund: " + s(g, "game_name"), "CREDIT", d(l, "fee"), g);
                        notify(u, null, 4, "Game cancelled", "<a href='#'>" + s(g, "game_name") + "</a> was cancelled: not enough players joined", g);
                    }
                }
            }
            if (status(g) == 2 && !g.has("settled") && n(g, "is_cancel") == 0) {
                g.addProperty("settled", true);
                List<Double> pz = prizes(ls.size(), d(g, "entry_fee"), s(g, "winners"));
                for (int i = 0; i < pz.size(); i++) {
                    JsonObject u = user(n(ls.get(i), "user_id"));
                    ls.get(i).addProperty("won", pz.get(i));
                    if (pz.get(i) == 0) continue;
                    credit(u, pz.get(i));
                    record(u, "Prize: " + s(g, "game_name"), "CREDIT", pz.get(i), g);
                    notify(u, null, 3, "Prize", "You won $" + money(pz.get(i)) + " in <a href='#'>" + s(g, "game_name") + "</a>", g);
                }
            }
        }
    }

    // ---------------------------------------------------------------- money, notifications

    static void credit(JsonObject u, double amount) {
        u.addProperty("balance", round(d(u, "balance") + amount));
    }

    /** Takes a fee from the bonus balance first. */
    static void charge(JsonObject u, double fee) {
        double bonus = Math.min(d(u, "bonus_balance"), fee);
        u.addProperty("bonus_balance", round(d(u, "bonus_balance") - bonus));
        credit(u, bonus - fee);
    }

    static JsonObject record(JsonObject u, String description, String type, double amount, JsonObject g) {
        JsonObject t = o("payment_history_transaction_id", ++ids, "user_id", n(u, "user_id"), "description", description,
                "payment_type", type, "transaction_amount", amount, "date_added_format", fmt(now(), "dd MMM yyyy HH:mm"),
                "user_balance_at_transaction", d(u, "balance"), "game_name", s(g, "game_name"), "game_unique_id", s(g, "game_unique_id"),
                "total_user_joined", g == null ? 0 : lineupsOf(g).size(), "user_payment_withdraw_id", 0, "live_check_status", "",
                "withdraw_type", "", "paypal_withdraw_status", "");
        transactions.add(t);
        return t;
    }

    static void notify(JsonObject to, JsonObject from, int type, String title, String message, JsonObject g) {
        notifications.add(o("notification_id", "" + ++ids, "receiver_user_id", s(to, "user_id"), "sender_user_id",
                from == null ? "0" : s(from, "user_id"), "user_name", from == null ? "" : s(from, "user_name"),
                "notification_type_id", type, "notification_type", title, "notification", title, "message", message,
                "game_name", s(g, "game_name"), "game_unique_id", s(g, "game_unique_id"), "date", fmt(now(), "dd MMM yyyy HH:mm"), "is_read", 0));
    }

    /** A game's entry fee for a user, less the discount of a promo code that the user validated for it. */
    static double fee(JsonObject g, JsonObject u) {
        return d(g, "entry_fee") - discounts.getOrDefault(s(u, "user_id") + " " + s(g, "game_unique_id"), 0.0);
    }

    static JsonObject join(JsonObject g, JsonObject u, JsonArray slots) {
        double fee = fee(g, u);
        charge(u, fee);
        JsonObject l = o("lineup_master_id", "" + ++ids, "game_unique_id", s(g, "game_unique_id"), "user_id", n(u, "user_id"), "players", slots,
                "fee", fee);
        lineups.put(s(l, "lineup_master_id"), l);
        if (fee > 0) record(u, "Entry fee: " + s(g, "game_name"), "DEBIT", fee, g);
        JsonObject owner = user(n(g, "user_id"));
        if (owner != null && owner != u)
            notify(owner, u, 2, "New player", fullName(u) + " joined your game <a href='#'>" + s(g, "game_name") + "</a>", g);
        return l;
    }

    // ---------------------------------------------------------------- JSON views

    static JsonObject profileData(JsonObject u) {
        return o("user_id", n(u, "user_id"), "user_unique_id", s(u, "user_unique_id"), "email", s(u, "email"),
                "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "user_name", s(u, "user_name"),
                "balance", d(u, "balance"), "bonus_balance", d(u, "bonus_balance"), "country", s(u, "country"), "facebook_id", 0,
                "twitter_id", 0, "state_id", n(u, "state_id"), "varified_email", 1, "language_preference", s(u, "language_preference"),
                "dob", s(u, "dob"), "image", s(u, "image"));
    }

    static String matchName(JsonObject m) {
        return s(teams.get(s(m, "home")), "name") + " vs " + s(teams.get(s(m, "away")), "name");
    }

    static JsonObject matchJson(JsonObject m) {
        return o("season_game_unique_id", s(m, "id"), "home", s(teams.get(s(m, "home")), "name"), "away", s(teams.get(s(m, "away")), "name"),
                "season_scheduled_date", fmt(kickoff(m), "EEE dd MMM, HH:mm"), "game_date", fmt(kickoff(m), "EEE dd MMM, HH:mm"),
                "match_name", matchName(m), "time_zone", java.util.TimeZone.getDefault().getID());
    }

    static JsonObject playerJson(JsonObject p, String matchId) {
        JsonObject m = matches.get(matchId);
        return o("player_salary_master_id", n(p, "no"), "salary", "" + n(p, "salary"), "player_unique_id", s(p, "id"),
                "team_market", s(teams.get(s(p, "team")), "market"), "full_name", s(p, "name"), "position", s(p, "pos"),
                "team_abbreviation", s(p, "team"), "match", s(m, "home") + " vs " + s(m, "away"), "match_name", matchName(m),
                "season_game_unique_id", matchId, "season_scheduled_date", fmt(kickoff(m), "yyyy-MM-dd HH:mm:ss"));
    }

    /** Every player of the game's matches, with the match he plays in. */
    static List<String[]> playersOf(JsonObject g) {
        List<String[]> r = new ArrayList<>();
        for (JsonElement m : g.getAsJsonArray("matches"))
            for (JsonObject p : players.values()) if (inMatch(p, m.getAsString())) r.add(new String[] {s(p, "id"), m.getAsString()});
        return r;
    }

    static JsonObject gameJson(JsonObject g, JsonObject u) {
        JsonObject lg = league(g), mine = lineupOf(g, u);
        long st = start(g);
        int joined = lineupsOf(g).size();
        List<String> names = new ArrayList<>();
        for (JsonElement m : g.getAsJsonArray("matches")) names.add(matchName(matches.get(m.getAsString())));
        String date = fmt(st, "yyyy-MM-dd HH:mm:ss"), winners = s(g, "winners");
        return o("game_id", n(g, "game_id"), "game_unique_id", s(g, "game_unique_id"), "game_name", s(g, "game_name"),
                "league_id", n(lg, "league_id"), "league_desc", s(lg, "league_desc"), "sports_id", n(lg, "sports_id"),
                "sports_desc", s(sport(n(lg, "sports_id")), "sports_desc"), "size", n(g, "size"), "min_size", Math.max(2, n(g, "min_size")),
                "entry_fee", d(g, "entry_fee"), "salary_cap", d(lg, "salary_cap"),
                "prize_pool", money(n(g, "size") * d(g, "entry_fee") * (1 - d(cat, "rake"))),
                "prize_detail", prizes(n(g, "size"), d(g, "entry_fee"), winners), "league_number_of_winner_id", winners,
                "number_of_winner_desc", s(obj(cat, "winners"), winners), "season_scheduled_date", date, "compare_date", date,
                "game_date", fmt(st, "EEE dd MMM, HH:mm"), "game_start", fmt(st, "HH:mm"), "game_starts_in", "" + st / 1000,
                "today", "" + now() / 1000, "league_drafting_styles_id", g.has("drafting") ? s(g, "drafting") : "1",
                "drafting_styles_desc", s(obj(cat, "drafting_styles"), g.has("drafting") ? s(g, "drafting") : "1"),
                "duration_id", "" + Math.max(1, n(g, "duration_id")), "duration_desc", n(g, "duration_id") == 2 ? "Weekly" : "Daily",
                "season_week_id", n(g, "season_week_id"), "buckets", s(g, "buckets"), "special_prize", "",
                "is_join", mine == null ? 0 : 1, "user_already_joined", mine != null, "is_cancel", n(g, "is_cancel"),
                "participant_count", joined, "total_user_joined", "" + joined, "user_id", n(g, "user_id"), "game_type", n(g, "game_type"),
                "is_feature", n(g, "is_feature"), "background_img", "", "match_1", names.get(0), "match_2", names.size() > 1 ? names.get(1) : "",
                "selected_matches", String.join(",", names), "max_player_per_team", n(lg, "max_player_per_team"),
                "prize_distributed", g.has("settled") ? "1" : "0", "is_uncapped", "0",
                "is_winner", !g.has("settled") || mine == null ? "" : mine.has("won") ? "1" : "0");
    }

    static JsonObject sport(int id) {
        for (JsonObject s : list(cat, "sports")) if (n(s, "sports_id") == id) return s;
        return null;
    }

    static JsonObject detail(JsonObject g, JsonObject u) {
        JsonArray team = new JsonArray(), parts = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("matches")) team.add(matchJson(matches.get(m.getAsString())));
        for (JsonObject l : lineupsOf(g)) {
            JsonObject p = user(n(l, "user_id"));
            parts.add(o("user_id", s(p, "user_id"), "fullname", fullName(p), "image", s(p, "image")));
        }
        return o("game_detail", gameJson(g, u), "team_detail", team, "count_team_detail", team.size(), "participants_detail", parts);
    }

    static JsonArray lineupJson(JsonObject g, JsonObject lineup) {
        JsonArray r = new JsonArray();
        for (JsonObject x : list(lineup, "players")) {
            JsonObject p = players.get(s(x, "player_unique_id")), pos = position(league(g), n(x, "league_lineup_position_id"));
            JsonObject m = matches.get(s(x, "season_game_unique_id"));
            r.add(o("player_unique_id", s(p, "id"), "full_name", s(p, "name"), "score", points(p, s(m, "id")), "position", s(p, "pos"),
                    "league_lineup_position_id", n(pos, "id"), "player_salary", d(p, "salary"), "team_abbreviation", s(p, "team"),
                    "is_captain", "0", "team_id", s(p, "team"), "weightage", 1, "lineup_position_name", s(pos, "name"),
                    "season_game_unique_id", s(m, "id"), "match_name", matchName(m), "game_date", fmt(kickoff(m), "EEE dd MMM, HH:mm"),
                    "tab_position", s(pos, "name"), "tab_position_order", list(league(g), "positions").indexOf(pos) + 1));
        }
        return r;
    }

    static JsonObject scoreJson(JsonObject g, JsonObject l) {
        JsonObject u = user(n(l, "user_id"));
        return o("image", s(u, "image"), "user_id", s(u, "user_id"), "name", fullName(u), "lineup_master_id", s(l, "lineup_master_id"),
                "total_score", "" + total(l), "email", s(u, "email"), "rank", "" + rank(g, l));
    }

    /** Standings from position offset on, keyed by position: the user_detail of the scoring calls and the socket. */
    static JsonObject userDetail(JsonObject g, int offset, int limit) {
        JsonObject r = new JsonObject();
        List<JsonObject> st = standings(g);
        for (int i = offset; i < Math.min(st.size(), offset + limit); i++) r.add("" + (i + 1), scoreJson(g, st.get(i)));
        return r;
    }

    /** A game's scoring as a user sees it: the game, the user's line-up and score, and the standings. */
    static JsonObject scoring(JsonObject g, JsonObject u) {
        JsonObject mine = g == null ? null : lineupOf(g, u);
        if (mine == null) return fail("You have not joined this game");
        JsonObject r = detail(g, u);
        r.add("user", scoreJson(g, mine));
        r.add("user_lineup", lineupJson(g, mine));
        r.add("user_detail", userDetail(g, 0, 1000));
        return ok("Scoring", r);
    }

    /** What the live-score socket sends a user for a game: its scoring, as scoring/game_scoring answers. */
    static synchronized String liveScores(String gameId, int userId) {
        return scoring(games.get(gameId), user(userId)).toString();
    }

    /** Every 10 seconds each live game's room gets its standings again, as the matches' points grow. */
    static synchronized void publishLive() {
        for (JsonObject g : games.values()) if (status(g) == 1) LiveScoreServer.publish(s(g, "game_unique_id"));
    }

    // ---------------------------------------------------------------- lists with filters

    static boolean filtered(JsonObject g, JsonObject q) {
        double maxFee = d(q, "entryFee");
        Set<String> leagueIds = values(q.get("leagueIds")), durations = values(q.get("leagueType")), contests = values(q.get("contest"));
        String contest = n(g, "is_feature") == 1 ? "3" : n(g, "size") == 2 ? "1" : "2";
        return (maxFee <= 0 || d(g, "entry_fee") <= maxFee) && (leagueIds.isEmpty() || leagueIds.contains(s(g, "league_id")))
                && (durations.isEmpty() || durations.contains("" + Math.max(1, n(g, "duration_id"))))
                && (contests.isEmpty() || contests.contains(contest));
    }

    static void sort(List<JsonObject> list, JsonObject q) {
        String by = s(q, "order_by");
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> by.equals("prize_pool") ? n(g, "size") * d(g, "entry_fee")
                : by.equals("entry_fee") || by.equals("size") ? d(g, by) : start(g));
        list.sort(s(q, "order_sequence").equalsIgnoreCase("DESC") ? c.reversed() : c);
    }

    static JsonArray page(List<JsonObject> list, int start, int limit, JsonObject u) {
        JsonArray r = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + limit); i++) r.add(gameJson(list.get(i), u));
        return r;
    }

    // ---------------------------------------------------------------- upload (multipart, MultiPartUpload)

    static JsonObject upload(String contentType, byte[] in) throws Exception {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        Map<String, String> parts = new HashMap<>();
        String fileName = "";
        for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part.substring(0, h));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!name.find()) continue;
            parts.put(name.group(1), part.substring(h + 4, part.length() - 2));
            if (file.find()) fileName = file.group(1);
        }
        JsonObject u = sessions.get(parts.get("Login_Session_Key"));
        if (u == null) return unknownSession();
        if (!parts.containsKey("userfile")) return o("ResponseCode", 500, "Status", false, "Message", "No file", "Error", "No file was sent");
        String guid = UUID.randomUUID().toString(), stored = guid + "-" + Paths.get(fileName.replace('\\', '/')).getFileName();
        Files.write(uploads.resolve(stored), parts.get("userfile").getBytes(StandardCharsets.ISO_8859_1));
        u.addProperty("image", host + "uploads/" + stored);
        return ok("Image uploaded", o("ImageName", stored, "MediaGUID", guid, "ImageServerPath", s(u, "image")));
    }

    // ---------------------------------------------------------------- the calls

    static {
        route("login/signup", (q, u) -> {
            String email = s(q, "email").trim();
            if (!email.contains("@") || s(q, "password").isEmpty()) return fail("Please give an email and a password");
            for (JsonObject x : users)
                if (s(x, "email").equalsIgnoreCase(email) || (!s(q, "user_name").isEmpty() && s(x, "user_name").equalsIgnoreCase(s(q, "user_name"))))
                    return fail("This email or user name is already registered");
            JsonObject x = newUser(o("user_id", users.size() + 1, "email", email, "password", s(q, "password"), "first_name",
                    s(q, "first_name"), "user_name", s(q, "user_name"), "bonus_balance", d(obj(cat, "promo_codes"), s(q, "promo_code"))));
            users.add(x);
            return ok("Welcome to Dribbly, <b>" + s(x, "first_name") + "</b>! You can log in now.", o("email", email,
                    "first_name", s(x, "first_name"), "user_unique_id", s(x, "user_unique_id"),
                    "link", host + "signup?ref=" + s(x, "user_unique_id")));
        });
        route("login/signup_form_data", (q, u) -> ok("Form data", o("country", cat.get("countries"), "state", cat.get("states"))));
        route("login/login", (q, u) -> {
            for (JsonObject x : users)
                if (s(x, "email").equalsIgnoreCase(s(q, "email").trim())
                        && (s(x, "password").equals(s(q, "password")) || s(x, "password").equals(md5(s(q, "password"))))) {
                    String key = UUID.randomUUID().toString();
                    sessions.put(key, x);
                    return ok("Welcome back, " + s(x, "first_name"), o("Login_Session_Key", key, "profile_data", profileData(x)));
                }
            return fail("Wrong email or password");
        });
        route("login/logout", (q, u) -> {
            sessions.values().removeIf(x -> x == u);
            return ok("Logged out", new JsonObject());
        });
        // No mail is sent. The reset link exists only in this response, despite the message, and
        // no call here accepts it.
        route("login/forgot_password", (q, u) -> {
            for (JsonObject x : users)
                if (s(x, "email").equalsIgnoreCase(s(q, "forgotemail").trim()))
                    return ok("We have sent the steps to reset your password to " + s(x, "email"), o("email", s(x, "email"),
                            "name", fullName(x), "user_name", s(x, "user_name"), "user_id", s(x, "user_id"),
                            "link", host + "reset?u=" + s(x, "user_unique_id"), "user_unique_id", s(x, "user_unique_id")));
            return fail("No account uses this email");
        });

        route("notification/notification_count", (q, u) -> {
            int unread = 0;
            for (JsonObject x : notifications) if (s(x, "receiver_user_id").equals(s(u, "user_id")) && n(x, "is_read") == 0) unread++;
            return ok("Count", o("balance", d(u, "balance"), "bonus_balance", d(u, "bonus_balance"), "notification_count", unread));
        });
        route("notification/notification_list", (q, u) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : notifications) if (s(x, "receiver_user_id").equals(s(u, "user_id"))) mine.add(0, x);
            int start = n(q, "start"), limit = n(q, "limit") > 0 ? n(q, "limit") : 10;
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(mine.size(), start + limit); i++) {
                page.add(mine.get(i).deepCopy());
                mine.get(i).addProperty("is_read", 1);
            }
            return ok("Notifications", o("results", page, "user_id", s(u, "user_id"), "total", mine.size()));
        });

        Handler filters = (q, u) -> {
            JsonArray leagueList = new JsonArray(), fees = new JsonArray();
            for (JsonObject l : leagues.values())
                leagueList.add(o("league_id", n(l, "league_id"), "league_desc", s(l, "league_desc"), "sports_id", n(l, "sports_id"),
                        "league_full_name", s(l, "league_full_name"), "sports_desc", s(sport(n(l, "sports_id")), "sports_desc")));
            for (JsonElement f : cat.getAsJsonArray("fees")) if (f.getAsInt() > 0) fees.add(o("entry_fee", f.getAsInt()));
            return ok("Filters", o("league_list", leagueList, "sports_list", cat.get("sports"), "league_type_list", cat.get("durations"),
                    "entry_fee", fees, "contest_type", cat.get("contest_types"), "order_by", cat.get("order_by")));
        };
        route("lobby/get_lobby_filter_list", filters);
        route("mygames/get_my_games_filter_list", filters);
        route("lobby/lobby_game_list", (q, u) -> {
            List<JsonObject> open = new ArrayList<>(), featured = new ArrayList<>();
            for (JsonObject g : games.values())
                if (status(g) == 0 && n(g, "is_cancel") == 0 && lineupsOf(g).size() < n(g, "size") && filtered(g, q)) open.add(g);
            sort(open, q);
            for (JsonObject g : open) if (n(g, "is_feature") == 1) featured.add(g);
            int start = n(q, "start"), limit = n(q, "limit") > 0 ? n(q, "limit") : 25;
            return ok("Games", o("game_data", o("game_list", page(open, start, limit, u)), "featured_games", page(featured, 0, featured.size(), u),
                    "is_load_more", start + limit < open.size(), "offset", start + limit));
        });
        route("mygames/my_games_list", (q, u) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject g : games.values())
                if ((lineupOf(g, u) != null || n(g, "user_id") == n(u, "user_id"))
                        && (n(g, "is_cancel") == 1 ? 2 : status(g)) == n(q, "gametab") && filtered(g, q)) mine.add(g);
            sort(mine, q);
            int start = n(q, "start"), limit = n(q, "limit") > 0 ? n(q, "limit") : 25;
            JsonObject data = o("is_load_more", start + limit < mine.size(), "start", start + limit);
            if (start < mine.size()) data.add("game_data", page(mine, start, limit, u));
            return ok("My games", data);
        });

        Handler gameDetail = (q, u) -> games.containsKey(s(q, "game_unique_id"))
                ? ok("Game detail", detail(games.get(s(q, "game_unique_id")), u)) : fail("This game does not exist");
        route("lineup/get_lineup_game_team_detail", gameDetail);
        route("lobby/get_game_detail", gameDetail);
        route("lineup/game_lineup", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            if (g == null) return fail("This game does not exist");
            JsonObject r = detail(g, u), lg = league(g), mine = lineupOf(g, u);
            JsonArray allowed = new JsonArray(), tabs = new JsonArray(), playerList = new JsonArray();
            for (JsonObject p : list(lg, "positions")) {
                allowed.add(o("league_lineup_position_id", n(p, "id"), "league_position_id", n(p, "id"), "position_name", s(p, "name")));
                tabs.add(o("lineup_position_name", s(p, "name"), "number_of_players", n(p, "slots"), "position_order", tabs.size() + 1,
                        "league_lineup_position_id", n(p, "id"), "max_player_per_position", n(p, "slots"), "league_position_id", n(p, "id")));
            }
            for (String[] pm : playersOf(g)) {
                JsonObject pj = playerJson(players.get(pm[0]), pm[1]);
                pj.addProperty("pos_copy", s(positionNamed(lg, pj.get("position").getAsString()), "id"));
                playerList.add(pj);
            }
            r.add("allowed_position", allowed);
            r.add("tab_position", tabs);
            r.add("player_list", playerList);
            r.addProperty("lineup_master_id", mine == null ? "" : s(mine, "lineup_master_id"));
            if (mine != null) {
                JsonObject lineUp = new JsonObject();
                for (JsonObject x : list(mine, "players")) {
                    JsonObject pos = position(lg, n(x, "league_lineup_position_id"));
                    JsonObject e = playerJson(players.get(s(x, "player_unique_id")), s(x, "season_game_unique_id"));
                    e.addProperty("league_lineup_position_id", n(pos, "id"));
                    e.addProperty("number_of_players", n(pos, "slots"));
                    e.addProperty("position_order", list(lg, "positions").indexOf(pos) + 1);
                    e.addProperty("league_position_id", n(pos, "id"));
                    lineUp.add("" + lineUp.size(), e);
                }
                r.add("line_up", lineUp);
            }
            return ok("Lineup", r);
        });
        route("lineup/get_player_roster", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            if (g == null) return fail("This game does not exist");
            Set<String> positions = new HashSet<>(Arrays.asList(s(q, "position").toUpperCase().split(",")));
            positions.remove("");
            String text = s(q, "search_text").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (String[] pm : playersOf(g)) {
                JsonObject p = players.get(pm[0]);
                if ((positions.isEmpty() || positions.contains(s(p, "pos")))
                        && (s(p, "name").toLowerCase(Locale.ROOT).contains(text) || s(p, "team").toLowerCase(Locale.ROOT).contains(text)))
                    found.add(playerJson(p, pm[1]));
            }
            if (s(q, "order_by").equals("salary")) {
                Comparator<JsonObject> c = Comparator.comparingInt(p -> n(p, "salary"));
                found.sort(s(q, "order_sequence").equalsIgnoreCase("DESC") ? c.reversed() : c);
            }
            int offset = n(q, "offset");
            JsonArray pageList = new JsonArray();
            for (int i = offset; i < Math.min(found.size(), offset + 20); i++) pageList.add(found.get(i));
            return ok("Players", o("player_list", pageList, "is_more_list", offset + 20 < found.size(), "offset", offset + pageList.size()));
        });
        route("lineup/validate_promo_code", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            JsonObject codes = obj(cat, "promo_codes");
            if (g == null || !codes.has(s(q, "promoCode"))) return fail("This promo code is not valid");
            double discount = Math.min(d(codes, s(q, "promoCode")), d(g, "entry_fee"));
            discounts.put(s(u, "user_id") + " " + s(g, "game_unique_id"), discount);
            return ok("Promo code applied", o("fees", discount));
        });
        route("lineup/process_user_lineup", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            if (g == null) return fail("This game does not exist");
            if (status(g) != 0 || n(g, "is_cancel") == 1) return fail("This game has already started");
            JsonObject lg = league(g);
            JsonArray slots = new JsonArray();
            Map<String, Integer> perTeam = new HashMap<>(), perPosition = new HashMap<>();
            double salary = 0;
            for (Map.Entry<String, JsonElement> e : obj(q, "lineup").entrySet()) {
                JsonObject x = e.getValue().getAsJsonObject(), p = players.get(s(x, "player_unique_id"));
                JsonObject pos = position(lg, n(x, "league_lineup_position_id"));
                String m = s(x, "season_game_unique_id");
                if (pos == null || !inMatch(p, m) || !values(g.get("matches")).contains(m))
                    return fail("A player of your lineup does not play in this game");
                if (!s(pos, "name").equals(s(p, "pos"))) return fail(s(p, "name") + " cannot play as " + s(pos, "name"));
                perTeam.merge(s(p, "team"), 1, Integer::sum);
                perPosition.merge(s(pos, "name"), 1, Integer::sum);
                salary += d(p, "salary");
                slots.add(o("player_unique_id", s(p, "id"), "season_game_unique_id", m, "league_lineup_position_id", n(pos, "id")));
            }
            for (JsonObject pos : list(lg, "positions"))
                if (perPosition.getOrDefault(s(pos, "name"), 0) != n(pos, "slots")) return fail("Pick " + n(pos, "slots") + " " + s(pos, "name"));
            if (salary > d(lg, "salary_cap")) return fail("Your lineup is over the salary cap of $" + n(lg, "salary_cap"));
            for (int count : perTeam.values())
                if (count > n(lg, "max_player_per_team")) return fail("At most " + n(lg, "max_player_per_team") + " players of one team");
            JsonObject mine = lineupOf(g, u);
            String message;
            if (mine != null || !s(q, "lineUpMasterID").isEmpty()) {
                if (mine == null || !(s(q, "lineUpMasterID").isEmpty() || s(q, "lineUpMasterID").equals(s(mine, "lineup_master_id"))))
                    return fail("This lineup is not yours");
                mine.add("players", slots);
                message = "Your lineup has been saved";
            } else {
                if (lineupsOf(g).size() >= n(g, "size")) return fail("This game is full");
                if (d(u, "balance") + d(u, "bonus_balance") < fee(g, u)) return fail("Your balance is not enough to join this game");
                mine = join(g, u, slots);
                message = "You have joined " + s(g, "game_name");
            }
            LiveScoreServer.publish(s(g, "game_unique_id"));
            return ok(message, o("user_current_balance", d(u, "balance") + d(u, "bonus_balance"), "balance", d(u, "balance"),
                    "bonus_balance", d(u, "bonus_balance"), "game_unique_id", s(g, "game_unique_id"), "user_unique_id", s(u, "user_unique_id"),
                    "email", s(u, "email"), "user_id", s(u, "user_id"), "lineup_master_id", s(mine, "lineup_master_id")));
        });
        route("popup/get_player_card", (q, u) -> {
            JsonObject p = players.get(s(q, "player_unique_id"));
            if (p == null) return fail("This player does not exist");
            String m = matches.containsKey(s(q, "season_game_id")) ? s(q, "season_game_id") : "";
            for (JsonObject x : matches.values()) if (m.isEmpty() && inMatch(p, s(x, "id"))) m = s(x, "id");
            JsonObject team = teams.get(s(p, "team")), scoring = obj(leagues.get(s(team, "league_id")), "scoring");
            JsonObject stats = new JsonObject(), fantasy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : obj(p, "stats").entrySet()) {
                stats.add(e.getKey(), e.getValue());
                fantasy.addProperty(e.getKey(), Math.round(e.getValue().getAsDouble() * d(scoring, e.getKey()) * 10) / 10.0);
            }
            return ok("Player card", o("player", o("player_league", s(leagues.get(s(team, "league_id")), "league_desc"), "full_name", s(p, "name"),
                    "position", s(p, "pos"), "team_name", s(team, "name"), "first_salary", d(p, "salary"),
                    "weight", Math.round(d(p, "weight") * 2.2046), "height", Math.round(d(p, "height") / 0.0254), "score", points(p, m), "img", ""), "points", o("Stats", stats, "Fantasy points", fantasy)));
        });
        route("popup/invite_friend_for_game", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            if (g == null) return fail("This game does not exist");
            String message = java.net.URLDecoder.decode(s(q, "message"), "UTF-8");
            JsonArray sent = new JsonArray();
            // Nothing is emailed. Each address is stored as an invite, and only an address that
            // matches a user held here also gets an in-app notification.
            for (String email : s(q, "emails").split(",")) {
                if (!email.trim().contains("@")) continue;
                invites.add(o("email", email.trim(), "game_unique_id", s(g, "game_unique_id"), "sender_id", n(u, "user_id"), "message", message));
                JsonObject to = null;
                for (JsonObject x : users) if (s(x, "email").equalsIgnoreCase(email.trim())) to = x;
                if (to != null) notify(to, u, 1, "Invitation", fullName(u) + " invited you to <a href='#'>" + s(g, "game_name") + "</a>", g);
                sent.add(o("user_id", s(to, "user_id"), "email", email.trim(), "link", host + "game/" + s(g, "game_unique_id"),
                        "sender_name", fullName(u), "message", message));
            }
            if (sent.size() == 0) return fail("Please give at least one email");
            return ok("Your invitations have been sent", sent);
        });
        route("my_profile/my_invites", (q, u) -> {
            JsonArray r = new JsonArray();
            for (JsonObject i : invites) {
                JsonObject g = games.get(s(i, "game_unique_id"));
                if (s(i, "email").equalsIgnoreCase(s(u, "email")) && status(g) == 0 && lineupOf(g, u) == null)
                    r.add(o("game_name", s(g, "game_name"), "name", fullName(user(n(i, "sender_id"))), "message", s(i, "message"),
                            "game_unique_id", s(g, "game_unique_id"), "league_drafting_styles_id", "1"));
            }
            return ok("Invitations", r);
        });
        route("leaderboard/leaderboard_list", (q, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : users) {
                int played = 0, won = 0;
                double prize = 0;
                String last = "";
                for (JsonObject l : lineups.values())
                    if (n(l, "user_id") == n(x, "user_id") && games.get(s(l, "game_unique_id")).has("settled")) {
                        played++;
                        if (l.has("won")) {
                            won++;
                            prize += d(l, "won");
                            last = s(l, "game_unique_id");
                        }
                    }
                if (played > 0) rows.add(o("user_id", n(x, "user_id"), "country", s(x, "country"), "game_unique_id", last, "total_played", played,
                        "username", s(x, "user_name"), "total_won", won, "image", s(x, "image"), "balance", (int) prize));
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> -n(r, "total_won")).thenComparingInt(r -> -n(r, "balance")));
            return ok("Leaderboard", j(rows));
        });

        route("my_profile", (q, u) -> {
            JsonArray teamList = new JsonArray();
            String favouriteLeague = "";
            for (JsonObject t : teams.values()) {
                teamList.add(o("sports_id", n(leagues.get(s(t, "league_id")), "sports_id"), "fav_team_name", s(t, "name"),
                        "fav_team_id", s(t, "abbr")));
                if (s(t, "abbr").equals(s(u, "fav_team_id"))) favouriteLeague = s(t, "league_id");
            }
            String dob = s(u, "dob").isEmpty() ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(ISO.parse(s(u, "dob")));
            JsonObject profile = o("user_name", s(u, "user_name"), "unique_id", s(u, "user_unique_id"), "dob", dob, "email", s(u, "email"),
                    "phone_no", s(u, "phone_no"), "image", s(u, "image"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                    "password", "", "balance", money(d(u, "balance")), "facebook_id", "0", "twitter_id", "0", "country", s(u, "country"),
                    "state_id", s(u, "state_id"), "zip_code", s(u, "zip_code"), "user_id", s(u, "user_id"),
                    "language_preference", s(u, "language_preference"), "varified_email", "1", "status", "1", "is_banned", "0",
                    "created_date", s(u, "created_date"), "favourite_league_id", favouriteLeague, "favourite_team_abbr", s(u, "fav_team_id"),
                    "favourite_sports_id", s(u, "favourite_sports_id"), "isDefault", "0", "fav_team_id", s(u, "fav_team_id"));
            return ok("Profile", o("user_profile", profile, "league_team_list", teamList, "sports_list", cat.get("sports"),
                    "site_language", cat.get("site_language"), "countries", cat.get("countries"), "state", cat.get("states")));
        });
        route("my_profile/update_profile", (q, u) -> {
            String email = s(q, "email").trim(), dob = s(q, "dob").trim();
            if (!email.contains("@")) return fail("Please give a valid email");
            for (JsonObject x : users) if (x != u && s(x, "email").equalsIgnoreCase(email)) return fail("This email is already registered");
            if (!dob.isEmpty()) {
                try {
                    dob = ISO.format(dob.matches("\\d{4}-\\d\\d-\\d\\d") ? ISO.parse(dob) : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(dob));
                } catch (java.text.ParseException e) {
                    return fail("Please give a valid date of birth");
                }
            }
            for (String k : new String[] {"first_name", "last_name", "phone_no", "user_name", "country", "state_id", "zip_code"})
                u.addProperty(k, s(q, k));
            u.addProperty("email", email);
            u.addProperty("dob", dob);
            u.addProperty("favourite_sports_id", s(q, "favourite_sport_id"));
            u.addProperty("fav_team_id", s(q, "favourite_team_league"));
            if (!s(q, "language").isEmpty()) u.addProperty("language_preference", s(q, "language"));
            return ok("Your profile has been updated", profileData(u));
        });

        route("scoring/game_scoring", (q, u) -> scoring(games.get(s(q, "game_unique_id")), u));
        route("scoring/user_get_opponent_lineup", (q, u) -> {
            JsonObject l = lineups.get(s(q, "lineup_master_id"));
            if (l == null) return fail("This lineup does not exist");
            JsonObject g = games.get(s(l, "game_unique_id"));
            if (status(g) == 0 && n(l, "user_id") != n(u, "user_id")) return fail("Lineups are shown once the game starts");
            return ok("Lineup", o("opponent_lineup", lineupJson(g, l), "user", scoreJson(g, l)));
        });
        route("scoring/get_all_user_detail_scoring_scroll", (q, u) -> {
            JsonObject g = games.get(s(q, "game_unique_id"));
            if (g == null) return fail("This game does not exist");
            return ok("Scoring", o("game_unique_id", s(g, "game_unique_id"), "user_detail", userDetail(g, n(q, "total"), 10)));
        });

        route("creategame/on_load_data", (q, u) -> {
            JsonArray sizes = new JsonArray(), fees = new JsonArray(), sport = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("sizes")) sizes.add(o("size", e.getAsString()));
            for (JsonElement e : cat.getAsJsonArray("fees")) fees.add(o("entry_fee", e.getAsString()));
            for (JsonObject l : leagues.values()) sport.add(o("league_id", n(l, "league_id"), "league_desc", s(l, "league_desc")));
            return ok("Create game", o("size_list", sizes, "fee_list", fees, "daily_label", cat.get("buckets"), "sport", sport,
                    "master_data_entry", j(Arrays.asList(
                            o("data_desc", "Entry_Fee", "user_lower_limit", limit("entry_fee", 0), "user_upper_limit", limit("entry_fee", 1)),
                            o("data_desc", "Participants", "user_lower_limit", limit("participants", 0),
                                    "user_upper_limit", limit("participants", 1))))));
        });
        route("creategame/get_all_game_data", (q, u) -> {
            JsonObject lg = leagues.get(s(q, "league_id"));
            if (lg == null) return fail("This league does not exist");
            Set<String> dates = new java.util.TreeSet<>();
            JsonObject weeks = new JsonObject(), winners = obj(cat, "winners");
            for (JsonObject m : matches.values())
                if (s(m, "league_id").equals(s(lg, "league_id")) && kickoff(m) > now()) {
                    dates.add(fmt(kickoff(m), "yyyy-MM-dd"));
                    JsonObject w = week(kickoff(m));
                    if (w != null) weeks.addProperty(s(w, "season_week_id"), fmt(base + n(w, "from_day") * 24 * HOUR, "dd MMM") + " - "
                            + fmt(base + n(w, "to_day") * 24 * HOUR, "dd MMM"));
                }
            JsonArray validation = new JsonArray();
            for (Map.Entry<String, JsonElement> w : winners.entrySet()) {
                String desc = w.getValue().getAsString();
                validation.add(o("mNumberWinnerId", Integer.parseInt(w.getKey()), "league_number_of_winner_id", Integer.parseInt(w.getKey()),
                        "number_of_winner_desc", desc, "position_or_percentage", desc.contains("%") ? 2 : 1, "places", desc.replaceAll("\\D", "")));
            }
            return ok("Game data", o("seasons_dates", j(dates), "all_available_week", weeks, "all_number_of_winner", winners,
                    "all_duration", cat.get("durations"), "number_of_winner_validation", validation,
                    "all_salary_cap", o("1", d(lg, "salary_cap"))));
        });
        route("creategame/get_all_drafting_style", (q, u) -> ok("Drafting styles", cat.get("drafting_styles")));
        route("creategame/get_available_game_of_the_day_or_week", (q, u) -> {
            JsonArray found = new JsonArray();
            for (JsonObject m : matches.values()) if (available(m, q)) found.add(matchJson(m));
            if (found.size() == 0) return fail("There are no matches for this choice");
            return ok("Matches", o("game_list", found));
        });
        route("creategame/prize_details_for_game", (q, u) -> {
            String error = gameRulesError(q);
            return error != null ? fail(error) : ok("Prizes", j(prizes(n(q, "size"), d(q, "entry_fee"), s(q, "league_number_of_winner_id"))));
        });
        route("creategame/new_game", (q, u) -> {
            String error = s(q, "game_name").trim().isEmpty() ? "Please name your game" : gameRulesError(q);
            Set<String> picked = values(q.get("gamelist"));
            for (String m : picked)
                if (!matches.containsKey(m) || !s(matches.get(m), "league_id").equals(s(q, "league_id")) || kickoff(matches.get(m)) <= now())
                    error = "A chosen match is not available";
            if (picked.isEmpty()) error = "Please choose at least one match";
            if (n(q, "min_size") > n(q, "size")) error = "The minimum of players is above the maximum";
            if (error != null) return fail(error);
            JsonObject g = o("game_id", ++ids, "game_unique_id", UUID.randomUUID().toString().toUpperCase(Locale.ROOT),
                    "game_name", s(q, "game_name").trim(), "league_id", n(q, "league_id"), "matches", j(picked), "size", n(q, "size"),
                    "min_size", n(q, "min_size"), "entry_fee", d(q, "entry_fee"), "winners", s(q, "league_number_of_winner_id"),
                    "duration_id", n(q, "league_duration_id"), "season_week_id", n(q, "season_week_id"),
                    "buckets", s(q, "buckets"), "drafting", s(q, "league_drafting_styles_id"), "user_id", n(u, "user_id"), "is_feature", 0,
                    "game_type", n(q, "game_type"));
            games.put(s(g, "game_unique_id"), g);
            JsonArray analytics = new JsonArray();
            for (String email : s(q, "invite_email").split(","))
                if (email.trim().contains("@")) {
                    invites.add(o("email", email.trim(), "game_unique_id", s(g, "game_unique_id"), "sender_id", n(u, "user_id"), "message", ""));
                    for (JsonObject x : users)
                        if (s(x, "email").equalsIgnoreCase(email.trim())) {
                            notify(x, u, 1, "Invitation", fullName(u) + " invited you to <a href='#'>" + s(g, "game_name") + "</a>", g);
                            analytics.add(o("user_id", s(x, "user_id"), "link", host + "game/" + s(g, "game_unique_id")));
                        }
                }
            JsonObject view = gameJson(g, u);
            return ok("Your game <b>" + s(g, "game_name") + "</b> has been created. Now pick your lineup.",
                    o("game_unique_id", s(g, "game_unique_id"), "game_name", s(g, "game_name"), "size", n(g, "size"),
                            "original_prize_pool", view.get("prize_pool"), "season_scheduled_date", view.get("season_scheduled_date"),
                            "is_feature", 0, "sender_name", fullName(u), "analytics_data", analytics));
        });

        route("finance/get_payment_gateway_detail", (q, u) -> {
            JsonObject gateways = obj(cat, "gateways").deepCopy();
            for (String key : gateways.keySet()) gateways.getAsJsonObject(key).addProperty("is_active", active(key) ? 1 : 0);
            return ok("Payment gateways", o("payment_gateway", gateways));
        });
        route("finance/transaction_history", (q, u) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : transactions) if (n(t, "user_id") == n(u, "user_id")) mine.add(0, t);
            int start = n(q, "start"), limit = n(q, "limit") > 0 ? n(q, "limit") : 10;
            return ok("Transactions", o("finance_data", j(mine.subList(Math.min(start, mine.size()), Math.min(mine.size(), start + limit))),
                    "total", mine.size(), "start", start + limit, "is_load_more", start + limit < mine.size(), "offset", start + limit));
        });
        for (String key : new String[] {"conekta", "openpay", "banwire"}) {
            String path = "finance_" + key + "/";
            // Openpay and Conekta send the token their tokeniser gave the app, which this server charges
            // (it cannot tell a real token from another); Banwire sends raw card data to a bank that
            // cannot be reached here, so it declines.
            route(path + "make_payment", (q, u) -> {
                if (!active(key)) return fail("This payment method is not available");
                if (d(q, "amount") <= 0) return fail("Please give an amount");
                if (key.equals("banwire") || s(q, key.equals("conekta") ? "conektaTokenId" : "token_id").isEmpty())
                    return fail("Your card was declined. No charge was made.");
                credit(u, d(q, "amount"));
                JsonObject t = record(u, "Card deposit", "CREDIT", d(q, "amount"), null);
                return ok("Your deposit of $" + money(d(q, "amount")) + " was received",
                        o("balance_amount", d(u, "balance"), "transaction_id", s(t, "payment_history_transaction_id")));
            });
            route(path + "make_cash_payment", (q, u) -> {
                if (!active(key)) return fail("This payment method is not available");
                if (d(q, "amount") <= 0) return fail("Please give an amount");
                // The store reference is made up locally from the id counter and the user id, with
                // no cash network involved. For example, ids 1042 and user 3 give 1043 × 7919 + 3
                // = 8259520, printed as 00000008259520. Nothing here later marks the record paid
                // or credits the balance, so it stays pending.
                String reference = String.format(Locale.US, "%014d", ++ids * 7919L + n(u, "user_id"));
                JsonObject t = record(u, "Cash deposit, waiting for payment (ref. " + reference + ")", "CREDIT", d(q, "amount"), null);
                t.addProperty("live_check_status", "pending");
                return ok("Pay $" + money(d(q, "amount")) + " at the store with reference " + reference
                        + ". Your balance is credited once it is paid.",
                        o("email", s(u, "email"), "name", fullName(u), "referance_id", reference, "reference_id", reference,
                                "transaction_id", s(t, "payment_history_transaction_id"), "bar_code", reference,
                                "merchbar_urlant_id", s(obj(obj(cat, "gateways"), key), "merchant_id"),
                                "amount", money(d(q, "amount")), "expires_at", fmt(now() + 72 * HOUR, "yyyy-MM-dd HH:mm:ss"),
                                "date_created", fmt(now(), "yyyy-MM-dd HH:mm:ss")));
            });
            route(path + "make_spei_payment", (q, u) -> {
                if (!active(key)) return fail("This payment method is not available");
                if (d(q, "amount") <= 0) return fail("Please give an amount");
                // The CLABE is built from a fixed prefix and the user id padded to 11 digits, with
                // no bank account behind it. For example, user 3 gives 646180700000000003. No
                // transfer ever arrives, so this record also stays pending and the balance is
                // never credited.
                String reference = "" + ++ids, clabe = String.format(Locale.US, "6461801%011d", n(u, "user_id"));
                JsonObject t = record(u, "SPEI transfer, waiting for payment (ref. " + reference + ")", "CREDIT", d(q, "amount"), null);
                t.addProperty("live_check_status", "pending");
                return ok("Transfer $" + money(d(q, "amount")) + " to CLABE " + clabe + ". Your balance is credited once it arrives.",
                        o("referance_id", reference, "amount", money(d(q, "amount")), "clabe_no", clabe, "name", s(q, "full_name"),
                                "email", s(u, "email"), "recipient_bank", "STP"));
            });
            // Paid out by bank transfer whichever card gateway is active: the app posts it under its
            // current finance type without asking for the gateways first.
            route(path + "make_withdraw", (q, u) -> {
                double amount = d(q, "withdrawl_amount");
                if (amount <= 0 || amount > d(u, "balance")) return fail("You can withdraw up to $" + money(d(u, "balance")));
                // The balance is debited at once, but no money is sent anywhere. The withdrawal
                // record keeps the pending status with nothing that ever changes it.
                credit(u, -amount);
                JsonObject t = record(u, "Withdrawal to " + s(q, "bank_name"), "DEBIT", amount, null);
                t.addProperty("user_payment_withdraw_id", ++ids);
                t.addProperty("live_check_status", "pending");
                t.addProperty("withdraw_type", "SPEI");
                return ok("Your withdrawal of $" + money(amount) + " is being processed",
                        o("current_balance", d(u, "balance"), "withdraw_id", s(t, "user_payment_withdraw_id")));
            });
        }

        route("dashboard/get_area_list", (q, u) -> {
            JsonObject r = ok("Areas", cat.get("contact_areas"));
            r.add("area", cat.get("contact_areas"));
            return r;
        });
        route("dashboard/save_contact", (q, u) -> {
            if (!obj(cat, "contact_areas").has(s(q, "area"))) return fail("Please choose an area");
            if (!s(q, "email").contains("@") || s(q, "description").trim().isEmpty()) return fail("Please give your email and your message");
            contacts.add(o("contact_id", ++ids, "user_id", n(u, "user_id"), "name", s(q, "name"), "email", s(q, "email"), "area", s(q, "area"),
                    "description", s(q, "description"), "date", fmt(now(), "yyyy-MM-dd HH:mm:ss")));
            return ok("Thank you, we will answer you soon", o("contact_id", ids));
        });
    }

    /** The gateway the system property dribbly.gateway names (a setting of this stand-in), else the catalogue's. */
    static boolean active(String gateway) {
        String chosen = System.getProperty("dribbly.gateway");
        return chosen != null ? chosen.equals(gateway) : n(obj(obj(cat, "gateways"), gateway), "is_active") == 1;
    }

    static JsonObject week(long t) {
        for (JsonObject w : list(cat, "weeks"))
            if (t >= base + n(w, "from_day") * 24 * HOUR && t < base + (n(w, "to_day") + 1) * 24 * HOUR) return w;
        return null;
    }

    /** Matches open for a new game: of the league, not started, on the chosen day and time bucket, or in the chosen week. */
    static boolean available(JsonObject m, JsonObject q) {
        if (!s(m, "league_id").equals(s(q, "league_id")) || kickoff(m) <= now()) return false;
        if (s(q, "duration_id").equals("2")) return week(kickoff(m)) != null && s(week(kickoff(m)), "season_week_id").equals(s(q, "season_week_id"));
        int hour = Integer.parseInt(fmt(kickoff(m), "H"));
        return (s(q, "date").isEmpty() || s(q, "date").equals(fmt(kickoff(m), "yyyy-MM-dd")))
                && (!s(q, "buckets").equals("2") || hour < 16) && (!s(q, "buckets").equals("3") || hour >= 16);
    }

    static int limit(String what, int bound) {
        return obj(cat, "limits").getAsJsonArray(what).get(bound).getAsInt();
    }

    static String gameRulesError(JsonObject q) {
        int size = n(q, "size");
        if (!leagues.containsKey(s(q, "league_id"))) return "Please choose a league";
        if (size < limit("participants", 0) || size > limit("participants", 1)) return "The number of players is out of range";
        if (d(q, "entry_fee") < limit("entry_fee", 0) || d(q, "entry_fee") > limit("entry_fee", 1)) return "The entry fee is out of range";
        int places = places(s(q, "league_number_of_winner_id"), size);
        if (places == 0) return "Please choose how many players win";
        return places > size ? "There are more prizes than players" : null;
    }
}
