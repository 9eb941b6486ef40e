/*
 * Part of the stand-in for the assessment API server (see ApiServer), written for this project.
 * A minimal reader of application/x-www-form-urlencoded and multipart/form-data request bodies.
 */
package apistub;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FormData {

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

    private FormData() {
    }

    /** Each field becomes a string property. */
    static JsonObject urlEncoded(byte[] body) throws UnsupportedEncodingException {
        JsonObject fields = new JsonObject();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.addProperty(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    /**
     * A text part becomes a string property; a file part (one with a filename) becomes an object
     * holding its fileName and size in bytes.
     */
    static JsonObject multipart(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.indexOf('"', 1));
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);

        JsonObject fields = new JsonObject();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, HEADER_END, start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + HEADER_END.length;
            int dataEnd = indexOf(body, nextDelimiter, dataStart);

            Matcher name = NAME.matcher(headers);
            name.find();
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("fileName", fileName.group(1));
                file.addProperty("size", dataEnd - dataStart);
                fields.add(name.group(1), file);
            } else {
                fields.addProperty(name.group(1), new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = dataEnd + 2;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
