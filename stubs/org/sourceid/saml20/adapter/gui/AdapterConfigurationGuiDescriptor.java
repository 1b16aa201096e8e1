// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no tables or validators, unlike the SDK.
 */
public class AdapterConfigurationGuiDescriptor {
	public final String description;
	public final List<TextFieldDescriptor> fields = new ArrayList<>();

	public AdapterConfigurationGuiDescriptor(String description) {
		this.description = description;
	}

	public void addField(TextFieldDescriptor field) {
		fields.add(field);
	}
}
