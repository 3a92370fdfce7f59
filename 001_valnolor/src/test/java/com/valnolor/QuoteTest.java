/*
 * Tests the Quote plug-in end to end. Before each test a new Server is made over a temporary
 * plugins folder, loads the compiled classes from target/classes, and writes to an in-memory
 * buffer that replaces System.out. Players, permissions and typed commands come from input lines
 * passed to run. Each assertion compares the exact text that was printed.
 */
package com.valnolor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QuoteTest {

    /**
     * Player.sendMessage puts the name and a colon before each message, and the colour codes show
     * as section signs.
     */
    private static final String QUOTE = "Steve: §6Quote of the day: §eStay curious.\n";
    private static final String NO_PERMISSION = "Steve: §cYou have no permission to do that\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Output is redirected before load, so the enable message printed while loading can be
        // read later without run.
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
    public void enablesAndDisables() throws Exception {
        assertEquals("[Quotes] v1.0 successfully enabled\n", out.toString());
        assertEquals("[Quotes] v1.0 successfully disabled\n", run("stop"));
    }

    @Test
    public void joiningPlayerReceivesTheQuote() throws Exception {
        assertEquals(QUOTE, run("join Steve"));
    }

    @Test
    public void qotdAndQuoteNeedThePermission() throws Exception {
        // The usage line follows the refusal because Command.execute sends it whenever the
        // executor returns false.
        assertEquals(NO_PERMISSION + "Steve: /qotd [reload]\n", run("Steve /qotd"));
        // Server lowercases the typed label before its lookup, which is why /Quote is matched.
        assertEquals(QUOTE + QUOTE, run("perm Steve qotd.command", "Steve /qotd", "Steve /Quote"));
    }

    @Test
    public void consoleRunsQotd() throws Exception {
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                System.out.println("Console: " + message);
            }

            public boolean hasPermission(String node) {
                return true;
            }
        };
        out.reset();
        // Runs the command directly, with a sender that has every permission, so Server's
        // preprocess event and label lookup are skipped.
        cmd.plugin.getCommand("qotd").execute(console, "qotd", new String[0]);
        assertEquals(QUOTE.replace("Steve", "Console"), out.toString());
    }

    @Test
    public void reloadNeedsItsPermissionAndReadsTheNewQuote() throws Exception {
        assertEquals(QUOTE, run("perm Steve qotd.command", "Steve /qotd"));
        Files.writeString(new File(plugins.newFolder("Quotes"), "config.yml").toPath(), "Quote: '&bNew'\n");
        // The new file has no effect until the player can run a reload: a refused reload leaves
        // the old quote.
        assertEquals(NO_PERMISSION + QUOTE, run("Steve /qotd reload", "Steve /qotd"));
        assertEquals("Steve: §a[Quote] v1.0 has been reloaded\nSteve: §bNew\nSteve: §bNew\n",
                run("perm Steve qotd.reload", "Steve /qotd reload", "Steve /qotd", "join Steve"));
    }

    @Test
    public void otherArgumentsAreNotFound() throws Exception {
        // Being op grants every node, so the unknown argument is reached. The usage shows /quote
        // because Command.execute puts the typed label in place of <command>.
        assertEquals("Steve: §cCommand not found\nSteve: /quote [reload]\n", run("op Steve", "Steve /quote foo"));
    }
}
