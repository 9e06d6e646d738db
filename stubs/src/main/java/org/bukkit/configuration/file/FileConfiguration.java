// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> values;
    private final FileConfiguration defaults;

    /** Reads YAML from the stream (null or empty: no values); missing keys fall back to defaults. */
    public FileConfiguration(InputStream in, FileConfiguration defaults) {
        Map<?, ?> read = in == null ? null : new Yaml().load(in);
        this.values = read == null ? Map.of() : read;
        this.defaults = defaults;
    }

    public String getString(String path) {
        // The whole path is one top-level key; Bukkit splits it at dots.
        Object value = values.get(path);
        if (value != null) return value.toString();
        return defaults == null ? null : defaults.getString(path);
    }

    public boolean getBoolean(String path) {
        Object value = values.get(path);
        if (value instanceof Boolean) return (Boolean) value;
        return defaults != null && defaults.getBoolean(path);
    }

    public Options options() {
        return new Options();
    }

    public static class Options {
        /** Whether saving would write the defaults too; this stand-in never saves a configuration. */
        public boolean copyDefaults() {
            return false;
        }
    }
}
