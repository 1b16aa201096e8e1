/*
 * Authenticates a user in two passes through one request handler. On the first call, the
 * three-argument lookupAuthN redirects the browser to one of two configured endpoints. The acr
 * parameter picks the endpoint, and the resume path travels with it as resumeUrl. When the browser
 * returns to the resume path, the same method reads the username parameter and reports success
 * with username and auth_type attributes, or failure if the username is blank. configure supplies
 * the endpoints, so it must run before any redirect is built.
 */
package com.cyterex.pf.idp.adaptor;

import com.pingidentity.sdk.AuthnAdapterResponse;
import com.pingidentity.sdk.IdpAuthenticationAdapterV2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.sourceid.common.Util;
import org.sourceid.saml20.adapter.AuthnAdapterException;
import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.gui.AdapterConfigurationGuiDescriptor;
import org.sourceid.saml20.adapter.gui.TextFieldDescriptor;
import org.sourceid.saml20.adapter.idp.authn.AuthnPolicy;
import org.sourceid.saml20.adapter.idp.authn.IdpAuthnAdapterDescriptor;

public class BarclaysAuthnAdaptor implements IdpAuthenticationAdapterV2 {

	private final Log log = LogFactory.getLog(this.getClass());

	/**
	 * These are the attribute names in the adapter contract, and lookupAuthN fills exactly these
	 * two keys on success.
	 */
	private static final String USERNAME = "username";
	private static final String AUTH_TYPE = "auth_type";
	/**
	 * The GUI descriptor and configure share these field keys, so renaming a key on one side alone
	 * makes configure read null.
	 */
	private static final String AUTH_EP1 = "auth_ep1";
	private static final String AUTH_EP2 = "auth_ep2";

	private final IdpAuthnAdapterDescriptor descriptor;

	/**
	 * Only configure sets these, and every first-pass redirect reads them, so they stay null until
	 * configure runs.
	 */
	private String auth_ep1;
	private String auth_ep2;

	/**
	 * Builds the descriptor once, with two text fields for the endpoint URLs and a contract of
	 * username and auth_type.
	 */
	public BarclaysAuthnAdaptor() {

		TextFieldDescriptor auth_ep1_td = new TextFieldDescriptor(AUTH_EP1,
				"Enter the authentication enpoint one URL prefixed with client id");
		TextFieldDescriptor auth_ep2_td = new TextFieldDescriptor(AUTH_EP2,
				"Enter the authentication enpoint two URL prefixed with client id");

		AdapterConfigurationGuiDescriptor guiDescriptor = new AdapterConfigurationGuiDescriptor(
				"Set the authentication endpoints for OIDC clients");

		guiDescriptor.addField(auth_ep1_td);
		guiDescriptor.addField(auth_ep2_td);

		Set<String> contract = new HashSet<>();
		contract.add(USERNAME);
		contract.add(AUTH_TYPE);

		descriptor = new IdpAuthnAdapterDescriptor(this, "Barclays Authentication Adapter", contract, false,
				guiDescriptor, false);
	}

	public IdpAuthnAdapterDescriptor getAdapterDescriptor() {
		return descriptor;
	}

	public Map<String, Object> getAdapterInfo() {
		return null;
	}

	/**
	 * Replaces both endpoint values on each call, and the next redirect uses the new ones.
	 */
	public void configure(final Configuration configuration) {

		this.auth_ep1 = configuration.getFieldValue(AUTH_EP1);
		this.auth_ep2 = configuration.getFieldValue(AUTH_EP2);

	}

	/**
	 * This overload always throws, so only the three-argument lookupAuthN below does any work.
	 */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public Map lookupAuthN(HttpServletRequest req, HttpServletResponse resp, String partnerSpEntityId,
			AuthnPolicy authnPolicy, String resumePath) throws AuthnAdapterException, IOException {
		throw new UnsupportedOperationException();
	}

