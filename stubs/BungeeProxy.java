// Plain stand-in for the BungeeCord proxy: loads the jars in target/, plays players' lines.
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeProxy {
	final ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
	final PluginManager manager;

	BungeeProxy() {
		when(proxy.getLogger()).thenReturn(Logger.getGlobal());
		when(proxy.getPlayers()).thenReturn(new ArrayList<>());
		when(proxy.getTranslation(anyString(), any(Object[].class))).thenAnswer(i -> i.getArgument(0));
		ProxyServer.setInstance(proxy);
		manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		manager.detectPlugins(new File("target"));
		manager.loadPlugins();
		manager.enablePlugins();
	}

	ProxiedPlayer join(String name, String server, boolean use) {
		ProxiedPlayer p = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
		when(p.getName()).thenReturn(name);
		// Only midatec.use is configured; any other permission check on these Mockito players
		// returns false.
		when(p.hasPermission("midatec.use")).thenReturn(use);
		when(p.getServer().getInfo().getName()).thenReturn(server);
		doAnswer(i -> {
			System.out.println(name + " < " + ChatColor.stripColor(i.getArgument(0)));
			return null;
		}).when(p).sendMessage(anyString());
		when(proxy.getPlayer(name)).thenReturn(p);
		proxy.getPlayers().add(p);
		return p;
	}

	void type(ProxiedPlayer p, String text) {
		ChatEvent e = manager.callEvent(new ChatEvent(p, p.getServer(), text));
		// Rather than forwarding to a backend server, uncancelled chat and commands no plugin
		// handles are printed as "server < name: text".
		if (!e.isCancelled() && !(e.isCommand() && manager.dispatchCommand(p, text.substring(1)))) {
			System.out.println(p.getServer().getInfo().getName() + " < " + p.getName() + ": " + text);
		}
	}

	public static void main(String[] args) {
		BungeeProxy bungee = new BungeeProxy();
		for (String arg : args) {
			String[] line = arg.split(": ", 2), player = line[0].replace("+", "").split("@");
			if (line.length == 2) {
				bungee.type(bungee.proxy.getPlayer(line[0]), line[1]);
			} else {
				bungee.join(player[0], player[1], arg.endsWith("+"));
			}
		}
		bungee.manager.getPlugins().forEach(plugin -> plugin.onDisable());
	}
}
