// Stand-in for the game's server: a plain stand-in that lets the app run; not the real service.
// It listens on 127.0.0.1 port 80 (http) and 443 (https, with stubs/server/keystore.jks) and answers
// the JSON methods under /funtasyservice.svc/, the menu, schedule and challenge feeds, and pictures.
// The app reaches it through the host names in stubs/hosts (-Djdk.net.hosts.file).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServer {
	static final String HOST = "127.0.0.1";
	static GameState state;
	static boolean verbose = Boolean.getBoolean("stubs.server.verbose");

	private GameServer() {
	}

	/** Starts the server in this JVM unless something already answers on port 80 (for example the
	 * standalone server). Its threads are daemons, so they never keep the JVM alive. */
	public static synchronized void ensureRunning() {
		if (state != null || served(80)) return;
		try {
			start(base());
		} catch (Exception e) {
			throw new IllegalStateException("game server stand-in did not start", e);
		}
	}

	/** Puts the in-process server back to its seed data, as a fresh start would have it. */
	public static synchronized void reseed() throws Exception {
		if (state != null) state = new GameState(base().resolve("data"));
	}

	public static void main(String[] args) throws Exception {
		verbose = true;
		start(args.length > 0 ? Paths.get(args[0]) : base());
		System.out.println("game server stand-in on http://" + HOST + ":80 and https://" + HOST + ":443");
		Thread.currentThread().join();
	}

	static boolean served(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(HOST, port), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** stubs/server, found from -Dstubs.server.dir or the working directory upwards. */
	static Path base() {
		String dir = System.getProperty("stubs.server.dir");
		if (dir != null) return Paths.get(dir);
		for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
			if (Files.isDirectory(p.resolve("stubs/server/data"))) return p.resolve("stubs/server");
		throw new IllegalStateException("stubs/server/data not found from " + Paths.get("").toAbsolutePath());
	}

	static void start(Path base) throws Exception {
		state = new GameState(base.resolve("data"));
		char[] pass = "stubpass".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(base.resolve("keystore.jks").toFile())) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		// The JDK's TLS classes set themselves up from the security providers on first use. A
		// Robolectric sandbox puts Conscrypt first, with which that set-up fails, so it is done
		// here without Conscrypt.
		Provider conscrypt = Security.getProvider("Conscrypt");
		if (conscrypt != null) Security.removeProvider("Conscrypt");
		try {
			ssl.createSSLEngine();
		} finally {
			if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(HOST, 80), 50);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] {http, https}) {
			s.createContext("/", GameServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "game-server");
				t.setDaemon(true);
				return t;
			}));
		}
		// The servers' dispatcher threads take the daemon flag of the thread that starts them.
		Thread starter = new Thread(() -> {
			http.start();
			https.start();
		});
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (verbose) System.out.println(ex.getRequestMethod() + " " + host + ex.getRequestURI() + (text.isEmpty() ? "" : " " + text));
			int code = 200;
			String type = "text/plain; charset=utf-8", out = null;
			byte[] image = null;
			synchronized (state) {
				Matcher svc = Pattern.compile("/funtasyservice\\.svc/([A-Za-z]+)").matcher(path);
				Matcher challenges = Pattern.compile("/Challenges/([^/]*)/(Ongoing|Recent)Challenges\\.txt").matcher(path);
				if (svc.matches()) {
					out = Json.write(Json.of(svc.group(1) + "Result", state.call(svc.group(1), Json.map(Json.parse(text)))));
					type = "application/json; charset=utf-8";
				} else if (path.equals("/menus/Funtasy_Menus_New.txt")) {
					out = state.menuFile();
				} else if (path.matches("/schedules/(upcoming|ongoing|recent)schedules\\.txt")) {
					String which = path.substring(11, path.indexOf("schedules.txt"));
					out = state.scheduleFile(which.equals("ongoing") ? "live" : which.equals("recent") ? "finished" : "upcoming");
				} else if (challenges.matches()) {
					out = state.challengeFile(challenges.group(1), challenges.group(2).equals("Ongoing"));
				} else if (state.pictures.containsKey(path)) {
					image = state.pictures.get(path);
					type = "image/jpeg";
				} else if (path.matches(".*\\.(png|jpg|gif)") || path.endsWith("/picture")) {
					image = picture(host + path);
					type = "image/png";
				} else {
					code = 404;
					out = "Not found";
				}
			}
			send(ex, code, type, image != null ? image : out.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException | Error e) {
			e.printStackTrace();
			send(ex, 500, null, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
		if (type != null) ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** A placeholder picture: one solid shape whose colour comes from the address, a disc for
	 * people and a square for teams and everything else. */
	static byte[] picture(String address) throws IOException {
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.getHSBColor((address.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f));
		if (address.contains("/players/") || address.contains("/users/") || address.endsWith("/picture")) g.fillOval(4, 4, 88, 88);
		else g.fillRect(8, 8, 80, 80);
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}
}
