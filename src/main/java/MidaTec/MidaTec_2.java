/*
 * Lets players with midatec.use toggle global chat with /midatec, so their non-command chat is
 * cancelled locally and relayed to every online player holding that permission, tagged with the
 * sender's server name. The constructor registers this object as both command and listener, and
 * the toggled list is the state they share.
 */
package MidaTec;

import java.util.List;
import java.util.Vector;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class MidaTec_2 extends Command implements Listener {
	public MidaTecMain plugin;
	/**
	 * Keyed by player name; Vector synchronizes adds and removes made by the command and by chat
	 * events.
	 */
	public List<String> toggled = new Vector<>();

	public MidaTec_2(MidaTecMain main) {
		// The command needs midatec.use and has no aliases.
		super("midatec", "midatec.use", new String[]{});
		plugin = main;
		plugin.getProxy().getPluginManager().registerCommand(plugin, this);
		plugin.getProxy().getPluginManager().registerListener(plugin, this);
	}

	public void execute(CommandSender s, String[] args) {
		if (!toggled.contains(s.getName())) {
			toggled.add(s.getName());
			s.sendMessage("§7[§eMidaTec§7] Global chat was Enable");
		} else {
			toggled.remove(s.getName());
			s.sendMessage("§7[§eMidaTec§7] Global chat was Disable");
		}
	}

	@EventHandler
	public void onPlayerChat(ChatEvent e) {
		if ((!(e.getSender() instanceof ProxiedPlayer))) {
			return;
		}
		ProxiedPlayer s = (ProxiedPlayer) e.getSender();
		// Commands pass through untouched, and a toggled player who lacks the permission still
		// chats locally.
		if (toggled.contains(s.getName()) && !e.isCommand()) {
			if (s.hasPermission("midatec.use")) {
				// Replace the local message with a proxy-wide one sent to every permitted player
				e.setCancelled(true);
				for (ProxiedPlayer pl : plugin.getProxy().getPlayers()) {
					if ((pl instanceof ProxiedPlayer)) {
						if (pl.hasPermission("midatec.use")) {
							pl.sendMessage("§7[Global§7] §7[§6"
									+ s.getServer().getInfo().getName()
									+ "§7] §6" + s.getName() + " §7§l» §e"
									+ e.getMessage());
						}
					}
				}
			}

		}
	}
}
