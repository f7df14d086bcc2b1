// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A configuration read from a YAML file; a missing or empty file gives an empty one. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Object> values = new Yaml().load(in);
                if (values != null) {
                    config.root = values;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
