/*
 * Runs the BenefitMe plug-in end to end on StandInServer and checks both what each command prints
 * and what it changes on the players. Before each test a fresh server loads the plug-in into a
 * temporary plugins folder, Steve joins with all five benefitme permissions and Alex with none,
 * and System.out is swapped for a buffer, because players print each message they get as a "[to
 * name] message" line. run() sends one command line and returns just the text printed for it, and
 * expected texts come from the live config with & codes translated. Tests that need other settings
 * rewrite config.yml and reload it.
 */
package me.lantenex.main;

import me.lantenex.main.Commands.ExtrasCommands;
import me.lantenex.main.Commands.Fed;
import me.lantenex.main.Commands.GetStats;
import me.lantenex.main.Commands.Heal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

/** Drives BenefitMe the way the stand-in server does: loaded from plugin.yml, commands typed by players. */
class BenefitMeTest {
    /**
     * println ends each line with the platform separator, so expected lines end with this rather
     * than "\n".
     */
    private static final String NL = System.lineSeparator();
    /**
     * Kept so restore() can put the real stream back; JUnit makes a new instance per test, so this
     * holds whatever System.out was when the test began.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * A new empty folder per test, so each test starts without a saved config.yml and enabling
     * copies the bundled one again.
     */
    @TempDir
    File plugins;
    private StandInServer server;
    private JavaPlugin plugin;
    private Player steve, alex;

    @BeforeEach
    void enable() throws Exception {
        // Autoflush with UTF-8 so the § colour character is written whole and run() can decode it
        // with the same charset.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new StandInServer();
        // The test class loader finds plugin.yml and config.yml on the test classpath; load()
        // enables the plug-in at once, and its "Enabled" line goes into the buffer until the next
        // run() clears it.
        plugin = server.load(getClass().getClassLoader(), plugins);
        // The join spec is the name, a colon, then comma-separated permissions; both players start
        // with health 20 and food 20 at x 0.5, y 64, z 0.5 in "world".
        steve = server.join("Steve:benefitme.heal,benefitme.feed,benefitme.stats,benefitme.other,benefitme.reload");
        alex = server.join("Alex");
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private String run(String line) {
        // Clears output from load() and earlier commands, so the result holds only what this line
        // printed.
        out.reset();
        server.dispatch(line);
        return out.toString(UTF_8);
    }

    private String msg(String key) {
        // Keys are read from the current config, so a test that rewrites it sees the new text; for
        // example "&aChanged" becomes "§aChanged", the same string as GREEN + "Changed".
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(key));
    }

    private static void assertSaid(String output, String to, String text) {
        // Requires the text to end its line, and passes the whole output as the failure message so
        // a mismatch shows everything printed.
        assertTrue(output.contains("[to " + to + "] " + text + NL), output);
    }

    private Path config() {
        // The data folder is named after the name in plugin.yml, here BenefitMe.
        return plugins.toPath().resolve("BenefitMe/config.yml");
    }

    private void reconfigure(String yaml) throws Exception {
        // Replaces the whole file; keys it leaves out are read from the bundled config.yml, which
        // reloadConfig() sets as defaults, so msg() still finds them.
        Files.writeString(config(), yaml);
        plugin.reloadConfig();
    }

