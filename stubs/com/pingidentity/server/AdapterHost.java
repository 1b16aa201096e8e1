// Stand-in for the PingFederate server: loads one adapter, shows its screen, configures it and calls it.
package com.pingidentity.server;

import static com.pingidentity.sdk.AuthnAdapterResponse.AUTHN_STATUS.*;

import com.pingidentity.sdk.AuthnAdapterResponse;
import com.pingidentity.sdk.IdpAuthenticationAdapterV2;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.sourceid.saml20.adapter.AuthnAdapterException;
import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.gui.TextFieldDescriptor;
import org.sourceid.saml20.adapter.idp.authn.IdpAuthnAdapterDescriptor;

public class AdapterHost extends AbstractHandler {
	private final IdpAuthenticationAdapterV2 adapter;

	public AdapterHost(String adapterClass) throws ReflectiveOperationException {
		adapter = (IdpAuthenticationAdapterV2) Class.forName(adapterClass).getConstructor().newInstance();
		IdpAuthnAdapterDescriptor descriptor = adapter.getAdapterDescriptor();
		System.out.println(descriptor.type + ": " + descriptor.guiDescriptor.description);
		Map<String, String> values = new HashMap<>();
		for (TextFieldDescriptor field : descriptor.guiDescriptor.fields) {
			System.out.println("  " + field.name + ": " + field.description);
			values.put(field.name, System.getProperty(field.name));
		}
		System.out.println("Attribute contract: " + descriptor.attributeContract);
		// Field values come from system properties, with null for unset ones; PingFederate takes
		// them from its administrative configuration.
		adapter.configure(new Configuration(values));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Integer.getInteger("port", 8080));
		server.setHandler(new AdapterHost(args[0]));
		server.start();
		server.join();
	}

	@Override
	public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse resp)
			throws IOException {
		Map<String, Object> in = new HashMap<>();
		// The resume path is fixed here, whereas PingFederate passes a per-transaction path under
		// this key.
		in.put("com.pingidentity.adapter.input.parameter.resume.path", "/resume/sso");
		base.setHandled(target.matches("/logout|(/resume)?/sso"));
		try {
			if (target.equals("/logout")) {
				// The identifiers map is always empty here, rather than holding the session's
				// identifiers.
				resp.getWriter().print(adapter.logoutAuthN(new HashMap<>(), req, resp, "/logout"));
			} else if (base.isHandled()) {
				AuthnAdapterResponse answer = adapter.lookupAuthN(req, resp, in);
				if (answer.getAuthnStatus() == SUCCESS) {
					resp.getWriter().print(answer.getAttributeMap());
				} else if (answer.getAuthnStatus() == FAILURE) {
					resp.sendError(401);
				}
			}
		} catch (AuthnAdapterException e) {
			throw new IOException(e);
		}
	}
}
