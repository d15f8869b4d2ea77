/*
 * Builds a multipart/form-data body for a Volley request and hands the raw response to the
 * listener. getBodyContentType and getBody share one boundary per instance. getBody writes each
 * field from getParams, then each file from getFiles, then the closing delimiter. Subclasses
 * supply the parts by overriding those two methods.
 */
package app;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Volley multipart/form-data request: the form fields of getParams() and the file parts of
 * getFiles() (name -> FilePart) make the body; the listener gets the raw NetworkResponse.
 */
public class BaseRequest extends Request<NetworkResponse> {
    /**
     * Multipart lines end in CRLF, and an empty CRLF line separates a part's headers from its
     * content.
     */
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Fixed when the instance is built, so the header value and every delimiter written in getBody
     * use the same text.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public BaseRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** Form fields of the body; none by default. */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returning null skips the field loop in getBody; only the closing delimiter is then
        // written.
        return null;
    }

    /** File parts of the body, by form field name; none by default. */
    protected Map<String, FilePart> getFiles() {
        // Returning null skips the file loop in getBody.
        return null;
    }

    @Override
    public String getBodyContentType() {
        // The server finds the parts by this boundary, so it must stay the same value getBody
        // writes.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each field is written as a delimiter, its name header, a plain-text type, a
                    // blank line, the value and a CRLF.
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    // writeBytes keeps only the low byte of each char, so a key comes through
                    // unchanged only if its chars are below 256.
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    dos.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    // A null value is sent as an empty part; the value itself is encoded as UTF-8.
                    dos.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
                    dos.writeBytes(LINE_END);
                }
            }
            Map<String, FilePart> files = getFiles();
            if (files != null) {
                for (Map.Entry<String, FilePart> entry : files.entrySet()) {
                    FilePart part = entry.getValue();
                    dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
                    // This header goes through getBytes("UTF-8"), so a non-ASCII field name or
                    // file name keeps its characters.
                    dos.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.fileName + "\"" + LINE_END).getBytes("UTF-8"));
                    // A part with a null or empty mimeType gets no Content-Type line.
                    if (part.mimeType != null && !part.mimeType.isEmpty()) {
                        dos.writeBytes("Content-Type: " + part.mimeType + LINE_END);
                    }
                    // This blank line ends the part headers before the raw file bytes.
                    dos.writeBytes(LINE_END);
                    dos.write(part.content);
                    dos.writeBytes(LINE_END);
                }
            }
            // The final delimiter adds a trailing "--"; with the boundary "apiclient-123" the line
            // is "--apiclient-123--".
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the stack trace is printed and null is returned as the body.
            return null;
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The response is passed on unchanged, with a cache entry parsed from its headers.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // With a null listener a successful response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** One file of the body. */
    public static class FilePart {
        public final String fileName;
        public final byte[] content;
        public final String mimeType;

        public FilePart(String fileName, byte[] content) {
            // Leaves mimeType null, so getBody writes no Content-Type line for this part.
            this(fileName, content, null);
        }

        public FilePart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }
    }
}
