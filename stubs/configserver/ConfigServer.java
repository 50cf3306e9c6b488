// Stand-in for the config server that Merge.tryUpdateOrderAndTimes asks (the maker's server is not
// served): it answers every GET with the order and budgets in the file it is given, read afresh.
// java stubs/configserver/ConfigServer.java FILE [PORT]   (port 8399 by default, on 127.0.0.1)
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    public static HttpServer start(Path file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8399;
        start(Path.of(args[0]), port);
        System.out.println("config server on http://127.0.0.1:" + port + "/ serving " + args[0]);
    }
}
