// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter.idp.authn;

/**
 * The body is empty here; the SDK class carries policy flags.
 */
public class AuthnPolicy {
}
