/*
 * Starts one in-process Jetty server whose only handler is AdapterHost wrapping
 * BarclaysAuthnAdaptor, then drives it with raw HTTP requests through a LocalConnector and checks
 * status lines, headers and bodies. Setup order matters: the endpoint properties are set before
 * AdapterHost reads them, and standard output is swapped out only while its constructor prints the
 * configuration screen.
 */
package com.cyterex.pf.idp.adaptor;

import static org.junit.Assert.assertTrue;

import com.pingidentity.server.AdapterHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.junit.BeforeClass;
import org.junit.Test;

public class BarclaysAuthnAdaptorTest {
	private static final ByteArrayOutputStream screen = new ByteArrayOutputStream();
	private static LocalConnector connector;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("auth_ep1", "http://ep1/login?client_id=c1");
		System.setProperty("auth_ep2", "http://ep2/otp");
		PrintStream out = System.out;
		// The screen field keeps only what the AdapterHost constructor prints; the old stream is
		// restored right after construction.
		System.setOut(new PrintStream(screen));
		Server server = new Server();
		server.setHandler(new AdapterHost(BarclaysAuthnAdaptor.class.getName()));
		System.setOut(out);
		connector = new LocalConnector(server);
		server.addConnector(connector);
		server.start();
	}

	private static void assertAnswer(String path, String... parts) throws Exception {
		// HTTP/1.0 needs no Host header, and the empty line ends the request.
		assertContains(connector.getResponse("GET " + path + " HTTP/1.0\r\n\r\n"), parts);
	}

	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text, text.contains(part));
		}
	}

	@Test
	public void screenShowsTypeFieldsAndContract() {
		assertContains(screen.toString(), "Barclays Authentication Adapter: Set the authentication endpoints",
				"auth_ep1: Enter the authentication enpoint one", "auth_ep2: Enter", "username", "auth_type");
	}

	@Test
	public void signOnRedirectsToConfiguredEndpoint() throws Exception {
		// The ep1 value already has a query, so resumeUrl is joined with '&'; ep2 has none and
		// gets '?'.
		assertAnswer("/sso", " 302 ", "Location: http://ep1/login?client_id=c1&resumeUrl=%2Fresume%2Fsso");
		assertAnswer("/sso?acr=OTP", "Location: http://ep2/otp?resumeUrl=%2Fresume%2Fsso");
	}

	@Test
	public void resumeAnswersWithUserOrRefuses() throws Exception {
		assertAnswer("/resume/sso?username=alice", " 200 ", "username=alice", "auth_type=UserPassword");
		assertAnswer("/resume/sso?username=%20", " 401 ");
	}

	@Test
	public void logoutAnswersTrue() throws Exception {
		assertAnswer("/logout", "\r\n\r\ntrue");
	}
}
