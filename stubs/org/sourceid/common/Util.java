// Stand-in for the PingFederate SDK.
package org.sourceid.common;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Appends URL-encoded entries, using '?' first unless already present.
 */
public class Util {
	public static String appendQueryParams(String url, Map<String, String> params) {
		StringBuilder result = new StringBuilder(url);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			result.append(result.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), UTF_8))
					.append('=').append(URLEncoder.encode(entry.getValue(), UTF_8));
		}
		return result.toString();
	}
}
