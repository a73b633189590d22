/*
 * Stand-in for the weather server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves a JSON data file (an array of {"sql": "..."} rows), zlib-compressed as TempoDownload
 * reads it. The file is read again for each request.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.DeflaterOutputStream;

public class WeatherServer {

	private static final String PATH = "/Meteo/data/weatherdatav2.bin";

	private final HttpServer server;

	/** Starts serving dataFile on a free port of 127.0.0.1. */
	public WeatherServer(final String dataFile) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] data = Files.readAllBytes(Paths.get(dataFile));
				exchange.sendResponseHeaders(200, 0);
				try (OutputStream out = new DeflaterOutputStream(exchange.getResponseBody())) {
					out.write(data);
				}
			}
		});
		server.start();
	}

	/** The address to give the app's tempo.url setting. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}
}