	/**
	 * The adapter keeps no session state of its own, so logout always reports success without
	 * touching the request or response.
	 */
	public boolean logoutAuthN(Map identifiers, HttpServletRequest req, HttpServletResponse resp, String resumePath)
			throws AuthnAdapterException, IOException {
		return true;
	}

	public AuthnAdapterResponse lookupAuthN(HttpServletRequest req, HttpServletResponse response,
			Map<String, Object> inParameters) throws AuthnAdapterException, IOException {

		AuthnAdapterResponse authnAdapterResponse = new AuthnAdapterResponse();

	    printRequest(req,inParameters);
		// The SDK supplies the resume path in inParameters under this key, and it marks where the
		// browser comes back.
		String resumeUrl = (String) inParameters.get("com.pingidentity.adapter.input.parameter.resume.path");
		Map<String, String> dataForAuthenticator = new HashMap<String, String>();
		dataForAuthenticator.put("resumeUrl", resumeUrl);
		System.out.println("Barclays authentication adaptor :  resumeUrl " + resumeUrl);
		
		// Tells the two passes apart: a request URI such as /idp/resume/as/x ends with a resume
		// path of /resume/as/x, so it is the return trip.
		if (req.getRequestURI().endsWith(resumeUrl)) {
			String username = req.getParameter("username");
			System.out.println("Barclays authentication adaptor :  username " + username);
			// Blank covers null, empty and whitespace-only, so a missing username gives FAILURE.
			if (StringUtils.isNotBlank(username)) {
				HashMap<String, Object> attributes = new HashMap<String, Object>();
				attributes.put(USERNAME, username);
				attributes.put(AUTH_TYPE, "UserPassword");
				authnAdapterResponse.setAttributeMap(attributes);
				authnAdapterResponse.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.SUCCESS);
			} else {
				authnAdapterResponse.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
			}
		} else {
			// Only an acr of otp, in any case, selects auth_ep2, and any other value or a missing
			// acr falls through to auth_ep1.
			String acrParam = req.getParameter("acr");
			if (acrParam != null && acrParam.equalsIgnoreCase("otp")) {
				System.out.println("Barclays authentication adaptor :  auth_ep2 "
						+ Util.appendQueryParams(auth_ep2, dataForAuthenticator));
				response.sendRedirect(Util.appendQueryParams(auth_ep2, dataForAuthenticator));
			} else {
				System.out.println("Barclays authentication adaptor :  auth_ep1 "
						+ Util.appendQueryParams(auth_ep1, dataForAuthenticator));
				response.sendRedirect(Util.appendQueryParams(auth_ep1, dataForAuthenticator));
			}
		}
		// On the redirect path this method sets no status or attributes before returning the
		// response.
		return authnAdapterResponse;
	}
	
	/**
	 * Writes every input parameter, header, request parameter and request attribute to standard
	 * output, one line each.
	 */
	private void printRequest(HttpServletRequest req, Map<String, Object> inParameters) {
		//Print in parameters
		for (Map.Entry<String, Object> entry : inParameters.entrySet()) {
		    String key = entry.getKey();
		    Object value = entry.getValue();
		    System.out.println("Data for key "+key+" is"+value);
		}
		//Print headers
		Enumeration<String> headerNames = req.getHeaderNames();
		while (headerNames.hasMoreElements()) {
		  String headerName = headerNames.nextElement();
		  System.out.println("Header name "+headerName+" and value="+req.getHeader(headerName));
		}
		//Print request parameters
		Enumeration<String> e = req.getParameterNames();
		while (e.hasMoreElements()) {
		  String name = e.nextElement();
		  System.out.println("Parameter name "+name+" and value="+req.getParameter(name));
		}
        //Print request attributes
		Enumeration<String> attrs = req.getAttributeNames();
		while (attrs.hasMoreElements()) {
		  String name = attrs.nextElement();
		  System.out.println("Attribute name "+name+" and value="+req.getAttribute(name));
		}		
	}

}
