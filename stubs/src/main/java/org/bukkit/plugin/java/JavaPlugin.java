// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    /** Called by the server: the commands declared in plugin.yml, the data folder, then onEnable(). */
    public final void enable(Map<?, ?> description, File dataFolder) {
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            ((Map<?, ?>) declared).forEach((name, entry) -> {
                // Only usage is read from each entry; Bukkit also applies aliases, permission and
                // permission-message, which are ignored here.
                Object usage = entry instanceof Map ? ((Map<?, ?>) entry).get("usage") : null;
                commands.put(name.toString(), new PluginCommand(usage != null ? usage.toString() : "/" + name));
            });
        }
        configFile = new File(dataFolder, "config.yml");
        onEnable();
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try (InputStream jar = getClass().getResourceAsStream("/config.yml");
             InputStream disk = configFile.exists() ? Files.newInputStream(configFile.toPath()) : null) {
            config = new FileConfiguration(disk, new FileConfiguration(jar, null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(jar, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