    @Test
    void enableSavesConfigAndSetsExecutors() throws Exception {
        // Byte equality shows enabling copied the bundled config.yml unchanged into the data
        // folder.
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config()));
        assertInstanceOf(Heal.class, plugin.getCommand("cure").getExecutor());
        assertInstanceOf(Fed.class, plugin.getCommand("feed").getExecutor());
        assertInstanceOf(GetStats.class, plugin.getCommand("info").getExecutor());
        assertInstanceOf(ExtrasCommands.class, plugin.getCommand("benefitme").getExecutor());
    }

    @Test
    void cureHealsSelf() {
        steve.setHealth(5);
        assertSaid(run("Steve /cure"), "Steve", msg("Healme"));
        assertEquals(20, steve.getHealth());
    }

    @Test
    void cureHealsOther() {
        alex.setHealth(5);
        String output = run("Steve /cure Alex");
        assertEquals(20, alex.getHealth());
        assertSaid(output, "Steve", msg("TargetCured"));
        // The target is told who acted: the Healother text, AQUA, then Steve's name.
        assertSaid(output, "Alex", msg("Healother") + AQUA + "Steve");
    }

    @Test
    void cureSetsOwnHealth() {
        assertSaid(run("Steve /cure set 5"), "Steve", msg("HealthSet") + AQUA + "5");
        assertEquals(5, steve.getHealth());
    }

    @Test
    void cureSetsOthersHealth() {
        String output = run("Steve /cure set Alex 7");
        assertEquals(7, alex.getHealth());
        assertSaid(output, "Steve", msg("HealthSettled"));
        assertSaid(output, "Alex", msg("HealthSetOther") + AQUA + "7");
    }

    @Test
    void setWithBadNumberShowsUsage() {
        // The numbers are either not numbers or outside 0 to 20; 25 and -1 would also make
        // Player.setHealth throw, so the plug-in must refuse them before setting anything.
        for (String line : List.of("/cure set x", "/cure set 25", "/cure set Alex x", "/cure set Alex -1",
                "/feed set x", "/feed set Alex x")) {
            // Keeps the slash, e.g. "/cure", which the expected usage line starts with.
            String command = line.split(" ")[0];
            // An executor returning false makes PluginCommand send the usage with <command>
            // replaced by the label; the exact match means that usage line is the only output.
            assertEquals("[to Steve] " + command + " [player name] | " + command + " set [player name] <number (0-20)>" + NL,
                    run("Steve " + line), line);
        }
        // Both players still at 20 shows that no rejected number was applied.
        assertEquals(20, steve.getHealth());
        assertEquals(20, alex.getHealth());
    }

    @Test
    void feedFeedsSelf() {
        steve.setFoodLevel(5);
        assertSaid(run("Steve /feed"), "Steve", msg("Feedme"));
        assertEquals(20, steve.getFoodLevel());
    }

    @Test
    void feedFeedsOther() {
        alex.setFoodLevel(5);
        String output = run("Steve /feed Alex");
        assertEquals(20, alex.getFoodLevel());
        assertSaid(output, "Steve", msg("TargetFed"));
        assertSaid(output, "Alex", msg("Feedother") + AQUA + "Steve");
    }

    @Test
    void feedSetsOwnFoodLevel() {
        assertSaid(run("Steve /feed set 5"), "Steve", msg("FoodSet") + AQUA + "5");
        assertEquals(5, steve.getFoodLevel());
    }

    @Test
    void feedSetsOthersFoodLevel() {
        String output = run("Steve /feed set Alex 7");
        assertEquals(7, alex.getFoodLevel());
        assertSaid(output, "Steve", msg("FoodSettled"));
        assertSaid(output, "Alex", msg("FoodSetOther") + AQUA + "7");
    }

    @Test
    void infoShowsOwnStats() {
        steve.setHealth(12);
        steve.setFoodLevel(9);
        String output = run("Steve /info");
        assertSaid(output, "Steve", msg("Ownstats"));
        // Level, health and food are expected in decimal form: level 0 shows as 0.0 and food 9 as
        // 9.0.
        assertSaid(output, "Steve", msg("Levels") + GREEN + "0.0");
        assertSaid(output, "Steve", msg("Healthlevel") + GREEN + "12.0");
        assertSaid(output, "Steve", msg("Foodlevel") + GREEN + "9.0");
        // Block coordinates are floored from the join position: 0.5 gives 0, 64 stays 64, and the
        // world is named "world".
        assertSaid(output, "Steve", msg("Location") + GREEN + "0 " + GREEN + "64 " + GREEN + "0 " + GREEN + "world");
        assertSaid(output, "Steve", msg("Gamemode") + AQUA + "SURVIVAL");
    }

    @Test
    void infoShowsOthersStats() {
        alex.setHealth(3);
        String output = run("Steve /info Alex");
        // For another player the header is the name in light purple followed by the Otherstats
        // text.
        assertSaid(output, "Steve", LIGHT_PURPLE + "Alex" + msg("Otherstats"));
        assertSaid(output, "Steve", msg("Healthlevel") + GREEN + "3.0");
    }

    @Test
    void benefitmeListsCommands() {
        String output = run("Steve /benefitme");
        // Exactly 16 lines, so adding or removing a help entry fails here.
        assertEquals(16, output.lines().count());
        assertSaid(output, "Steve", BLUE + "- " + GOLD + "/benefitme reload: " + GREEN + "Reload configuration");
    }

    @Test
    void reloadReadsChangedConfig() throws Exception {
        // Only Healme is written; every other key, ConfigReloaded included, falls back to the
        // bundled defaults.
        Files.writeString(config(), "Healme: '&aChanged'");
        assertSaid(run("Steve /benefitme reload"), "Steve", msg("ConfigReloaded"));
        steve.setHealth(5);
        assertSaid(run("Steve /cure"), "Steve", GREEN + "Changed");
    }

    @Test
    void consoleIsToldOnlyPlayers() {
        // Each command must print exactly the Console text and nothing more, and Alex keeps full
        // health and food.
        for (String command : List.of("/cure set Alex 3", "/feed set Alex 3", "/info Alex", "/benefitme reload")) {
            assertEquals(msg("Console") + NL, run("console " + command));
        }
        assertEquals(20, alex.getHealth());
        assertEquals(20, alex.getFoodLevel());
    }

    @Test
    void withoutPermissionNothingChanges() {
        // Bob may heal, feed and view stats but lacks benefitme.other, so every command naming
        // Steve is refused; Alex holds no permissions at all.
        server.join("Bob:benefitme.heal,benefitme.feed,benefitme.stats");
        // Steve starts at 5 so that any heal, feed or set that slipped through would show in the
        // final checks.
        steve.setHealth(5);
        steve.setFoodLevel(5);
        for (String line : List.of("Alex /cure", "Alex /cure set 3", "Alex /feed", "Alex /feed set 3", "Alex /info",
                "Alex /benefitme reload", "Bob /cure Steve", "Bob /cure set Steve 3", "Bob /feed Steve",
                "Bob /feed set Steve 3", "Bob /info Steve")) {
            assertEquals("[to " + line.split(" ")[0] + "] " + msg("NoPermissions") + NL, run(line), line);
        }
        assertEquals(5, steve.getHealth());
        assertEquals(5, steve.getFoodLevel());
    }

    @Test
    void wildcardAndDisabledPermissionsLetThrough() throws Exception {
        server.join("Zed:benefitme.*");
        List<String> forms = List.of("/cure", "/cure set 3", "/cure Steve", "/cure set Steve 3",
                "/feed", "/feed set 3", "/feed Steve", "/feed set Steve 3", "/info", "/info Steve");
        for (String form : forms) assertFalse(run("Zed " + form).contains(msg("NoPermissions")), form);
        // With disable-permissions, Alex, who holds nothing, gets through too.
        reconfigure("disable-permissions: true");
        for (String form : forms) assertFalse(run("Alex " + form).contains(msg("NoPermissions")), form);
        // The last runs of "/cure set Steve 3" and "/feed set Steve 3" leave Steve at 3.
        assertEquals(3, steve.getHealth());
        assertEquals(3, steve.getFoodLevel());
    }

    @Test
    void unknownPlayerDoesNotExist() {
        for (String form : List.of("/cure", "/cure set", "/feed", "/feed set", "/info")) {
            // Set forms get " 3" so the number is valid and only the name can fail, e.g. "Steve
            // /cure set Nobody 3".
            String line = "Steve " + form + " Nobody" + (form.endsWith("set") ? " 3" : "");
            assertEquals("[to Steve] " + msg("Noexist") + NL, run(line), line);
        }
    }

    @Test
    void alreadyFullIsSaid() {
        // Everyone starts full and none of these commands changes anything, so the unspecified
        // order in which Map.of iterates does not matter.
        Map<String, String> said = Map.of("/cure", "Maxhealth", "/feed", "Maxfood",
                "/cure Alex", "Maxhealthother", "/feed Alex", "Maxfoodother");
        said.forEach((command, key) -> assertEquals("[to Steve] " + msg(key) + NL, run("Steve " + command)));
    }

    @Test
    void targetHearsNothingWhenTargetMessagesDisabled() throws Exception {
        // Only this key is written; all other settings come from the bundled defaults.
        reconfigure("disable-target-messages: true");
        // The set commands run first and bring Alex to 4, so the following /cure Alex and /feed
        // Alex are not refused as already full and do print TargetCured and TargetFed.
        String output = run("Steve /cure set Alex 4") + run("Steve /feed set Alex 4")
                + run("Steve /cure Alex") + run("Steve /feed Alex");
        assertFalse(output.contains("[to Alex]"), output);
        assertSaid(output, "Steve", msg("TargetCured"));
        assertSaid(output, "Steve", msg("TargetFed"));
    }
}
