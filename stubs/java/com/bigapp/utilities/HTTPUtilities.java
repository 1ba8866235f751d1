// Stand-in for the outside utilities library's HTTP helper: a plain form POST.
package com.bigapp.utilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HTTPUtilities {

	/**
	 * Posts the fields url-encoded and returns the reply's body, or "" when the post fails.
	 */
	public static String HttpPostResponse(String url, Map<String, String> formData) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : formData.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; )
					reply.write(buffer, 0, n);
				return reply.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
