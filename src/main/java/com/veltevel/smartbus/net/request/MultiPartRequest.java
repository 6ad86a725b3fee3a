/*
 * Request whose body is multipart/form-data, built by hand from text fields and files, all
 * separated by a fixed boundary. Text parts come first, then file parts, each in the order they
 * were added. A closing delimiter follows. The whole body, file contents included, is assembled in
 * memory on each getBody call, and the response goes through DataRequest.
 */
package com.veltevel.smartbus.net.request;

import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 以 multipart/form-data 提交文本参数和文件的请求，返回的JSON同 DataRequest 解析
 */
public abstract class MultiPartRequest<T> extends DataRequest<T> {
    private static final String BOUNDARY = "----SmartBusFormBoundary";
    private static final String LINE_END = "\r\n";

    /**
     * LinkedHashMap keeps parts in the order added. Adding the same name again replaces the
     * earlier value without adding a second part.
     */
    private Map<String, String> mStringParams = new LinkedHashMap<>();
    private Map<String, String> mFiles = new LinkedHashMap<>();

    public MultiPartRequest(int method, String url, DataResponseListener<T> listener) {
        // The parent gets no body argument, because getBody below builds the body instead.
        super(method, url, null, listener);
    }

    public void addStringParam(String name, String value) {
        mStringParams.put(name, value);
    }

    public void addFile(String name, String filePath) {
        mFiles.put(name, filePath);
    }

    @Override
    public String getBodyContentType() {
        // Must carry the same BOUNDARY used between the parts, or the server cannot split the
        // body.
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : mStringParams.entrySet()) {
                if (entry.getValue() == null) {
                    // A null value is skipped entirely, so no empty part is sent for that name.
                    continue;
                }
                // One text part looks like --BOUNDARY, the Content-Disposition header, an empty
                // line, the value and then CRLF.
                write(bos, "--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                        + entry.getValue() + LINE_END);
            }
            for (Map.Entry<String, String> entry : mFiles.entrySet()) {
                File file = new File(entry.getValue());
                write(bos, "--" + BOUNDARY + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                // Each file is copied into the in-memory buffer in 8192-byte chunks, so a large
                // file takes the same amount of memory here.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                write(bos, LINE_END);
            }
            // The closing delimiter is the boundary with a trailing "--", which ends the form.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // On an IOException, such as a missing file, the error is logged and the bytes written
            // so far are still returned.
            VolleyLog.e("multipart body error: %s", e.getMessage());
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(PROTOCOL_CHARSET));
    }
}
