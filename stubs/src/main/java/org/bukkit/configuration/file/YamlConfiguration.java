// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** A missing, empty or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) {
                config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            }
        } catch (IOException | YAMLException e) {
            e.printStackTrace();
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setSplitLines(false);
        StringBuilder out = new StringBuilder();
        options().getHeader().forEach(line -> out.append("# ").append(line).append('\n'));
        Map<String, Object> values = toMap();
        if (!values.isEmpty()) {
            out.append(new Yaml(dumperOptions).dump(values));
        }
        options().getFooter().forEach(line -> out.append("# ").append(line).append('\n'));
        return out.toString();
    }

    /** The comment lines before the first value and after the last become header and footer. */
    public void loadFromString(String contents) {
        List<String> lines = contents.lines().toList();
        int start = 0;
        while (start < lines.size() && isComment(lines.get(start))) {
            start++;
        }
        int end = lines.size();
        while (end > start && isComment(lines.get(end - 1))) {
            end--;
        }
        options().setHeader(commentText(lines.subList(0, start)));
        options().setFooter(commentText(lines.subList(end, lines.size())));
        // A top level that is not a map is skipped here, leaving the configuration empty, where
        // Bukkit throws InvalidConfigurationException; a syntax error escapes as YAMLException,
        // which Bukkit wraps in that exception.
        if (new Yaml().load(contents) instanceof Map<?, ?> map) {
            putAll(map);
        }
    }

    private static boolean isComment(String line) {
        return line.isBlank() || line.trim().startsWith("#");
    }

    private static List<String> commentText(List<String> lines) {
        return lines.stream().map(String::trim).filter(line -> line.startsWith("#"))
                .map(line -> line.substring(line.startsWith("# ") ? 2 : 1)).toList();
    }
}
