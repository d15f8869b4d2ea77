// Backend stand-in for the app's own server (a test/run host, not the real server).
// Routing sends every http/https URL the JVM opens to the stand-in: scheme://host[:port]/path?query
// becomes <baseUrl>/<host>/path?query, opened with the JDK's default http handler.
package backend;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class Routing {
    private static URL base;
    private static boolean installed;

    private Routing() {
    }

    /**
     * Installs the rewriting handlers once per JVM; later calls only move the target to baseUrl. The
     * target lives in the system property backend.url, so it holds across class loaders (Robolectric
     * loads this class once per sandbox, while the JVM has one handler factory).
     */
    public static synchronized void install(String baseUrl) {
        String b = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        System.setProperty("backend.url", b);
        if (installed || System.getProperty("backend.routing") != null) {
            return;
        }
        try {
            // Made before the factory exists, so it keeps the JDK's default http handler.
            base = new URL(b + "/");
        } catch (IOException e) {
            throw new IllegalArgumentException("bad backend url: " + baseUrl, e);
        }
        URL.setURLStreamHandlerFactory(protocol -> {
            if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
                return new Handler("https".equalsIgnoreCase(protocol) ? 443 : 80);
            }
            return null;
        });
        installed = true;
        System.setProperty("backend.routing", "installed");
    }

    /** Installs only when the system property backend.url or the env var BACKEND_URL is set. */
    public static void installFromSetting() {
        String url = System.getProperty("backend.url");
        if (url == null || url.isBlank()) {
            url = System.getenv("BACKEND_URL");
        }
        if (url != null && !url.isBlank()) {
            install(url.trim());
        }
    }

    public static synchronized boolean isInstalled() {
        return installed;
    }

    /** The URL the stand-in serves for an original URL (also usable without installing). */
    static URL rewrite(URL u) throws IOException {
        String file = u.getFile();
        if (file == null || file.isEmpty()) {
            file = "/";
        }
        // An absolute spec of the same protocol keeps the default handler of base.
        URL target = new URL(base, System.getProperty("backend.url") + "/");
        if (isBase(u, target)) {
            return new URL(base, target.getProtocol() + "://" + target.getAuthority() + encode(file));
        }
        String host = u.getHost() == null ? "" : u.getHost().toLowerCase();
        return new URL(base, target.getProtocol() + "://" + target.getAuthority() + "/" + host + encode(file));
    }

    private static boolean isBase(URL u, URL target) {
        int port = u.getPort() == -1 ? u.getDefaultPort() : u.getPort();
        int basePort = target.getPort() == -1 ? target.getDefaultPort() : target.getPort();
        return "http".equalsIgnoreCase(u.getProtocol())
                && target.getHost().equalsIgnoreCase(u.getHost()) && port == basePort;
    }

    /**
     * Percent-encodes characters a request line cannot carry (the app builds URLs such as
     * "...&amp; pincode=..." with spaces, and puts raw JSON in query values). '%' is kept, as
     * the app's URLs are otherwise already encoded.
     */
    static String encode(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        byte[] bytes = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (byte x : bytes) {
            int c = x & 0xff;
            boolean ok = c > 32 && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0;
            if (ok) {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    static final class Handler extends URLStreamHandler {
        private final int defaultPort;

        Handler(int defaultPort) {
            this.defaultPort = defaultPort;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return rewrite(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return rewrite(u).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }
    }
}
