/*
 * Sends the configured quote, with "&" turned into "§" colour codes, to each player as they join.
 */
package com.valnolor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class event implements Listener {

    public static Quote plugin;

    public event(Quote instance) {
       this.plugin = instance;
     }

    // Send quote on player join
    @EventHandler
    public void onPlayerJoin (PlayerJoinEvent e){
        Player p = e.getPlayer();
        p.sendMessage(plugin.getConfig().getString("Quote").replace("&", "§"));
    }
}
