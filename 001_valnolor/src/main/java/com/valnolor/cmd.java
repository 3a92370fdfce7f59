/*
 * Handles the quote command: with no arguments it sends the configured quote, with "reload" it
 * reloads the config, and each branch checks its own permission node first.
 */
package com.valnolor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class cmd implements CommandExecutor {

    /**
     * The field is static, so each new cmd instance overwrites the plugin reference shared by all
     * instances.
     */
    public static Quote plugin;

    public cmd(Quote instance) {
        this.plugin = instance;
    }



    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is the name or alias the sender typed, so any other alias mapped to this
        // executor falls through to return false.
        if (label.equalsIgnoreCase("qotd") || label.equalsIgnoreCase("quote")){
            if (sender.hasPermission("qotd.command")){
                if(args.length == 0) {
                    // Replacing "&" with "§" lets the config write colour codes with ampersands.
                    sender.sendMessage(plugin.getConfig().getString("Quote").replace("&", "§"));
                    return true;
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")){
                        if (sender.hasPermission("qotd.reload")) {
                            plugin.reloadConfig();
                        sender.sendMessage(ChatColor.GREEN + "[Quote] v1.0 has been reloaded");
                        return true;
                        }else{
                        sender.sendMessage(ChatColor.RED + "You have no permission to do that");
                        return true;}
            }else{
                    // Only a single unknown argument gets this message; two or more arguments send
                    // nothing and reach the final return false.
                    sender.sendMessage(ChatColor.RED + "Command not found");
                }
            }
            }else{
                sender.sendMessage(ChatColor.RED + "You have no permission to do that");
            }
        }

        // Returning false makes Bukkit send the sender the command's usage text.
        return false;}



}
