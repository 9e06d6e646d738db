// Stand-in for a Minecraft server (none is served here): loads the plug-ins in plugins/, puts the players
// named on the command line online, and runs the commands read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World("world");
    private final CommandSender console = message -> System.out.println("[to console] " + message);

    public StandInServer() {
        Bukkit.server = this;
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it with the data folder plugins/<name>/. */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = description.get("name").toString();
        JavaPlugin plugin = Class.forName(description.get("main").toString(), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.enable(description, new File(pluginsFolder, name));
        plugins.add(plugin);
        System.out.println("Enabled " + name + " " + description.get("version"));
        return plugin;
    }

    /** Puts a player online from "name[:permission,permission...]": health 20, food 20, level 0, survival. */
    public Player join(String spec) {
        String[] parts = spec.split(":", 2);
        Set<String> permissions = parts.length > 1 ? Set.copyOf(Arrays.asList(parts[1].split(","))) : Set.of();
        Player player = new Player(parts[0], permissions, new Location(world, 0.5, 64, 0.5));
        players.put(parts[0], player);
        return player;
    }

    /** Runs "<player name or console> /<command> [args...]" through the executor the plug-in set on that command. */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) return;
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
        if (sender == null) {
            System.out.println("No player named " + words[0] + " is online");
            return;
        }
        String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
        for (JavaPlugin plugin : plugins) {
            // Looks the label up exactly as typed; a Bukkit server lower-cases the label and also
            // accepts aliases and plugin-prefixed names.
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
                return;
            }
        }
        System.out.println("Unknown command: /" + label);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), pluginsFolder);
        }
        for (String spec : args) server.join(spec);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.dispatch(line);
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred while running '" + line + "': " + e);
            }
        }
    }
}
