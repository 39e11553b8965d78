package example.updates;

// STAND-IN: a small replacement of the updates server https://updates.example/, which can't be had here.
// The tests and the start put it in place once per JVM through a URLStreamHandlerFactory for https;
// any other https host is passed on to the JDK's own handler untouched.
// It serves versions/alert-version.txt and versions/alert-text.txt from the values the run sets (404 for one left off), and
// HOF/hof_update.php: it undoes the key of the Encryption parameter, splits its ten-digit fields, checks the
// first against ((points + scores) % 101 + 1) * 1000 + 70, keeps the record it accepts and answers "ok".

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdatesServer extends URLStreamHandler implements URLStreamHandlerFactory {

    private static UpdatesServer installed;

    private final URL passOn;
    private volatile String alertVersion = "0";
    private volatile String alertText = "";
    /** Accepted Hall of Fame records: points|scores|times|ranks|flags|stats|dates|name and comment */
    public final List<String> hallOfFame = Collections.synchronizedList(new ArrayList<String>());

    private UpdatesServer(URL passOn) {
        this.passOn = passOn;
    }

    public static synchronized UpdatesServer install() throws IOException {
        if (installed == null) {
            // made before the factory is set, this URL keeps the JDK's own https handler
            installed = new UpdatesServer(new URL("https://localhost/"));
            URL.setURLStreamHandlerFactory(installed);
        }
        return installed;
    }

    /** A null leaves that file off the server, which then answers 404 for it. */
    public void setAlert(Integer version, String text) {
        alertVersion = version == null ? null : "" + version;
        alertText = text;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return "https".equals(protocol) ? this : null;
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        if (!"updates.example".equals(u.getHost())) {
            return new URL(passOn, u.toExternalForm()).openConnection();
        }
        String answer = null;
        if ("/versions/alert-version.txt".equals(u.getPath())) answer = alertVersion;
        if ("/versions/alert-text.txt".equals(u.getPath())) answer = alertText;
        if ("/HOF/hof_update.php".equals(u.getPath())) answer = updateHallOfFame(parameter(u.getQuery(), "Encryption"));
        if (answer == null) throw new FileNotFoundException(u.toExternalForm());
        final byte[] body = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        return new URLConnection(u) {
            @Override
            public void connect() {
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(body);
            }
        };
    }

    private String parameter(String query, String name) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }

    private String updateHallOfFame(String encrypted) {
        // the key swaps 0-9 with 9-0, a-z with Z-A and A-Z with z-a: applied again it undoes itself
        StringBuilder data = new StringBuilder();
        for (char c : encrypted.toCharArray()) {
            if (c >= '0' && c <= '9') c = (char) ('9' - (c - '0'));
            else if (c >= 'a' && c <= 'z') c = (char) ('Z' - (c - 'a'));
            else if (c >= 'A' && c <= 'Z') c = (char) ('z' - (c - 'A'));
            data.append(c);
        }
        // check, points, scores, times, ranks, flags, stats, dates, constant: ten digits each, then name and comment
        long[] fields = new long[9];
        for (int n = 0; n < fields.length; ++n) {
            if (data.length() < (n + 1) * 10) return "refused: record too short";
            String field = data.substring(n * 10, (n + 1) * 10);
            if (!field.matches("[0-9]{10}")) return "refused: malformed field " + n;
            fields[n] = Long.parseLong(field);
        }
        if (fields[0] != ((fields[1] + fields[2]) % 101 + 1) * 1000 + 70) return "refused: check failed";
        hallOfFame.add(fields[1] + "|" + fields[2] + "|" + fields[3] + "|" + fields[4] + "|" + fields[5] + "|"
                + fields[6] + "|" + fields[7] + "|" + data.substring(90));
        return "ok";
    }
}
