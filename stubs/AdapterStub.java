/*
 * Stand-in for the adapter, which cannot be reached from here: HTTPS on localhost with stubs/adapter.p12,
 * POST /token gives a Bearer token for Basic KEY:SECRET, and GET /doanhnghiep?msdn=... with that token
 * gives the business's record from stubs/doanhnghiep.properties.
 * Run from the project's root: java stubs/AdapterStub.java PORT KEY SECRET
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdapterStub {
	public static void main(String[] args) throws Exception {
		HttpsServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Stand-in adapter listening on https://localhost:" + server.getAddress().getPort());
	}

	public static HttpsServer start(int port, String consumer_key, String consumer_secret) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/adapter.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		Properties records = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/doanhnghiep.properties"), StandardCharsets.UTF_8)) {
			records.load(in);
		}
		String basic = "Basic " + Base64.getEncoder().encodeToString((consumer_key + ":" + consumer_secret).getBytes(StandardCharsets.UTF_8));
		Set<String> issued = new HashSet<>();

		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/token", exchange -> {
			String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
			if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization")) || !"grant_type=client_credentials".equals(body)) {
				reply(exchange, 401, "");
				return;
			}
			String access_token = UUID.randomUUID().toString();
			// Unlike an OAuth 2.0 server, which stops accepting a token once expires_in has
			// passed, this stub keeps every issued token valid until the process ends, so a
			// client's expiry handling is never exercised here.
			issued.add("Bearer " + access_token);
			reply(exchange, 200, "{\"access_token\":\"" + access_token + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
		});
		server.createContext("/doanhnghiep", exchange -> {
			if (!issued.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
				reply(exchange, 401, "");
				return;
			}
			String query = exchange.getRequestURI().getQuery();
			String record = query != null && query.startsWith("msdn=") ? records.getProperty(query.substring(5), "") : "";
			reply(exchange, record.isEmpty() ? 404 : 200, record);
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
