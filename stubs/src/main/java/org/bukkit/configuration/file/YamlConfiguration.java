// Stand-in for Bukkit's YamlConfiguration: top-level keys of a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {

    /**
     * A dotted path is a single key here, not nested sections as in Bukkit.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** An empty configuration for a missing or unreadable file. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                if (new Yaml().load(reader) instanceof Map<?, ?> map) {
                    map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
                }
            } catch (IOException | YAMLException e) {
                System.out.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Setting null stores a null value here, where Bukkit removes the key.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }

    public Options options() {
        return new Options();
    }

    /** The stand-in has no default values, so copying them changes nothing. */
    public static class Options {

        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}
