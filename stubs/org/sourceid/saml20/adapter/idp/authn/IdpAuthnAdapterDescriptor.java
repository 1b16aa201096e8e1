// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter.idp.authn;

import java.util.Set;
import org.sourceid.saml20.adapter.gui.AdapterConfigurationGuiDescriptor;

public class IdpAuthnAdapterDescriptor {
	public final String type;
	public final Set<String> attributeContract;
	public final AdapterConfigurationGuiDescriptor guiDescriptor;

	/**
	 * The constructor ignores adapter, option1 and option2; the SDK class keeps them.
	 */
	public IdpAuthnAdapterDescriptor(Object adapter, String type, Set<String> attributeContract,
			boolean option1, AdapterConfigurationGuiDescriptor guiDescriptor, boolean option2) {
		this.type = type;
		this.attributeContract = attributeContract;
		this.guiDescriptor = guiDescriptor;
	}
}
