/*
 * Integration test that boots the plugin through BungeeProxy and checks what players and servers
 * receive, as captured from System.out. The proxy and output buffer are static, so players joined
 * in one test stay on the proxy for later tests.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MidaTecIT {
	static final BungeeProxy bungee = new BungeeProxy();
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Redirects stdout to the shared buffer and clears it first, so the result holds only what
	 * this one line printed, trimmed.
	 */
	String type(ProxiedPlayer p, String text) {
		System.setOut(new PrintStream(out, true));
		out.reset();
		bungee.type(p, text);
		return out.toString().trim();
	}

	@Test
	public void commandToggles() {
		ProxiedPlayer alice = bungee.join("alice", "lobby", true), carol = bungee.join("carol", "lobby", false);
		assertEquals("alice < [MidaTec] Global chat was Enable", type(alice, "/midatec"));
		assertEquals("alice < [MidaTec] Global chat was Disable", type(alice, "/midatec"));
		assertEquals("carol < no_permission", type(carol, "/midatec"));
	}

	@Test
	public void globalChat() {
		ProxiedPlayer dave = bungee.join("dave", "lobby", true);
		bungee.join("erin", "survival", true);
		bungee.join("frank", "lobby", false);
		type(dave, "/midatec");
		String global = type(dave, "hi");
		// Uses contains because alice, who has midatec.use, may also be joined from the other
		// test; frank lacks it, and the missing "lobby < dave" echo shows the chat line was
		// cancelled.
		assertTrue(global.contains("dave < [Global] [lobby] dave » hi\nerin < [Global] [lobby] dave » hi"));
		assertFalse(global.contains("frank") || global.contains("lobby < dave"));
		// Unknown commands still fall through to the server echo while global chat is on.
		assertEquals("lobby < dave: /spawn", type(dave, "/spawn"));
		type(dave, "/midatec");
		assertEquals("lobby < dave: yo", type(dave, "yo"));
	}
}
