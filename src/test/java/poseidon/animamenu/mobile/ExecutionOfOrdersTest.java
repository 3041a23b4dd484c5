package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import orderingserver.OrderingServer;

/** Execution of orders: main's control sends GetEkkremeis; the replies of GetEkkremeis2, ExecParag and ExecParagAll refresh or close the screen. */
@RunWith(RobolectricTestRunner.class)
public class ExecutionOfOrdersTest {
	static final String R = String.valueOf((char) 15), F = String.valueOf((char) 5);

	/** The texts a reply screen's list shows, joined by "|". */
	static String shown(anywheresoftware.b4a.objects.PanelWrapper p) {
		ViewGroup g = (ViewGroup) p.getObject();
		String s = "";
		for (int i = 0; i < g.getChildCount(); i++)
			s += (i > 0 ? "|" : "") + ((TextView) g.getChildAt(i)).getText();
		return s;
	}

	/** Sends a command through communicate as the program's screens do, and lets the stand-in answer. */
	static void send(Host host, String command) {
		Common.CallSubDelayed2(main.processBA, communicate.getObject(), "SendwbCommand", command);
		settle(host);
	}

	/** Clicks a control and waits (bounded) until the stand-in's reply has been handled. */
	static void click(Host host, anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		host.click(v);
		settle(host);
	}

	static void settle(Host host) {
		host.run(500);
		for (int i = 0; i < 300 && communicate.currentStatus == communicate._status_working; i++)
			host.run(100);
		host.run(1000);
	}

	@Test
	public void pendingOrdersOpenRefreshAndClose() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetEkkremeis", "");
		Host host = Host.start(server);
		click(host, ((main) host.current())._btnexec);
		assertEquals("Δεν βρέθηκαν παραγγελίες για εκτέλεση!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());

		server.reply("GetEkkremeis", "12" + F + "Table 4" + R + "13" + F + "Table 7");
		click(host, ((main) host.current())._btnexec);
		actshowekkr screen = (actshowekkr) host.current();
		assertEquals("12\nTable 4|13\nTable 7", shown(screen._listpanel));
		assertEquals(true, starter._ekkropen);

		server.reply("GetEkkremeis2", "13" + F + "Table 7");
		send(host, "GetEkkremeis2");
		assertSame(screen, host.current());
		assertEquals("13\nTable 7", shown(screen._listpanel));

		server.reply("ExecParag", "14" + F + "Table 9");
		send(host, "ExecParag");
		assertEquals("14\nTable 9", shown(screen._listpanel));
		server.reply("ExecParag", "-1");
		send(host, "ExecParag");
		assertEquals("Πρόβλημα στην εκτέλεση της παραγγελίας!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());
		assertEquals(false, starter._ekkropen);

		click(host, ((main) host.current())._btnexec);
		assertEquals(actshowekkr.class, host.current().getClass());
		server.reply("ExecParagAll", "ok");
		send(host, "ExecParagAll");
		assertEquals(main.class, host.current().getClass());
		server.stop();
	}
}
