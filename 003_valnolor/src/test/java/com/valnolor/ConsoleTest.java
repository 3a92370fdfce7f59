/*
 * Tests a plug-in that refuses player commands matching a list read from config.yml, unless the
 * player has console.commands. Each test gets a new Server over a temporary plugins folder, which
 * loads the compiled classes while System.out is captured.
 */
package com.valnolor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsoleTest {

    private static final String PASSED = "Steve: Unknown command. Type \"/help\" for help.\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server(plugins.getRoot());
        server.load(new File("target/classes"));
    }

    /** Runs the input lines and returns what they printed. */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    @Test
    public void enableWritesTheDefaultConfigAndReadsItsList() throws Exception {
        assertEquals("[console] v1.0 has been enabled\n", out.toString());
        File config = new File(plugins.getRoot(), "console/config.yml");
        // Enabling copies the bundled config.yml into the plug-in's folder with identical text.
        assertEquals(Files.readString(new File("src/main/resources/config.yml").toPath()), Files.readString(config.toPath()));
        Files.writeString(config.toPath(), "blocked commands: [/tell]\n");
        run("stop");
        // A new Server over the same folder loads the plug-in again, so the edited list takes
        // effect.
        start();
        // /op is no longer listed and passes. The refusal names the player, repeats the typed text
        // and asks the console to run it.
        assertEquals(PASSED + "Steve: §cSteve, /tell x is blocked.\n§7Ask the console to run /tell x.\n",
                run("Steve /op", "Steve /tell x"));
    }

    @Test
    public void blocksListedEntriesWithTheMessageUnlessBypassed() throws Exception {
        // Case does not matter for a match, and /ops passes although /op is blocked.
        assertEquals("Steve: §cSteve, /OP Steve is blocked.\n§7Ask the console to run /OP Steve.\n"
                + "Steve: §cSteve, /stop is blocked.\n§7Ask the console to run /stop.\n" + PASSED + PASSED,
                run("Steve /OP Steve", "Steve /stop", "Steve /ops", "Steve /tell x"));
        // With console.commands the player gets past the block and reaches Server's
        // unknown-command reply.
        assertEquals(PASSED, run("perm Steve console.commands", "Steve /op Steve"));
    }
}
