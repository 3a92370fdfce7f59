// Stand-in for the Bukkit API; see README.md.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to standard output with a name prefix instead of sending to a client.
        System.out.println(name + ": " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }
}
