/*
 * Builds an HTTP GET or POST to one URL with form-encoded parameters and returns the reply body as
 * text. addParameter accumulates name=value pairs in one buffer; get appends them to the query and
 * post sends them as the body. Both go through send, which opens the connection, writes any body,
 * reads the whole reply and disconnects. The parameters are kept after a call, so repeated calls
 * resend them.
 */
package com.renvibex.utils.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP request with form parameters; get() and post() return the answer's body (UTF-8), or an empty
 * text when the request fails.
 */
public class AndroidRequest {

	private String url;
	private StringBuilder parameters = new StringBuilder();

	public AndroidRequest(String url) throws MalformedURLException {
		// Built only so that a bad address fails at once with MalformedURLException; the URL
		// object is then dropped.
		new URL(url);
		this.url = url;
	}

	public void addParameter(String name, String value) {
		try {
			if (parameters.length() > 0)
				parameters.append('&');
			parameters.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Parameters go in the query.
	 */
	public String get() {
		String address = url;
		if (parameters.length() > 0)
			address += (url.indexOf('?') < 0 ? "?" : "&") + parameters;
		return send(address, null);
	}

	/**
	 * Parameters go in an application/x-www-form-urlencoded body.
	 */
	public String post() {
		// An empty buffer still makes a POST with a zero-length body, since send only checks for
		// null.
		return send(url, parameters.toString());
	}

	private static String send(String address, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			if (body != null) {
				byte[] bytes = body.getBytes("UTF-8");
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Sends the byte count as Content-Length and streams the body without buffering
				// it.
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				out.write(bytes);
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				answer.write(buffer, 0, n);
			in.close();
			return answer.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException, including the one getInputStream throws for an HTTP error status,
			// yields the empty string, the same as an empty reply.
			return "";
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
