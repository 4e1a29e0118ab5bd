// Stand-in for the app's servers: one in-process HTTP(S) server for every host the app calls, reached through the JVM's proxy settings.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Two MockWebServers on 127.0.0.1: a plain HTTP proxy (requests arrive as "GET http://host/path") and an HTTPS
 * tunnel proxy (CONNECT host:443, then TLS with a certificate for every https host the app names, signed by a CA
 * of our own that the trust store named in javax.net.ssl.trustStore holds). Both hand every request to one
 * dispatcher: /api/ paths go to {@link Api}; images, pages, the APK and the Qiniu upload are answered here.
 */
public final class Backend {

    static final String[] HTTPS_HOSTS = {"www.app.example", "www.server.example", "www.decor-platform.example",
            "www.shop.example", "www.renovation.example", "www.decor-app.example", "uc.qbox.me", "up.qiniup.com"};
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static Backend instance;

    private final Api api = new Api();
    private final MockWebServer plain = new MockWebServer();
    private final MockWebServer tunnel = new MockWebServer();
    private File trustStore;

    /**
     * Starts the server once per class loader and (on every call, so that the latest caller's server is the one
     * reached) points this JVM's proxy and trust-store settings at it; returns it.
     */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend b = new Backend();
            try {
                b.open();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            instance = b;
        }
        instance.point();
        return instance;
    }

    /** Reloads the whole state from stubs/data.json (sessions, codes, trades and uploads included). */
    public synchronized void reset() {
        api.load();
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return api.smsCode(phone);
    }

    /** How many requests have arrived so far (a test waits until it stays still). */
    public int requestCount() {
        return plain.getRequestCount() + tunnel.getRequestCount();
    }

    /** The live state (layout of stubs/data.json; a new object after reset()); synchronize on this Backend to change it. */
    public JSONObject state() {
        return api.state;
    }

    private void open() throws Exception {
        SERVER_LOG.setLevel(Level.WARNING);
        api.load();
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("backend stand-in CA").build();
        HeldCertificate.Builder site = new HeldCertificate.Builder().signedBy(ca).commonName(HTTPS_HOSTS[0]);
        for (String host : HTTPS_HOSTS) site.addSubjectAlternativeName(host);
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(site.build(), ca.certificate()).build();

        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request).addHeader("Date", httpDate());
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        plain.setDispatcher(dispatcher);
        tunnel.setDispatcher(dispatcher);
        tunnel.useHttps(server.sslSocketFactory(), true);
        tunnel.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        plain.start(loopback, 0);
        tunnel.start(loopback, 0);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend-ca", ca.certificate());
        trustStore = File.createTempFile("backend-trust", ".p12");
        trustStore.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, "backend".toCharArray());
        }
    }

    private void point() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
    }

    private MockResponse answer(RecordedRequest r) {
        if ("CONNECT".equals(r.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        String target = r.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "https://" + r.getHeader("Host") + target : target);
        String path = url.encodedPath().toLowerCase(Locale.ROOT), type = r.getHeader("Content-Type");
        try {
            synchronized (this) {
                if (path.startsWith("/api/"))
                    return body(api.call(url, r.getBody().readUtf8()).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                if (path.equals("/v2/query")) return qiniu(api.zone());
                if (type != null && type.startsWith("multipart/form-data")) return qiniu(api.upload(r.getBody().readByteArray(), type));
                if (api.files.containsKey(url.encodedPath())) return body(api.files.get(url.encodedPath()), "image/png");
            }
            if (path.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return body(png(url.host() + path), "image/png");
            if (path.endsWith(".apk")) return body(apk(url.toString()), "application/vnd.android.package-archive");
            return body(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + url.host() + "</title></head><body><h1>"
                    + url.host() + "</h1><p>" + url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery())
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static MockResponse body(byte[] bytes, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private static MockResponse qiniu(JSONObject answer) {
        return body(JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8), "application/json")
                .setResponseCode(answer.containsKey("error") ? 401 : 200)
                .setHeader("X-Reqid", Long.toHexString(System.nanoTime()));
    }

    private static String httpDate() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /** A 160x100 PNG: a diagonal gradient whose colour follows the URL, so different images differ. */
    static byte[] png(String seed) throws Exception {
        int w = 160, h = 100, rgb = seed.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int shade = (x + y) * 96 / (w + h);
                    z.write(((rgb >> 16) & 0x9f) + shade);
                    z.write(((rgb >> 8) & 0x9f) + shade);
                    z.write((rgb & 0x9f) + shade);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The update package: 64 KiB of bytes derived from its URL (an installer would refuse it). */
    private static byte[] apk(String seed) {
        byte[] bytes = new byte[64 * 1024];
        new java.util.Random(seed.hashCode()).nextBytes(bytes);
        bytes[0] = 'P';
        bytes[1] = 'K';
        return bytes;
    }
}
