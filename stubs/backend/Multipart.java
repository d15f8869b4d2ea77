// Backend stand-in for the app's own server (a test/run host, not the real server).
// Multipart: reads a multipart/form-data body (app.BaseRequest's uploads, e.g. cam-orders): text parts
// become parameters, a file part becomes its name's parameter holding the file's bytes in Base64.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Multipart {
    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> into) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            into.put(m.group(1), head.contains("filename=") ? Base64.getEncoder().encodeToString(bytes)
                    : new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
