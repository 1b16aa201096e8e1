// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter.gui;

/**
 * This stub has no default value or validators.
 */
public class TextFieldDescriptor {
	public final String name;
	public final String description;

	public TextFieldDescriptor(String name, String description) {
		this.name = name;
		this.description = description;
	}
}
