/*
 * Small blocking HTTP helpers. Both entry points open a connection with the given method,
 * optionally write a form body, then read the whole response into memory and decode it as UTF-8.
 * The connection is disconnected after reading, even when reading throws. Each call blocks until
 * the full body arrives, so it must not run on Android's main thread.
 */
package com.pelronia.trafficquery.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HttpURLConnection requests that return the response body as UTF-8 text. A server that
 * cannot be reached throws IOException.
 */
public class HttpUtil {
	/**
	 * Sends a GET with no body; any query parameters must already be in path.
	 */
	public static String HttpURLConnectionDoGet(String path) throws IOException {
		return read(open(path, "GET"));
	}

	/**
	 * Sends params form-encoded (UTF-8) in the body of the given method, such as "POST".
	 */
	public static String net(String path, Map<String, String> params, String method) throws IOException {
		// Example: a map {"a": "1 2", "b": "x"} becomes a=1+2&b=x. Pair order follows the map's
		// iteration order, and an empty map sends an empty body.
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = open(path, method);
		// Output must be enabled before getOutputStream, which opens the request.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		// Closing the stream completes the body before the response is read.
		out.close();
		return read(connection);
	}

	private static HttpURLConnection open(String path, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
		connection.setRequestMethod(method);
		return connection;
	}

	private static String read(HttpURLConnection connection) throws IOException {
		// HttpURLConnection throws IOException here for error statuses (4xx and 5xx), so such
		// responses reach the caller as exceptions, not text.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4 KB chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
