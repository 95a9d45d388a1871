// Stand-in for the maker's web endpoints that the app fetches from or posts to: the server list
// (serverip.txt), the client-IP lookup (ClientSearch/GetIp.aspx) and the error report
// (callcenter/SystemException.aspx). It listens on a loopback port and is reached as the JVM's HTTP
// proxy (http.proxyHost / http.proxyPort), so no URL in the app changes and no address the app
// names is ever dialled.
package engine.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpStandIn {
    private HttpStandIn() {
    }

    private static HttpServer server;

    /**
     * Starts the stand-in (once) and points the JVM's HTTP proxy settings at it. Returns its port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new Handler());
            server.setExecutor(null);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private static final class Handler implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            int status = 200;
            String body;
            if (path.endsWith("/serverip.txt") && "GET".equals(method)) {
                synchronized (World.LOCK) {
                    body = World.serverList();
                }
            } else if (path.endsWith("/ClientSearch/GetIp.aspx") && "GET".equals(method)) {
                // the address this request came from
                body = ex.getRemoteAddress().getAddress().getHostAddress();
            } else if (path.endsWith("/callcenter/SystemException.aspx") && "POST".equals(method)) {
                Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
                String question = form.get("sQuestion");
                if (question != null && question.length() > 0) {
                    World.report(form);
                    body = "Success";
                } else {
                    body = "Failure";
                }
            } else {
                status = 404;
                body = "Not Found";
            }
            byte[] bytes = body.getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return new String(out.toByteArray(), "UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.length() == 0)
                continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }
}
