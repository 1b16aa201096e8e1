// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter.conf;

import java.util.Map;

/**
 * This stub holds text fields only, without tables.
 */
public class Configuration {
	private final Map<String, String> fieldValues;

	public Configuration(Map<String, String> fieldValues) {
		this.fieldValues = fieldValues;
	}

	public String getFieldValue(String name) {
		return fieldValues.get(name);
	}
}
