/*
 * Plugin entry point that logs enable and disable to standard output, registers two listeners with
 * the server's plugin manager, and sends the "qotd" command to the cmd executor.
 */
package com.valnolor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Quote extends JavaPlugin {

    @Override
    public void onEnable() {
        System.out.println("[Quotes] v1.0 successfully enabled");

        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new event(this), this);
        pm.registerEvents(new event2(this), this);
        // getCommand returns the command declared in the plugin description, so "qotd" has to be
        // declared there for this call to have a target.
        getCommand("qotd").setExecutor(new cmd(this));

    }

    @Override
    public void onDisable(){
        System.out.println("[Quotes] v1.0 successfully disabled");
    }
}
