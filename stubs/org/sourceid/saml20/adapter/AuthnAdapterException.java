// Stand-in for the PingFederate SDK.
package org.sourceid.saml20.adapter;

/**
 * This stub has only a no-argument constructor; the SDK class takes messages and causes.
 */
public class AuthnAdapterException extends Exception {
}
