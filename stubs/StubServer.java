// Stand-in for the three servers the library names (ip-api.com, adsconfig.example,
// crossapps.example), which can't be reached here. Serves 127.0.0.1, HTTP on port 80 and HTTPS on
// 443; stubs/hosts points those names here. Run it through stubs/with-server.sh.
// ip-api.com/json answers for the caller's address from <root>/ip-api.com/addresses.tsv; any other
// request gets the file <root>/<Host header><path>.
// Usage: java stubs/StubServer.java <root> <keystore.p12> <password>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static void main(String[] args) throws Exception {
        Path root = Path.of(args[0]);
        char[] pass = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        System.out.println("stub server: serving " + root + " on 127.0.0.1:80 and :443");
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        byte[] body = null;
        if (host.equals("ip-api.com") && path.equals("/json")) {
            body = lookUp(root.resolve("ip-api.com/addresses.tsv"), caller).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = root.resolve(host + path);
            if (Files.isRegularFile(file)) body = Files.readAllBytes(file);
        }
        System.out.println("stub server: " + exchange.getRequestMethod() + " " + host + path + " from " + caller
                + " -> " + (body == null ? 404 : 200));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** The ip-api.com answer for one address: its table line, or the failure the service gives. */
    private static String lookUp(Path table, String address) throws IOException {
        for (String line : Files.readAllLines(table)) {
            String[] f = line.split("\t");
            if (f.length == 4 && f[0].equals(address)) {
                // Only five fields are returned here, while ip-api.com's JSON answer also carries
                // region, coordinates, time zone and network-provider fields.
                return String.format("{\"status\":\"success\",\"country\":\"%s\",\"countryCode\":\"%s\","
                        + "\"city\":\"%s\",\"query\":\"%s\"}", f[1], f[2], f[3], address);
            }
        }
        // Every address missing from the table gets the private-range failure, whereas ip-api.com
        // gives that message only for private addresses and answers public ones from its own data.
        return "{\"status\":\"fail\",\"message\":\"private range\",\"query\":\"" + address + "\"}";
    }
}
