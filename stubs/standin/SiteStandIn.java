package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the federation's web site (www.sportsfed.example) and the banner host
 * (mobile.appmaker.example), which can't be had here. It serves a folder on 127.0.0.1:
 * /json.php?Type=N answers with the folder's json-N.json, any other path with the file at that
 * path, and 404 where there is no such file. The JVM's http.proxyHost and http.proxyPort point the
 * app's URLs at it.
 */
public class SiteStandIn {

    private static final Pattern TYPE = Pattern.compile("(?:^|&)Type=([^&]*)");

    public static HttpServer start(final File folder) throws IOException {
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getQuery();
                if (path.equals("/json.php") && query != null) {
                    Matcher type = TYPE.matcher(query);
                    path = type.find() ? "/json-" + type.group(1) + ".json" : path;
                }
                File file = new File(folder, path);
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
