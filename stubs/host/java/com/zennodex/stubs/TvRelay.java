/*
 * Stand-in for the WebSocket relay at ws://aquarium-relay.example (port 80) and for the TV aquarium behind it,
 * neither of which can be had. Written from the client (utils/WebSocketManager, ActUIConnectTV, DialogConnectTVLock,
 * ActUITVBag, ActMoveFishToTV, ActFeedForTV, GLController).
 * It hosts the room of one stand-in TV (user_0) under the TV code it is given: one phone per TV (another gets
 * 202|1202), an unknown code gets 202|1201. As the TV it sends tv_info built from its own state and keeps that
 * state as the phone adds (answered with id_counter from 15), removes, moves and feeds. Its full flag is its
 * purchase state: 0 until the phone reports purchase_completed for its code. It records what each connection sent.
 * Tests: TvRelay.start(tvCode) (port 80 of the address the hosts file gives aquarium-relay.example, started once
 * per JVM, then emptied and set to that code).
 */
package com.zennodex.stubs;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class TvRelay extends WebSocketServer {
	private static TvRelay instance;

	public volatile String tvCode;
	/** The TV's purchase state, tv_info's last field. */
	public volatile int full;
	/** The TV's fish ("type,alive,where,accrue") and props ({type, x, y, z}, TV top-left coordinates) by TV id. */
	public final Map<Integer, String> fish = new ConcurrentSkipListMap<>();
	public final Map<Integer, int[]> props = new ConcurrentSkipListMap<>();
	public volatile int bg, fed, nextId = 15;
	/** The point the TV's fish chase ("x,y" of the last run_fish). */
	public volatile String chase;
	/** The phone in the TV's room. */
	public volatile WebSocket phone;
	/** What each connection sent, one list of messages (without '&') per connection, in order of connection. */
	public final List<List<String>> sent = new CopyOnWriteArrayList<>();
	private final Map<WebSocket, List<String>> byConn = new ConcurrentHashMap<>();

	private TvRelay(InetSocketAddress address) {
		super(address);
	}

	/** Starts the relay once per JVM, then empties it and hosts the TV under tvCode. */
	public static synchronized TvRelay start(String tvCode) {
		if (instance == null) {
			try {
				instance = new TvRelay(new InetSocketAddress(InetAddress.getByName("aquarium-relay.example"), 80));
			} catch (UnknownHostException e) {
				throw new UncheckedIOException(e);
			}
			instance.start();
		}
		instance.reset(tvCode);
		return instance;
	}

	/** Closes every connection and forgets the TV's state and the records. */
	public synchronized void reset(String tvCode) {
		for (WebSocket c : connections())
			c.close(1000);
		byConn.clear();
		sent.clear();
		fish.clear();
		props.clear();
		phone = null;
		chase = null;
		full = bg = fed = 0;
		nextId = 15;
		this.tvCode = tvCode;
	}

	/** The private payloads the connections sent to the TV, in order. */
	public List<String> payloads() {
		List<String> list = new ArrayList<>();
		for (List<String> conn : sent)
			for (String m : conn)
				if (m.startsWith("301|"))
					list.add(m.split("[|]", 4)[3]);
		return list;
	}

	/** Sends a payload from the TV to the phone. */
	public void toPhone(String payload) {
		phone.send("301|user_0|user_1|" + payload + "&");
	}

	public String tvInfo() {
		StringBuilder f = new StringBuilder(), p = new StringBuilder();
		for (Map.Entry<Integer, String> e : fish.entrySet())
			f.append(e.getValue()).append(',').append(e.getKey()).append(';');
		for (Map.Entry<Integer, int[]> e : props.entrySet()) {
			int[] v = e.getValue();
			p.append(v[0]).append(",2,0,").append(v[1]).append(',').append(v[2]).append(',').append(v[3]).append(',').append(e.getKey()).append(';');
		}
		return "tv_info$" + f + "$" + p + "$" + bg + "$0$" + tvCode + "$" + full;
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		List<String> list = new CopyOnWriteArrayList<>();
		byConn.put(conn, list);
		sent.add(list);
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String text) {
		List<String> list = byConn.get(conn);
		if (list == null)
			return;
		for (String m : text.split("&")) {
			list.add(m);
			String[] f = m.split("[|]");
			if (f[0].equals("102") && f.length > 1) {
				if (!f[1].equals(tvCode)) {
					conn.send("202|1201&");
				} else if (phone != null && phone.isOpen()) {
					conn.send("202|1202&");
				} else {
					phone = conn;
					conn.send("202|1000|user_1&");
					toPhone(tvInfo());
				}
			} else if (f[0].equals("301") && f.length > 3 && conn == phone) {
				fromPhone(f[3].replace(";", "").split(","));
			}
		}
	}

	private void fromPhone(String[] a) {
		int id;
		switch (a[0]) {
		case "add_fish":
			fish.put(id = nextId++, a[1] + ",2,0," + a[4]);
			toPhone("id_counter," + id);
			break;
		case "add_prop":
			props.put(id = nextId++, new int[] { Integer.parseInt(a[1]), Integer.parseInt(a[4]), Integer.parseInt(a[5]), Integer.parseInt(a[6]) });
			toPhone("id_counter," + id);
			break;
		case "del_fish":
			fish.remove(Integer.parseInt(a[1]));
			break;
		case "del_prop":
			props.remove(Integer.parseInt(a[1]));
			break;
		case "move_prop":
			int[] v = props.get(Integer.parseInt(a[1]));
			if (v != null) {
				v[1] = Integer.parseInt(a[2]);
				v[2] = Integer.parseInt(a[3]);
			}
			break;
		case "food":
			fed++;
			break;
		case "run_fish":
			chase = a[1] + "," + a[2];
			break;
		case "purchase_completed":
			if (a[1].equals(tvCode))
				full = 1;
			break;
		}
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		if (conn == phone)
			phone = null;
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
	}
}
