/*
 * Stand-in for the museum's servers, which can't be had here:
 *  - the API at http://server.example:8095/otherwebapi/ (GetOtherProjectsExhibitSourceByTrackname),
 *    answered as XML from a table for each request;
 *  - the file hosts https://assets.example/ and https://blobstore.example/, which send files from
 *    a folder.
 * It runs as its own process on 127.0.0.1; the app's JVM reaches it through a hosts file and a
 * trust store (stubs/hosts, stubs/standin.p12), with no change to the app's code:
 *   java stubs/server/MuseumServer.java <store folder> <key store .p12> <password>
 * The store folder holds sources.tsv (projects_id, trackname, sourcename, sourcedesc, content_file,
 * cover_image, modify_time; tab-separated, one header line) and files/, the files that
 * content_file and cover_image name. It prints "ready" once both ports listen.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MuseumServer {
    private static final String[] COLUMNS = {"projects_id", "trackname", "sourcename", "sourcedesc",
            "content_file", "cover_image", "modify_time"};

    public static void main(String[] args) throws Exception {
        Path store = Path.of(args[0]);
        Path files = store.resolve("files").toAbsolutePath().normalize();

        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 8095), 0);
        api.createContext("/otherwebapi/api/OtherProjectsExhibit/GetOtherProjectsExhibitSourceByTrackname",
                exchange -> send(exchange, 200, "application/xml; charset=utf-8",
                        sources(store.resolve("sources.tsv"), query(exchange)).getBytes(StandardCharsets.UTF_8)));
        api.setExecutor(Executors.newCachedThreadPool());
        api.start();

        HttpsServer fileHost = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        fileHost.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[1], args[2].toCharArray())));
        fileHost.createContext("/", exchange -> {
            Path file = files.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        fileHost.setExecutor(Executors.newCachedThreadPool());
        fileHost.start();
        System.out.println("ready");
    }

    /** The rows whose projects_id and trackname match the query, in table order, as XML. */
    static String sources(Path table, Map<String, String> query) throws IOException {
        StringBuilder xml = new StringBuilder("<ArrayOfOtherProjectsExhibitSourceModel>");
        List<String> lines = Files.readAllLines(table, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            if (cells.length < COLUMNS.length || !cells[0].equals(query.get("projects_id"))
                    || !cells[1].equals(query.get("trackname"))) {
                continue;
            }
            xml.append("<OtherProjectsExhibitSourceModel>");
            for (int i = 0; i < COLUMNS.length; i++) {
                xml.append('<').append(COLUMNS[i]).append('>').append(escape(cells[i]))
                        .append("</").append(COLUMNS[i]).append('>');
            }
            xml.append("</OtherProjectsExhibitSourceModel>");
        }
        return xml.append("</ArrayOfOtherProjectsExhibitSourceModel>").toString();
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static SSLContext sslContext(String keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }
}
