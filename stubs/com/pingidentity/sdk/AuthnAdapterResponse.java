// Stand-in for the PingFederate SDK.
package com.pingidentity.sdk;

import java.util.Map;

public class AuthnAdapterResponse {
	/**
	 * This stub has only SUCCESS and FAILURE; the SDK enum also has IN_PROGRESS.
	 */
	public enum AUTHN_STATUS { SUCCESS, FAILURE }

	private Map<String, Object> attributeMap;
	private AUTHN_STATUS authnStatus;

	public Map<String, Object> getAttributeMap() {
		return attributeMap;
	}

	public void setAttributeMap(Map<String, Object> attributeMap) {
		this.attributeMap = attributeMap;
	}

	public AUTHN_STATUS getAuthnStatus() {
		return authnStatus;
	}

	public void setAuthnStatus(AUTHN_STATUS authnStatus) {
		this.authnStatus = authnStatus;
	}
}
