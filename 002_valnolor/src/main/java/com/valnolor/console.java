/*
 * Keeps players from running server-control and information commands in chat, sending them a red
 * notice instead so the command is left to the console. On enable the class registers itself as an
 * event listener, and each player command then passes through onCommand. onCommand compares the
 * command's first word against fixed lists of names and cancels the event when the config flag for
 * that group is true or unset. The static plugin field is the shared handle the handler reads the
 * configuration through.
 */
package com.valnolor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class console extends JavaPlugin implements Listener {
	
	/**
	 * Set only in onEnable, so it is null until the server has enabled the plugin; onCommand reads
	 * every config flag through it.
	 */
	public static console plugin;
	
	public void onEnable() {
		plugin = this;
		System.out.println("[console] v1.0 has been enabled");
		// Registering this same instance as the listener is what makes onCommand run at all;
		// without it no command would be blocked.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable() {
		System.out.println("[console] v1.0 has been disabled");
	}
	
	/**
	 * Runs before the server dispatches a player's command, so cancelling the event stops the
	 * command from executing. The blocks below are not chained with else, so each one is tested in
	 * turn, but their names differ, so at most one block matches a given command.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Only the first word, slash included, is compared, so arguments never matter. For
		// example, "/OP Steve" gives "/OP", which equalsIgnoreCase matches to "/op". A message
		// with no space yields the whole message.
		String command = e.getMessage().split(" ", 2)[0];
		if(command.equalsIgnoreCase("/op")) {
		// getBoolean with a default of true means a missing "opconsole" key blocks the command;
		// only an explicit false lets it through. The "/op" and "/bukkit:op" blocks both read this
		// key, so one setting governs both spellings.
		if(plugin.getConfig().getBoolean("opconsole", true)) {
			e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
		} else if (plugin.getConfig().getBoolean("opconsole", false)) {
			return;
		}
		}
		
		// "/stop" and "/bukkit:stop" both read "consolestop", so turning it off unblocks both
		// forms together.
		if(command.equalsIgnoreCase("/stop")) {
			if(plugin.getConfig().getBoolean("consolestop", true)) {
				e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			}else if (plugin.getConfig().getBoolean("consolestop", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/bukkit:op")) {
			if(plugin.getConfig().getBoolean("opconsole", true)) {
				e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			}else if (plugin.getConfig().getBoolean("opconsole", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/bukkit:stop")) {
			if(plugin.getConfig().getBoolean("consolestop", true)) {
				e.setCancelled(true);
					e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if (plugin.getConfig().getBoolean("consolestop", false)) {
				return;
			}
		}
		
		// The namespaced and plain forms of reload, deop, ? and version each share one key but are
		// checked in separate blocks, so a new alias needs its own block or an extra condition.
		if(command.equalsIgnoreCase("/bukkit:reload")) {
			if(plugin.getConfig().getBoolean("consolereload", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if (plugin.getConfig().getBoolean("consolereload", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/reload")) {
			if(plugin.getConfig().getBoolean("consolereload", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if (plugin.getConfig().getBoolean("consolereload", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/bukkit:deop")) {
			if(plugin.getConfig().getBoolean("consoledeop", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consoledeop", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/deop")) {
			if(plugin.getConfig().getBoolean("consoledeop", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consoledeop", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/bukkit:?")) {
			if(plugin.getConfig().getBoolean("console?", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("console?", false)) {
				return;
			}
		}
		
		
		if(command.equalsIgnoreCase("/?")) {
			if(plugin.getConfig().getBoolean("console?", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("console?", false)) {
				return;
			}
		}
		
		// Both the long and the short name are accepted here, so "/bukkit:ver" is blocked by the
		// same "consolever" flag.
		if(command.equalsIgnoreCase("/bukkit:version") || command.equalsIgnoreCase("/bukkit:ver")) {
			if(plugin.getConfig().getBoolean("consolever", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consolever", false)) {
				return;
			}
		}
		
		
		if(command.equalsIgnoreCase("/version") || command.equalsIgnoreCase("/ver")) {
			if(plugin.getConfig().getBoolean("consolever", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consolever", false)) {
				return;
			}
		}
		
		if(command.equalsIgnoreCase("/bukkit:plugin") || command.equalsIgnoreCase("/bukkit:pl")) {
			if(plugin.getConfig().getBoolean("consoleplugin", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consoleplugin", false)) {
				return;
			}
		}
		
		
		// "/p" is grouped with "/plugin", so it is blocked under "consoleplugin" as well.
		if(command.equalsIgnoreCase("/plugin") || command.equalsIgnoreCase("/p")) {
			if(plugin.getConfig().getBoolean("consoleplugin", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consoleplugin", false)) {
				return;
			}
		}
		
		// One key, "consolehelp", covers four spellings, including the essentials-prefixed ones.
		if(command.equalsIgnoreCase("/help") || command.equalsIgnoreCase("/ehelp") || command.equalsIgnoreCase("/essentials:help") || command.equalsIgnoreCase("/bukkit:help")) {
			if(plugin.getConfig().getBoolean("consolehelp", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consolehelp", false)) {
				return;
			}
		}
		
		// "/about" and "/bukkit:about" share "consoleabout"; a player command that matched no
		// block is left to run normally.
		if(command.equalsIgnoreCase("/about") || command.equalsIgnoreCase("/bukkit:about")) {
			if(plugin.getConfig().getBoolean("consoleabout", true)) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "may use that command from console");
			} else if(plugin.getConfig().getBoolean("consoleabout", false)) {
				return;
			}
		}
	}
}
