/*
 * Exercises starter's createTransaction and clearTransaction against a PortalServer whose reply is
 * set before each call. complete turns a resumable sub into a plain return value: it registers a
 * callback through Common.WaitFor and runs the host until the callback fires. The test then checks
 * the returned map or flag, the toast for an error number, and the request lines the portal
 * logged. The requests are checked in the order they were made, so requests().get(3) is the fourth
 * call.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import portalserver.PortalServer;

/** Card payment on the portal: starter.createTransaction and clearTransaction, as a pay screen waits for them. */
@RunWith(RobolectricTestRunner.class)
public class PortalPaymentTest {
	/** Wait For (sub) Complete (result): the value the resumable sub returns. */
	static Object complete(Host host, Common.ResumableSubWrapper rs) {
		// The marker string means that no result has come yet; a sub that completed with exactly
		// this string would keep await waiting until its minute runs out.
		Object[] out = { "not completed" };
		Common.WaitFor("complete", starter.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				out[0] = result[0];
			}
		}, rs);
		// The callback runs on the looper, so the host must keep running it until the value
		// changes.
		host.await(() -> !"not completed".equals(out[0]));
		return out[0];
	}

	@Test
	public void transactionIsCreatedAndCleared() throws Exception {
		// eAnimaID 77 becomes the path segment of every portal request.
		Host host = Host.start(Collections.singletonMap("eAnimaID", "77"));
		PortalServer portal = new PortalServer();
		starter._baseurl = portal.start();
		starter._currentuser = "Νίκος";

		portal.reply(200, "{\"message\":\"OK\",\"error_number\":0,\"redirect_url\":\"https://pay.example/x\",\"token\":\"T-1\"}");
		// The completed value is the raw map and is wrapped so its keys can be read.
		anywheresoftware.b4a.objects.collections.Map m = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.collections.Map(), complete(host, starter.createTransaction("12.50", " table 4 ")));
		assertEquals("T-1", m.Get("token"));
		assertEquals("https://pay.example/x", m.Get("redirect_url"));
		// The user name is UTF-8 percent-encoded, and the comment is trimmed before form encoding
		// turns its inner space into +, so " table 4 " is sent as "table+4".
		assertEquals("POST /transaction/77/ amount=12.50&user=%CE%9D%CE%AF%CE%BA%CE%BF%CF%82&comment=table+4", portal.requests().get(0));

		portal.reply(200, "{\"message\":\"Weird amount\",\"error_number\":2,\"redirect_url\":\"\",\"token\":\"\"}");
		// A non-zero error_number makes the call return null and show a toast.
		assertEquals(null, complete(host, starter.createTransaction("-1", "")));
		assertEquals("Άκυρο ποσό!", ShadowToast.getTextOfLatestToast());

		portal.reply(200, "<html>busy</html>");
		assertEquals("an answer that is not JSON fails as an error does", null, complete(host, starter.createTransaction("5", "")));

		portal.reply(200, "{}");
		assertEquals(true, complete(host, starter.clearTransaction("T-1")));
		// clearTransaction sends the token as the Remove query parameter with an empty body.
		assertEquals("POST /transaction/77/?Remove=T-1 ", portal.requests().get(3));
		portal.reply(404, "");
		// A 404 status makes clearTransaction return false.
		assertEquals("an unknown token fails", false, complete(host, starter.clearTransaction("T-9")));
		portal.stop();
	}
}
