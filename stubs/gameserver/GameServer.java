/*
 * Stand-in for the game's server, which no one can have here (README "Game server stand-in"). One
 * small program on the JDK alone, state in memory, listening on this machine's loopback. It answers
 * the form POSTs of the app's net/*Engine classes: users made at login from their WeChat identity,
 * rooms with 6-digit keys and seats, ready and dealing per hand, the message relay (one mailbox per
 * room and user, one message per doheart poll, num as the cursor), bombs and the winner per hand,
 * settlement and history rows, recharge orders and invitation codes. It also answers the WeChat
 * sign-in web API (/sns/...) for the WeChat SDK stand-in, and serves a placeholder head image for
 * each user.
 *
 * Start: java stubs/gameserver/GameServer.java [port]   (default 8080)
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class GameServer {

	static final int CARDS = 16;
	static final long POLL_HOLD_MS = 300;

	static class User {
		int id;
		String wxId, name, img, mac = "", ip = "127.0.0.1", code = "", created;
		int gold = 100, score, sex = 1;
	}

	static class Hand {
		final Map<Integer, int[]> cards = new HashMap<>();
		final List<Integer> ready = new ArrayList<>();
		final Map<Integer, Integer> left = new HashMap<>();
		final Map<Integer, String> played = new HashMap<>();
		final List<Integer> bombs = new ArrayList<>();
		final List<String[]> plays = new ArrayList<>();
		int winner;
	}

	static class Room {
		int id, key, type, mode, tipsBlue, tipsScreen, creator, playNumber = 1;
		int[] seats = new int[3];
		boolean finished;
		final Map<Integer, Hand> hands = new TreeMap<>();
		final Map<Integer, List<String>> mailboxes = new HashMap<>();
		String created;

		int seatOf(int uid) {
			for (int i = 0; i < 3; i++) {
				if (uid != 0 && seats[i] == uid) {
					return i + 1;
				}
			}
			return 0;
		}

		int players() {
			return mode == 1 ? 2 : 3;
		}
	}

	static class Order {
		int uid, gold;
		boolean paid;
	}

	private final Object lock = new Object();
	private final Random random = new Random();
	private final Map<String, User> usersByWx = new HashMap<>();
	private final Map<Integer, User> users = new HashMap<>();
	private final Map<Integer, Room> rooms = new HashMap<>();
	private final Map<Integer, Room> roomsByKey = new HashMap<>();
	private final Map<String, Order> orders = new HashMap<>();
	private HttpServer http;
	private String base;

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("game server stand-in at " + server.baseUrl());
	}

	/** Starts on this port of the loopback (0 takes a free one). */
	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public String baseUrl() {
		return base;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/head/")) {
				send(ex, 200, "image/png", headImage(path));
				return;
			}
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String reply;
			if (path.startsWith("/sns/")) {
				reply = json(wechat(path, p));
			} else {
				reply = json(route(path, p));
			}
			send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	Map<String, Object> route(String path, Map<String, String> p) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.equals("doheart")) {
			return poll(p);
		}
		synchronized (lock) {
			try {
				return dispatch(name, p);
			} finally {
				lock.notifyAll();
			}
		}
	}

	private Map<String, Object> dispatch(String name, Map<String, String> p) {
		if (name.equals("login")) {
			return login(p);
		}
		User me = users.get(num(p, "uid"));
		if (me == null) {
			return fail("用户不存在");
		}
		switch (name) {
		case "getuserinfo":
			User other = users.get(num(p, "other_uid"));
			return other == null ? fail("用户不存在") : ok(userFields(other));
		case "creatroom":
			return createRoom(me, p);
		case "goinroom":
			return join(me, roomsByKey.get(num(p, "room_key")));
		case "invatation_code":
			if (!p.getOrDefault("invatation_code", "").isEmpty()) {
				me.code = p.get("invatation_code");
			}
			return ok(null);
		case "create_order":
			Order order = new Order();
			order.uid = me.id;
			order.gold = num(p, "gold");
			orders.put(p.get("order_number"), order);
			return ok(null);
		case "Pay_sucess":
			Order paid = orders.get(p.get("order_pass"));
			if (paid == null || paid.uid != me.id) {
				return fail("订单不存在");
			}
			if (!paid.paid) {
				paid.paid = true;
				me.gold += paid.gold;
			}
			return ok(null);
		case "index":
			return history(me, num(p, "pageNum"), Math.max(1, num(p, "pageSize")));
		case "reward":
		case "gamedata":
			return ok(null);
		default:
			Room room = rooms.get(num(p, "room_id"));
			return room == null ? fail("房间不存在") : inRoom(name, me, room, p);
		}
	}

	private Map<String, Object> inRoom(String name, User me, Room room, Map<String, String> p) {
		switch (name) {
		case "addmessage":
			relay(room, me.id, p.get("message"));
			return ok(null);
		case "wait_ready":
			return ready(room, me, num(p, "num"));
		case "getcard":
			return cards(room, me, num(p, "num"), p.get("room_token"));
		case "gamecount":
			Hand counted = room.hands.get(num(p, "room_num"));
			if (counted == null) {
				return fail("没有这一局");
			}
			counted.winner = num(p, "victory_uid");
			return ok(null);
		case "up_bomb":
			room.hands.computeIfAbsent(num(p, "game_num"), n -> new Hand()).bombs.add(num(p, "up_uid"));
			return ok(null);
		case "down_bomb":
			Hand hand = room.hands.get(num(p, "game_num"));
			if (hand != null) {
				hand.bombs.remove(Integer.valueOf(num(p, "down_uid")));
			}
			return ok(null);
		case "setlement":
			room.finished = true;
			return ok(null, settlement(room, false));
		case "dissolution":
		case "exitroom":
			int seat = room.seatOf(me.id);
			if (seat == 1 || name.equals("dissolution")) {
				room.finished = true;
			} else if (seat > 1 && room.hands.isEmpty()) {
				room.seats[seat - 1] = 0;
			}
			return ok(null);
		default:
			return fail("未知接口");
		}
	}

	private Map<String, Object> login(Map<String, String> p) {
		String wx = p.getOrDefault("wxid", "");
		if (wx.isEmpty()) {
			return fail("缺少微信账号");
		}
		User u = usersByWx.get(wx);
		if (u == null) {
			u = new User();
			u.id = 1001 + users.size();
			u.wxId = wx;
			u.created = now();
			usersByWx.put(wx, u);
			users.put(u.id, u);
		}
		u.name = p.getOrDefault("wxname", "");
		u.img = p.getOrDefault("wximg", "");
		u.mac = p.getOrDefault("mac", "");
		u.sex = num(p, "sex");
		Map<String, Object> r = ok(userFields(u));
		r.put("msg", "登录成功");
		return r;
	}

	private Map<String, Object> userFields(User u) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", u.id);
		m.put("wx_id", u.wxId);
		m.put("wx_name", u.name);
		m.put("wx_img", u.img);
		m.put("gold", u.gold);
		m.put("score", u.score);
		m.put("invatation_code", u.code);
		m.put("ip", u.ip);
		m.put("create_time", u.created);
		m.put("update_time", now());
		m.put("mac", u.mac);
		m.put("pay_status", 1);
		m.put("recharge_ratio", 10);
		m.put("sex", u.sex);
		return m;
	}

	private Map<String, Object> createRoom(User me, Map<String, String> p) {
		int type = Math.max(1, num(p, "type"));
		int cost = type == 3 ? 80 : type == 2 ? 55 : 32;
		if (me.gold < cost) {
			return fail("金币不足");
		}
		me.gold -= cost;
		Room room = new Room();
		room.id = rooms.size() + 1;
		do {
			room.key = 100000 + random.nextInt(900000);
		} while (roomsByKey.containsKey(room.key));
		room.type = type;
		room.mode = num(p, "mode");
		room.tipsBlue = num(p, "tips_blue");
		room.tipsScreen = num(p, "tips_screen");
		room.creator = me.id;
		room.seats[0] = me.id;
		room.created = now();
		rooms.put(room.id, room);
		roomsByKey.put(room.key, room);
		return ok(roomFields(room));
	}

	private Map<String, Object> roomFields(Room room) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", room.id);
		m.put("room_key", room.key);
		m.put("type", room.type);
		m.put("mode", room.mode);
		m.put("tips_blue", room.tipsBlue);
		m.put("tips_screen", room.tipsScreen);
		m.put("play_number", room.playNumber);
		m.put("server_address", base);
		m.put("uid1", room.seats[0]);
		m.put("uid2", room.seats[1]);
		m.put("uid3", room.seats[2]);
		m.put("create_uid", room.creator);
		return m;
	}

	private Map<String, Object> join(User me, Room room) {
		if (room == null || room.finished) {
			return fail("房间不存在");
		}
		int seat = room.seatOf(me.id);
		if (seat != 0 && !room.hands.isEmpty()) {
			return rejoin(room, me, seat);
		}
		if (seat == 0) {
			for (int i = 0; i < room.players() && seat == 0; i++) {
				if (room.seats[i] == 0) {
					room.seats[i] = me.id;
					seat = i + 1;
				}
			}
			if (seat == 0) {
				return fail("房间已满");
			}
		}
		room.mailboxes.put(me.id, new ArrayList<>());
		return ok(roomFields(room));
	}

	/** The re-join form: where the current hand stands, for a seated user coming back. */
	private Map<String, Object> rejoin(Room room, User me, int seat) {
		List<String> box = room.mailboxes.computeIfAbsent(me.id, k -> new ArrayList<>());
		Hand hand = room.hands.get(room.playNumber);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("roominfo", roomFields(room));
		boolean over = hand == null || hand.winner != 0;
		data.put("over", over ? 1 : 0);
		List<String[]> plays = hand == null ? new ArrayList<>() : hand.plays;
		putPlay(data, room, plays, "last_play", plays.size() - 1);
		putPlay(data, room, plays, "last_second_play", plays.size() - 2);
		StringBuilder mine = new StringBuilder();
		if (hand != null && hand.cards.containsKey(me.id)) {
			List<String> gone = hand.played.containsKey(me.id)
					? List.of(hand.played.get(me.id).split(",")) : List.of();
			for (int c : hand.cards.get(me.id)) {
				if (!gone.contains(String.valueOf(c))) {
					mine.append(mine.length() == 0 ? "" : ",").append(c);
				}
			}
		}
		data.put("last_card", mine.toString());
		data.put("last_recode", settlement(room, !over));
		StringBuilder bombs = new StringBuilder();
		for (int b : hand == null ? new ArrayList<Integer>() : hand.bombs) {
			bombs.append(bombs.length() == 0 ? "" : ",").append(b);
		}
		data.put("bomb_num", bombs.toString());
		Map<String, Object> r = ok(null, data);
		r.put("msg", "重新加入房间");
		r.put("num", box.size() + 1);
		return r;
	}

	private void putPlay(Map<String, Object> data, Room room, List<String[]> plays, String name, int index) {
		String[] play = index >= 0 ? plays.get(index) : null;
		data.put(name, play == null ? 0 : room.seatOf(Integer.parseInt(play[0])));
		data.put(name + "_card", play == null ? "" : play.length > 2 && play[2].equals("100") ? "100"
				: String.join(",", java.util.Arrays.copyOfRange(play, 2, play.length)));
		data.put(name + "_onlyone", play == null ? 0 : Integer.parseInt(play[1]));
	}

	/** Every other seated member gets the message; a play or hand-over also moves the counts. */
	private void relay(Room room, int from, String message) {
		Map<String, Object> msg = parseMessage(message);
		int type = ((Number) msg.getOrDefault("type", 0)).intValue();
		String content = String.valueOf(msg.getOrDefault("content", ""));
		Hand hand = room.hands.get(room.playNumber);
		if (hand != null && (type == 4 || type == 6 || type == 8)) {
			String[] parts = content.split(",");
			if (parts.length >= 2) {
				int uid = Integer.parseInt(parts[0]);
				hand.left.put(uid, Integer.parseInt(parts[1]));
				if (type != 8) {
					hand.plays.add(parts);
				}
				if (type == 4) {
					String before = hand.played.get(uid);
					String cids = String.join(",", java.util.Arrays.copyOfRange(parts, 2, parts.length));
					hand.played.put(uid, before == null ? cids : before + "," + cids);
				}
			}
		}
		for (int uid : room.seats) {
			if (uid != 0 && uid != from) {
				room.mailboxes.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
			}
		}
	}

	private Map<String, Object> poll(Map<String, String> p) {
		long until = System.currentTimeMillis() + POLL_HOLD_MS;
		synchronized (lock) {
			while (true) {
				Room room = rooms.get(num(p, "room_id"));
				int uid = num(p, "uid");
				int cursor = Math.max(1, num(p, "num"));
				List<String> box = room == null ? null : room.mailboxes.get(uid);
				if (box != null && box.size() >= cursor) {
					Map<String, Object> r = ok(null);
					r.putAll(parseMessage(box.get(cursor - 1)));
					r.put("num", cursor + 1);
					return r;
				}
				long wait = until - System.currentTimeMillis();
				if (wait <= 0) {
					return fail("没有新消息");
				}
				try {
					lock.wait(wait);
				} catch (InterruptedException e) {
					return fail("没有新消息");
				}
			}
		}
	}

	private Map<String, Object> ready(Room room, User me, int n) {
		Hand hand = room.hands.computeIfAbsent(n, k -> new Hand());
		if (!hand.ready.contains(me.id)) {
			hand.ready.add(me.id);
		}
		int seated = 0;
		for (int i = 0; i < room.players(); i++) {
			if (room.seats[i] != 0 && hand.ready.contains(room.seats[i])) {
				seated++;
			}
		}
		if (seated == room.players() && hand.cards.isEmpty()) {
			List<Integer> deck = new ArrayList<>();
			for (int c = 0; c < CARDS * 3; c++) {
				deck.add(c);
			}
			Collections.shuffle(deck, random);
			for (int i = 0; i < room.players(); i++) {
				int[] cards = new int[CARDS];
				for (int j = 0; j < CARDS; j++) {
					cards[j] = deck.get(i * CARDS + j);
				}
				hand.cards.put(room.seats[i], cards);
				hand.left.put(room.seats[i], CARDS);
			}
			room.playNumber = n;
			String dealt = "{\"type\":3,\"content\":\"" + n + "\"}";
			for (int i = 0; i < room.players(); i++) {
				room.mailboxes.computeIfAbsent(room.seats[i], k -> new ArrayList<>()).add(dealt);
			}
		}
		return ok(null);
	}

	private Map<String, Object> cards(Room room, User me, int n, String token) {
		Hand hand = room.hands.get(n);
		if (hand == null || !hand.cards.containsKey(me.id)) {
			return fail("还没有发牌");
		}
		if (!md5(me.wxId + room.id + n).equals(token)) {
			return fail("校验失败");
		}
		List<Integer> mine = new ArrayList<>();
		for (int c : hand.cards.get(me.id)) {
			mine.add(c);
		}
		return ok(null, mine);
	}

	/** Each seat's totals over the counted hands (the current one too unless skipCurrent). */
	private Map<String, Object> settlement(Room room, boolean skipCurrent) {
		int[] total = new int[3], wins = new int[3], bombs = new int[3], last = new int[3];
		int lastWinner = 0;
		for (Map.Entry<Integer, Hand> e : room.hands.entrySet()) {
			Hand hand = e.getValue();
			if (hand.winner == 0 || (skipCurrent && e.getKey() == room.playNumber)) {
				continue;
			}
			int[] record = handRecord(room, hand);
			for (int i = 0; i < 3; i++) {
				total[i] += record[i];
				last[i] = record[i];
				bombs[i] += Collections.frequency(hand.bombs, room.seats[i]);
			}
			int w = room.seatOf(hand.winner);
			if (w > 0) {
				wins[w - 1]++;
			}
			lastWinner = hand.winner;
		}
		Map<String, Object> data = new LinkedHashMap<>();
		for (int i = 0; i < 3; i++) {
			User u = users.get(room.seats[i]);
			if (u == null) {
				continue;
			}
			Map<String, Object> s = new LinkedHashMap<>();
			s.put("comulative", total[i]);
			s.put("victory", wins[i]);
			s.put("bomb", bombs[i]);
			s.put("record", last[i]);
			s.put("name", u.name);
			s.put("img", u.img);
			s.put("ip", u.ip);
			s.put("last_victory", u.id == lastWinner ? 1 : 0);
			data.put("uid" + (i + 1), s);
		}
		if (room.finished) {
			recordHistory(room);
		}
		return data;
	}

	/** One hand's score per seat: the winner takes the losers' cards left, bombs pay on top. */
	int[] handRecord(Room room, Hand hand) {
		int[] record = new int[3];
		int w = room.seatOf(hand.winner) - 1;
		for (int i = 0; i < room.players(); i++) {
			if (i == w || room.seats[i] == 0) {
				continue;
			}
			int left = hand.left.getOrDefault(room.seats[i], CARDS);
			int pay = left <= 1 ? 0 : left == CARDS ? 2 * CARDS : left;
			record[i] -= pay;
			if (w >= 0) {
				record[w] += pay;
			}
		}
		int gain = room.mode == 1 ? 10 : 20;
		for (int bomber : hand.bombs) {
			int b = room.seatOf(bomber) - 1;
			if (b < 0) {
				continue;
			}
			record[b] += gain;
			for (int i = 0; i < room.players(); i++) {
				if (i != b && room.seats[i] != 0) {
					record[i] -= 10;
				}
			}
		}
		return record;
	}

	private final Map<Integer, Map<String, Object>> history = new HashMap<>();

	private void recordHistory(Room room) {
		if (history.containsKey(room.id)) {
			return;
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("room_key", room.key);
		row.put("insert_time", room.created);
		List<Object> children = new ArrayList<>();
		int[] total = new int[3];
		for (Map.Entry<Integer, Hand> e : room.hands.entrySet()) {
			if (e.getValue().winner == 0) {
				continue;
			}
			int[] record = handRecord(room, e.getValue());
			Map<String, Object> child = new LinkedHashMap<>();
			child.put("game_number", e.getKey());
			for (int i = 0; i < 3; i++) {
				child.put("record" + (i + 1), record[i]);
				total[i] += record[i];
			}
			children.add(child);
		}
		for (int i = 0; i < 3; i++) {
			User u = users.get(room.seats[i]);
			row.put("uid" + (i + 1), room.seats[i]);
			row.put("name" + (i + 1), u == null ? "" : u.name);
			row.put("comulative" + (i + 1), total[i]);
		}
		row.put("data", children);
		history.put(room.id, row);
	}

	private Map<String, Object> history(User me, int page, int size) {
		List<Map<String, Object>> mine = new ArrayList<>();
		List<Integer> ids = new ArrayList<>(history.keySet());
		Collections.sort(ids, Collections.reverseOrder());
		for (int id : ids) {
			Room room = rooms.get(id);
			if (room.seatOf(me.id) != 0) {
				Map<String, Object> row = new LinkedHashMap<>(history.get(id));
				row.put("seat", room.seatOf(me.id));
				row.put("uid", me.id);
				mine.add(row);
			}
		}
		int from = (Math.max(1, page) - 1) * size;
		if (from >= mine.size()) {
			return fail(mine.isEmpty() ? "没有历史战绩" : "没有更多数据");
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("totalPage", (mine.size() + size - 1) / size);
		data.put("data", mine.subList(from, Math.min(mine.size(), from + size)));
		return ok(null, data);
	}

	/** The WeChat web API: a code names its account; the user is derived from it. */
	private Map<String, Object> wechat(String path, Map<String, String> p) {
		Map<String, Object> r = new LinkedHashMap<>();
		// The real WeChat endpoint also checks the appid, secret and grant_type parameters and
		// accepts each code only once and for a short time; this stub ignores those parameters,
		// accepts any code with text before its last dash as often as it is sent, and takes the
		// account name from that text.
		if (path.endsWith("/oauth2/access_token")) {
			String code = p.getOrDefault("code", "");
			int dash = code.lastIndexOf('-');
			if (dash <= 0) {
				r.put("errcode", 40029);
				r.put("errmsg", "invalid code");
				return r;
			}
			String account = code.substring(0, dash);
			// The token here is built from the account name and never expires, whereas real WeChat
			// tokens are opaque values that lapse after expires_in seconds.
			r.put("access_token", "token-" + account);
			r.put("expires_in", 7200);
			r.put("openid", "wx_" + account);
			return r;
		}
		String openid = p.getOrDefault("openid", "");
		// Only the match between this token and the openid is checked here. The real service looks
		// the token up on its own side and refuses it once it has expired.
		if (!p.getOrDefault("access_token", "").equals("token-" + openid.replaceFirst("^wx_", ""))) {
			r.put("errcode", 40014);
			r.put("errmsg", "invalid access_token");
			return r;
		}
		r.put("openid", openid);
		r.put("nickname", openid.replaceFirst("^wx_", ""));
		// Every account gets sex 1 and a nickname equal to its account name. Real WeChat returns
		// the user's own profile values instead.
		r.put("sex", 1);
		// The picture URL points back at this server's /head/ path, which answers any name with a
		// generated coloured square, not at WeChat's image host.
		r.put("headimgurl", base + "/head/" + openid + ".png");
		return r;
	}

	private static byte[] headImage(String path) throws IOException {
		BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
		g.fillRect(0, 0, 96, 96);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// ---- envelope, forms and JSON

	private static Map<String, Object> ok(Map<String, Object> fields) {
		return ok(fields, null);
	}

	private static Map<String, Object> ok(Map<String, Object> fields, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", 1);
		r.put("msg", "成功");
		r.put("num", 0);
		if (fields != null) {
			r.putAll(fields);
		}
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	private static Map<String, Object> fail(String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", 0);
		r.put("msg", msg);
		r.put("num", 0);
		return r;
	}

	private static int num(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(p.getOrDefault(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> p = new HashMap<>();
		if (raw == null || raw.isEmpty()) {
			return p;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A room message {"type":n,"content":"..."}: a flat object of one number and one string. */
	static Map<String, Object> parseMessage(String s) {
		Map<String, Object> m = new LinkedHashMap<>();
		if (s == null) {
			return m;
		}
		int t = s.indexOf("\"type\"");
		if (t >= 0) {
			int colon = s.indexOf(':', t);
			int end = colon + 1;
			while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == ' ' || s.charAt(end) == '-')) {
				end++;
			}
			m.put("type", Integer.parseInt(s.substring(colon + 1, end).trim()));
		}
		int c = s.indexOf("\"content\"");
		if (c >= 0) {
			int q = s.indexOf('"', s.indexOf(':', c) + 1);
			StringBuilder out = new StringBuilder();
			for (int i = q + 1; i < s.length() && s.charAt(i) != '"'; i++) {
				char ch = s.charAt(i);
				if (ch == '\\') {
					char esc = s.charAt(++i);
					switch (esc) {
					case 'n': out.append('\n'); break;
					case 'r': out.append('\r'); break;
					case 't': out.append('\t'); break;
					case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
					default: out.append(esc);
					}
				} else {
					out.append(ch);
				}
			}
			m.put("content", out.toString());
		}
		return m;
	}

	static String json(Object o) {
		if (o == null) {
			return "null";
		}
		if (o instanceof Number || o instanceof Boolean) {
			return o.toString();
		}
		if (o instanceof Map) {
			StringBuilder b = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(b.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
			}
			return b.append('}').toString();
		}
		if (o instanceof List) {
			StringBuilder b = new StringBuilder("[");
			for (Object v : (List<?>) o) {
				b.append(b.length() > 1 ? "," : "").append(json(v));
			}
			return b.append(']').toString();
		}
		StringBuilder b = new StringBuilder("\"");
		for (char ch : o.toString().toCharArray()) {
			switch (ch) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (ch < 0x20) {
					b.append(String.format("\\u%04x", (int) ch));
				} else {
					b.append(ch);
				}
			}
		}
		return b.append('"').toString();
	}
}
