/*
 * Stops players from running configured commands by cancelling the command event and sending them
 * a templated message. The blocked set is filled only in onEnable, from the "blocked commands"
 * config list. Each command event first passes a permission check. It is then compared against
 * every blocked entry through matchesCommand, which accepts the bare command or the command
 * followed by arguments.
 */
package com.valnolor;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class console extends JavaPlugin
implements Listener
{
    private HashSet<String> whitelist = null;
    private HashSet<String> blocked = null;
   public static console plugin;
    @Override
    public void onEnable() {
        plugin = this;
        System.out.println("[console] v1.0 has been enabled");
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this,this);
        whitelist = new HashSet<String>();
        blocked = new HashSet<String>();
        // Entries are compared with the raw message, which for this event includes the leading
        // slash, so entries need it too.
        blocked.addAll(getConfig().getStringList("blocked commands"));
    }
    @Override
    public void onDisable() {
        System.out.println("[console] v1.0 has been disabled");
    }

    /**
     * HIGHEST runs after lower-priority listeners, and ignoreCancelled skips events they already
     * cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST , ignoreCancelled = true)
    public void oncmd(PlayerCommandPreprocessEvent e) {
         if(e.getPlayer().hasPermission("console.commands")){
            return;
        }
        String command = e.getMessage();
        for(String allowed : whitelist){
            if(command.equalsIgnoreCase(allowed)){
                return;
            }
        }
            for(String entry : blocked)
            {
            if(!matchesCommand(command, entry)){
                continue;
            }
            e.setCancelled(true);
            //Blocked command: notify the player
            String msg = plugin.getConfig().getString("Message");
                msg = msg.replace("%player%", e.getPlayer().getName());
                msg = msg.replace("%cmd%" , command);
                msg = msg.replace("%command%", command);
            msg = msg.replace("%n","\n");
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
            // Stops after the first matching entry, so the player gets one message per command.
            break;
            }
    }

    /**
     * Both sides are trimmed and compared without regard to case. "/give" matches "/GIVE bob"
     * because the character after the first five is a space. It does not match "/giveall", where
     * that character is 'a'.
     */
    private static boolean matchesCommand(String command, String entry) {
        String cmd = command.trim();
        String base = entry.trim();
        if (cmd.equalsIgnoreCase(base)) {
            return true;
        }
        return cmd.length() > base.length()
                && cmd.regionMatches(true, 0, base, 0, base.length())
                && Character.isWhitespace(cmd.charAt(base.length()));
    }
}
