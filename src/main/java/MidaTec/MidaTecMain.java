package MidaTec;

import java.util.logging.Level;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;

public class MidaTecMain extends Plugin implements Listener {
	private static MidaTecMain instance;
	public static ServerInfo hub;
	public void onEnable(){
		// Set before MidaTec_2 is built so that getPlugin already returns this instance while it
		// registers.
		instance = this;
		getProxy().getLogger().log(Level.INFO, "MidaTec has not Enabled | Error!");
		new MidaTec_2(this);
		getProxy().getLogger().log(Level.INFO, "MidaTec is Enable!");
	}
	public void onDisable(){
		getProxy().getLogger().log(Level.INFO, "MidaTec is Disable!");
	}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static MidaTecMain getPlugin(){
		return instance;
	}

}
