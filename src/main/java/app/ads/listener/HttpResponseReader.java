/*
 * Wraps an HttpURLConnection so a caller can turn a reply outside the 2xx range into readable text
 * and then release the connection with try-with-resources. getErrorMessage reads the status and
 * the error body, and close disconnects.
 */
package app.ads.listener;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.logging.Logger2;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Builds a description of a failed request including the error body.
     * @return null for a 2xx response, otherwise the failure description.
     */
    public final String getErrorMessage() {
        HttpURLConnection connection = this.connection;
        boolean isSuccess = false;
        try {
            // Integer division by 100 keeps only the status class, so 200 and 204 both give 2
            // while 404 gives 4. If reading the status throws, the request counts as failed.
            if (connection.getResponseCode() / 100 == 2) {
                isSuccess = true;
            }
        } catch (IOException ignored) {
        }
        if (isSuccess) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ");
            sb.append(connection.getURL());
            sb.append(". Failed with ");
            sb.append(connection.getResponseCode());
            sb.append("\n");
            // getErrorStream can return null when the server sent no error body, so only the URL
            // and status line are returned.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errorBuilder = new StringBuilder();
            try {
                while (true) {
                    String line = br.readLine();
                    if (line != null) {
                        errorBuilder.append(line);
                        errorBuilder.append('\n');
                    } else {
                        break;
                    }
                }
            } finally {
                // The reader is closed in finally so the error stream is released even when
                // readLine throws, and a failure while closing is ignored.
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
            return sb.append(errorBuilder.toString()).toString();
        } catch (IOException e) {
            Logger2.error("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
