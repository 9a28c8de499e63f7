/*
 * Stand-in for the game's own server at http://app-server.example/ (port 80), which cannot be had.
 * Written from the client's callers (async/AsyncTask*, the parser in AsyncTaskHttp, CounterAsyncTask).
 * It holds accounts in memory, answers every path with the JSON the
 * client parses, computed from what it holds, and records each request for tests.
 * Tests: GameServer.start() (port 80 of the address that stubs/hosts gives app-server.example, once per JVM), reset() between tests; main() runs it alone.
 */
package com.zennodex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer implements HttpHandler {
	/** What the server keeps per account; each list is kept in the client's own format (as utils/UpdateDataFormat writes it and AsyncTaskHttp reads it). */
	public static class Account {
		public String email, password;
		public String fish = "0,1,0,0;1,1,0,0;", prop = "", bg = "", aqua = "0,1;", gold = "1000", feed = "10,0,0,0", ver = "0";
		public long mBoxTime, tvBoxTime, netOpen = 1, netXp, netWhere, netTime, matingType = -1, matingTime;
		public int[] rewardDay = new int[10];
		public long rewardLastDay;
		public boolean rewardPopup;
	}

	/** One request as received: its path and its form fields. */
	public static class Call {
		public final String path;
		public final Map<String, String> form;

		Call(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}

		@Override
		public String toString() {
			return path + " " + form;
		}
	}

	public static final String BASE = "/3DOceanSecond/mobile/";
	private static GameServer instance;

	/** Seconds added to the wall clock, so tests can move time forward. */
	public volatile long clockOffset;
	public final Map<String, Account> accounts = new ConcurrentHashMap<>();
	public final List<Call> calls = new CopyOnWriteArrayList<>();
	/** New passwords sent by sendPassword.php, by e-mail. */
	public final Map<String, String> mails = new ConcurrentHashMap<>();
	/** TV codes unlocked by setPurchase.php. */
	public final Set<String> paidTvCodes = ConcurrentHashMap.newKeySet();
	/** Pages, e.g. "updateFish.php", that answer a signed-in account as if it were unknown, so the request fails. */
	public final Set<String> failing = ConcurrentHashMap.newKeySet();
	private final Random random = new Random();
	private HttpServer http;

	public static GameServer start() {
		return start(80);
	}

	/** Starts the server once per JVM on the address of app-server.example; later calls return the running one. */
	public static synchronized GameServer start(int port) {
		if (instance == null) {
			GameServer s = new GameServer();
			try {
				s.http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("app-server.example"), port), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			s.http.createContext("/", s);
			s.http.start();
			instance = s;
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.http.stop(0);
			instance = null;
		}
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}

	/** Forgets all accounts, requests, mails, purchases and failing pages, and the clock offset. */
	public synchronized void reset() {
		accounts.clear();
		calls.clear();
		mails.clear();
		paidTvCodes.clear();
		failing.clear();
		clockOffset = 0;
	}

	public long now() {
		return System.currentTimeMillis() / 1000 + clockOffset;
	}

	/** The requests whose path ends with suffix, e.g. "updateFish.php". */
	public List<Call> calls(String suffix) {
		List<Call> list = new ArrayList<>();
		for (Call c : calls)
			if (c.path.endsWith(suffix))
				list.add(c);
		return list;
	}

	public Account account(String email) {
		return accounts.get(email);
	}

	/** Creates an account as addUser.php does (written from AsyncTaskSignUp and the login that follows): two fish, aquarium 0, gold, feed; no background, as the client keeps none from its sign-up. */
	public synchronized Account signUp(String email, String password) {
		Account a = new Account();
		a.email = email;
		a.password = password;
		a.rewardDay[0] = 1;
		a.rewardLastDay = now() / 86400;
		accounts.put(email, a);
		return a;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = new LinkedHashMap<>();
		for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (!kv.isEmpty())
				form.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
		calls.add(new Call(path, form));
		String reply;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		synchronized (this) {
			try {
				if (path.equals("/APP_ANALYSIS/AquaTV_day_counter.php")) {
					reply = "OK\r\n";
					type = "text/plain; charset=UTF-8";
				} else if (path.equals("/AquaTV_Ocean/setPurchase.php")) {
					reply = setPurchase(form.get("tv_code"), form.get("pass_code"));
				} else if (path.startsWith(BASE)) {
					reply = answer(path.substring(BASE.length()), form);
				} else {
					reply = null;
				}
			} catch (RuntimeException e) { // a missing or malformed field
				reply = e.toString();
				status = 500;
			}
		}
		if (reply == null) {
			reply = "";
			status = 404;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** Builds a JSON object from name/value pairs; numbers stay numbers, everything else is a string. */
	static String json(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			sb.append(i == 0 ? "\"" : ",\"").append(kv[i]).append("\":");
			if (kv[i + 1] instanceof Number)
				sb.append(kv[i + 1]);
			else
				sb.append('"').append(String.valueOf(kv[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append('}').toString();
	}

	private static String state(String s) {
		return json("state", s);
	}

	private String answer(String name, Map<String, String> f) {
		String email = f.get("email");
		Account a = email == null ? null : accounts.get(email);
		long now = now();
		switch (name) {
		case "addUser.php":
			if (accounts.containsKey(email))
				return state("EXIST");
			a = signUp(email, f.get("password"));
			return json("state", "NEW", "fish", a.fish, "prop", a.prop, "bg", a.bg, "aqua", a.aqua, "gold", a.gold, "feed", a.feed, "m_boxtime", "" + a.mBoxTime,
					"reward_day", rewardDay(a), "reward_start_time", 0, "reward_check_time", 0, "c_time", "" + now, "fish_net_open", "" + a.netOpen,
					"fish_net_xp", "" + a.netXp, "fish_net_where", "" + a.netWhere, "fish_net_time", "" + a.netTime);
		case "getUserInfo.php":
			if (a == null)
				return state("NONE");
			if (!a.password.equals(f.get("password")))
				return state("PASSWORD_ERROR");
			attend(a);
			return json("state", "EXIST", "fish", a.fish, "prop", a.prop, "bg", a.bg, "aqua", a.aqua, "gold", a.gold, "feed", a.feed, "m_boxtime", "" + a.mBoxTime,
					"reward_day", rewardDay(a), "reward_start_time", 0, "reward_check_time", 0, "c_time", "" + now, "fish_net_open", "" + a.netOpen,
					"fish_net_xp", "" + a.netXp, "fish_net_where", "" + a.netWhere, "fish_net_time", "" + a.netTime, "mating_type", "" + a.matingType,
					"mating_time", "" + a.matingTime);
		case "isEmail.php":
			return state(a == null ? "NONE" : "EXIST");
		case "getCurTime.php":
			return json("state", "SUCCESS", "c_time", "" + now);
		case "changeEmail.php": {
			Account from = accounts.get(f.get("from_email"));
			String to = f.get("to_email");
			if (from == null)
				return state("NONE");
			if (accounts.containsKey(to) && accounts.get(to) != from)
				return state("EXIST");
			accounts.remove(from.email);
			from.email = to;
			from.password = f.get("to_password");
			accounts.put(to, from);
			return state("UPDATE_SUCCESS");
		}
		case "getTVInfo.php":
			return state("NONE");
		}
		if (a == null || failing.contains(name))
			return state("NONE");
		switch (name) {
		case "updateFish.php":
			a.fish = f.get("fish");
			return state("UPDATE_SUCCESS");
		case "updateProp.php":
			a.prop = f.get("prop");
			return state("UPDATE_SUCCESS");
		case "updateBg.php":
			a.bg = f.get("bg");
			return state("UPDATE_SUCCESS");
		case "updateAqua.php":
			a.aqua = f.get("aqua");
			return state("UPDATE_SUCCESS");
		case "updateGold.php":
			if (Long.parseLong(f.get("gold")) < 0)
				return state("FAIL_DB_UPDATE");
			a.gold = f.get("gold");
			return state("UPDATE_SUCCESS");
		case "updateFeed.php":
			a.feed = f.get("feed");
			return state("UPDATE_SUCCESS");
		case "updatePurchase.php":
			return state("UPDATE_PURCHASE");
		case "updateSyncFish.php":
			a.fish = f.get("mobile_fish");
			return state("UPDATE_SUCCESS");
		case "updateSyncProp.php":
			a.prop = f.get("mobile_prop");
			return state("UPDATE_SUCCESS");
		case "changePassword.php":
			a.password = f.get("password");
			return state("UPDATE_SUCCESS");
		case "sendPassword.php":
			a.password = String.format("%06d", random.nextInt(1000000));
			mails.put(a.email, a.password);
			return state("NEW_PASSWORD_CHANGE");
		case "setMBoxTime.php":
			a.mBoxTime = now;
			return json("state", "UPDATE_SUCCESS", "m_boxtime", "" + now);
		case "setTvBoxTime.php":
			a.tvBoxTime = now;
			return json("state", "UPDATE_SUCCESS", "tv_boxtime", "" + now);
		case "getBoxTime.php": {
			int popup = a.rewardPopup ? 1 : 0;
			a.rewardPopup = false;
			return json("state", "EXIT", "m_boxtime", "" + a.mBoxTime, "c_time", "" + now, "reward_day", rewardDay(a), "reward_popup", "" + popup);
		}
		case "handleFishNet.php":
			return fishNet(a, f.get("rw_type"), f.get("net_type"), Long.parseLong(f.get("net_data")), now);
		case "setMating.php":
			a.matingType = Long.parseLong(f.get("mating_type"));
			a.matingTime = a.matingType < 0 ? 0 : now;
			return state("SUCCESS");
		case "getMating.php":
			return json("state", "SUCCESS", "mating_time", a.matingType + "," + a.matingTime + "," + now);
		case "setVersion.php":
			a.ver = f.get("ver");
			return state("UPDATE_SUCCESS");
		case "getVersion.php":
			return json("state", "SUCCESS", "ver", a.ver);
		}
		return null;
	}

	/** rw_type w stores the value (time: now); r answers it, time as "itime,now" (as AsyncTaskHttp reads fish_net_data). */
	private String fishNet(Account a, String rw, String type, long data, long now) {
		boolean write = "w".equals(rw);
		switch (type) {
		case "open":
			if (write)
				a.netOpen = data;
			return write ? state("UPDATE_SUCCESS") : json("state", "open", "open", "" + a.netOpen);
		case "xp":
			if (write)
				a.netXp = data;
			return write ? state("UPDATE_SUCCESS") : json("state", "xp", "xp", "" + a.netXp);
		case "where":
			if (write)
				a.netWhere = data;
			return write ? state("UPDATE_SUCCESS") : json("state", "where", "where", "" + a.netWhere);
		case "time":
			if (write)
				a.netTime = now;
			return write ? state("UPDATE_SUCCESS") : json("state", "time", "fish_net_data", a.netTime + "," + now);
		}
		return state("FAIL");
	}

	/** The check the client computes: pass_code = (tv_code & 0x34F23F13) + 1. */
	private String setPurchase(String tvCode, String passCode) {
		long code;
		try {
			code = Integer.parseInt(tvCode);
		} catch (NumberFormatException e) {
			return state("NOT_EXIST_TV_CODE");
		}
		if (!String.valueOf((code & 0x34F23F13) + 1).equals(passCode))
			return state("HACKING_EXIST_TV_CODE");
		paidTvCodes.add(tvCode);
		return state("SUCCESS");
	}

	/** A login on a new day counts one more attendance day (a week at most, then anew) and raises the popup once. */
	private void attend(Account a) {
		long day = now() / 86400;
		if (day == a.rewardLastDay)
			return;
		int count = 0;
		while (count < 10 && a.rewardDay[count] != 0)
			count++;
		count = day == a.rewardLastDay + 1 && count < 7 ? count + 1 : 1;
		for (int i = 0; i < 10; i++)
			a.rewardDay[i] = i < count ? 1 : 0;
		a.rewardLastDay = day;
		a.rewardPopup = true;
	}

	private static String rewardDay(Account a) {
		StringBuilder sb = new StringBuilder();
		for (int d : a.rewardDay)
			sb.append(sb.length() == 0 ? "" : ",").append(d);
		return sb.toString();
	}
}
