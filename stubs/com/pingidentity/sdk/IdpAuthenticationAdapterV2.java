// Stand-in for the PingFederate SDK.
package com.pingidentity.sdk;

import java.io.IOException;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.sourceid.saml20.adapter.AuthnAdapterException;
import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.idp.authn.IdpAuthnAdapterDescriptor;

/**
 * Declares four adapter calls with no behavior: descriptor, configuration, login lookup and
 * logout.
 */
public interface IdpAuthenticationAdapterV2 {
	IdpAuthnAdapterDescriptor getAdapterDescriptor();

	void configure(Configuration configuration);

	AuthnAdapterResponse lookupAuthN(HttpServletRequest req, HttpServletResponse resp, Map<String, Object> inParameters)
			throws AuthnAdapterException, IOException;

	boolean logoutAuthN(Map identifiers, HttpServletRequest req, HttpServletResponse resp, String resumePath)
			throws AuthnAdapterException, IOException;
}
