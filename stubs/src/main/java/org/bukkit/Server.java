// Stand-in for a Minecraft server; see README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that also loads plug-ins and reads
 * input lines.
 */
public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (server.run(line == null ? "stop" : line));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(File source) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(source, pluginsFolder, commands);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs one input line (see README.md); false after stop. */
    public boolean run(String line) throws Exception {
        String[] words = line.split(" ", 2);
        switch (words[0]) {
            case "stop":
                plugins.forEach(JavaPlugin::onDisable);
                return false;
            case "join":
                pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
                break;
            case "op":
                player(words[1]).op = true;
                break;
            case "perm":
                String[] grant = words[1].split(" ");
                player(grant[0]).permissions.add(grant[1]);
                break;
            default:
                type(player(words[0]), words[1]);
        }
        return true;
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    private void type(Player player, String message) throws ReflectiveOperationException {
        // Plain chat is dropped here, and no chat event fires as it would in Bukkit.
        if (!message.startsWith("/")) {
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            String[] words = message.substring(1).split(" ");
            // Unlike Bukkit, no namespace prefix such as bukkit: is resolved. Such a label gets
            // the unknown-command reply unless a plug-in registered that exact text.
            Command command = commands.get(words[0].toLowerCase());
            if (command == null) {
                player.sendMessage("Unknown command. Type \"/help\" for help.");
            } else {
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }
}
