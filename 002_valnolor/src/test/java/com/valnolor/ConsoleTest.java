/*
 * Tests a plug-in that answers certain player commands with a refusal, driving it through Server
 * and reading what was printed. Each test calls start itself, so any config.yml the test needs is
 * written before the plug-in is loaded. Output is captured first so that the enable message is
 * kept.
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

    /**
     * Only this line appears for a blocked command, so Server's unknown-command reply never
     * follows it.
     */
    private static final String BLOCKED = "Steve: §cmay use that command from console\n";
    private static final String PASSED = "Steve: Unknown command. Type \"/help\" for help.\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    private void start() throws Exception {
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
    public void enablesAndDisables() throws Exception {
        start();
        assertEquals("[console] v1.0 has been enabled\n", out.toString());
        assertEquals("[console] v1.0 has been disabled\n", run("stop"));
    }

    @Test
    public void blocksEachNamedCommandAndPassesOthers() throws Exception {
        start();
        // The list mixes bare and bukkit:-prefixed labels, other names and different letter cases.
        for (String command : new String[] {"/op Steve", "/bukkit:OP", "/stop", "/bukkit:stop", "/reload",
                "/bukkit:reload", "/deop", "/bukkit:deop", "/?", "/bukkit:?", "/ver", "/bukkit:version", "/p",
                "/bukkit:pl", "/HELP", "/ehelp", "/essentials:help", "/bukkit:help", "/about", "/bukkit:about"}) {
            // Passing the command as the assertion message names the failing entry.
            assertEquals(command, BLOCKED, run("Steve " + command));
        }
        // /ops passes although /op is blocked, so a shared prefix alone does not match.
        assertEquals(PASSED + PASSED, run("Steve /tell x", "Steve /ops"));
    }

    @Test
    public void aKeySetToFalseLetsItsGroupThrough() throws Exception {
        // Only the stop group is switched off: both forms of /stop pass while /op is still
        // blocked.
        Files.writeString(new File(plugins.newFolder("console"), "config.yml").toPath(), "consolestop: false\n");
        start();
        assertEquals(PASSED + PASSED + BLOCKED, run("Steve /stop", "Steve /bukkit:stop", "Steve /op"));
    }
}
