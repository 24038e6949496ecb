// Server stand-in for the app's backend: a local HTTP proxy (plain requests and CONNECT + TLS) that routes by path.
package com.brisavel.stub.server;

import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Start with {@link #start()} (free port on 127.0.0.1; JVM proxy properties point at it), stop with {@link #stop()}.
 * Calling start() again while running reloads the state from data/*.json and keeps the port.
 */
public final class StubServer {
    static final String PASSWORD = "changeit";
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts"};
    private static final Map<String, String> savedProps = new LinkedHashMap<>();
    private static final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private static ServerSocket server;
    private static SSLContext tls;
    private static volatile State state;
    private static volatile Map<String, Route> routes;

    private StubServer() {
    }

    public static synchronized int start() {
        File dir = dir();
        State s = new State(new File(dir, "data"));
        Routes r = new Routes();
        for (Area a : Areas.all(s)) a.register(r);
        state = s;
        routes = r.map;
        if (server != null) return server.getLocalPort();
        try {
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                System.setProperty("javax.net.ssl.trustStore", new File(dir, "stub-trust.p12").getAbsolutePath());
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "stub-server.p12"))) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (Exception e) {
            throw new IllegalStateException("stub server cannot start", e);
        }
        int port = server.getLocalPort();
        for (String k : PROXY_KEYS) savedProps.put(k, System.getProperty(k));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        ServerSocket ss = server;
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    open.add(c);
                    Thread w = new Thread(() -> serve(c), "stub-server-conn");
                    w.setDaemon(true);
                    w.start();
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        }, "stub-server");
        t.setDaemon(true);
        t.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + port);
        return port;
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket c : open) close(c);
        open.clear();
        server = null;
        savedProps.forEach((k, v) -> {
            if (v == null) System.clearProperty(k);
            else System.setProperty(k, v);
        });
        savedProps.clear();
    }

    /** The state the answers are computed from (tables seeded from data/*.json). */
    public static State state() {
        return state;
    }

    /** Last SMS code the server sent to this phone (any purpose), or null: read from the server's own SMS log. */
    public static String lastSmsCode(String phone) {
        State s = state;
        if (s == null) return null;
        synchronized (s) {
            return Sms.last(s, phone, null);
        }
    }

    static File dir() {
        String p = System.getProperty("stub.server.dir");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server");
            if (new File(f, "data").isDirectory()) return f;
        }
        throw new IllegalStateException("stubs/server not found from " + System.getProperty("user.dir") + " (set -Dstub.server.dir)");
    }

    private static void serve(Socket c) {
        Socket ssl = null;
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String tunnelHost = null;
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                if (rl.length < 3) return;
                Map<String, String> headers = readHeaders(in);
                if (rl[0].equalsIgnoreCase("CONNECT") && tunnelHost == null) {
                    tunnelHost = rl[1].contains(":") ? rl[1].substring(0, rl[1].lastIndexOf(':')) : rl[1];
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(c, tunnelHost, c.getPort(), true);
                    ssl = t;
                    t.setUseClientMode(false);
                    open.add(t);
                    try {
                        t.startHandshake();
                    } catch (IOException e) {
                        System.out.println("[stub-server] TLS handshake for " + tunnelHost + " failed (is javax.net.ssl.trustStore set?): " + e);
                        return;
                    }
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    continue;
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                String target = rl[1], host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
                int sep = target.indexOf("://");
                if (sep > 0) {
                    int slash = target.indexOf('/', sep + 3);
                    host = target.substring(sep + 3, slash < 0 ? target.length() : slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                if (host.contains(":")) host = host.substring(0, host.lastIndexOf(':'));
                Request req = new Request(rl[0].toUpperCase(), host, target, headers, body);
                answer(req, out);
                if ("close".equalsIgnoreCase(headers.get("connection")) || rl[2].equals("HTTP/1.0")) return;
            }
        } catch (IOException ignored) {
        } finally {
            for (Socket k : new Socket[]{ssl, c}) {
                if (k == null) continue;
                open.remove(k);
                close(k);
            }
        }
    }

    private static void answer(Request req, OutputStream out) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] bytes;
        Route route = routes.get(req.path);
        Object res = null;
        if (route == null) {
            status = 404;
            System.out.println("[stub-server] 404 no route for " + req.method + " " + req.path + " (host " + req.host + ")");
        } else {
            try {
                synchronized (state) {
                    res = route.handle(req);
                }
            } catch (Exception e) {
                status = 500;
                System.out.println("[stub-server] 500 in " + req.path + ": " + e);
                e.printStackTrace(System.out);
            }
        }
        if (res instanceof byte[] b) {
            bytes = b;
            type = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : "application/octet-stream";
        } else if (res instanceof String s) {
            bytes = s.getBytes(StandardCharsets.UTF_8);
            if (!s.startsWith("{") && !s.startsWith("[")) type = "text/html;charset=UTF-8";
        } else if (res != null) {
            bytes = JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = Ajax.fail(status == 404 ? "Not Found: " + req.path : "Server Error").toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Server Error")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
            int i = l.indexOf(':');
            if (i > 0) h.put(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim());
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
            readHeaders(in);
        } else if (h.containsKey("content-length")) {
            b.write(in.readNBytes(Integer.parseInt(h.get("content-length"))));
        }
        return b.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) return sb.length() == 0 ? null : sb.toString();
            if (ch != '\r') sb.append((char) ch);
        }
        return sb.toString();
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Collects the routes of every area; a path may be claimed once. */
    public static final class Routes {
        final Map<String, Route> map = new LinkedHashMap<>();

        public void on(String path, Route route) {
            if (map.put(path, route) != null) throw new IllegalStateException("route registered twice: " + path);
        }
    }
}
