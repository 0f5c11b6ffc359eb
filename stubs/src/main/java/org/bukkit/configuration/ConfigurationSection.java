// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Values under dotted paths ("timer.elapsed"), each dot a nested section. A get without its own
 * default falls back to the defaults that addDefault gave.
 */
public class ConfigurationSection {

    private final Map<String, Object> map = new LinkedHashMap<>();
    private ConfigurationSection defaults;

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection section) {
                section.getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    private Object find(String path) {
        Object current = this;
        for (String part : path.split("\\.")) {
            if (!(current instanceof ConfigurationSection section)) {
                return null;
            }
            current = section.map.get(part);
        }
        return current;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /**
     * When only the defaults hold a section at this path, this stub returns that defaults section
     * itself, whereas Bukkit creates a new empty section at the path in this configuration.
     */
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    public String getString(String path, String def) {
        Object value = find(path);
        return value == null || value instanceof ConfigurationSection ? def : value.toString();
    }

    public long getLong(String path, long def) {
        return find(path) instanceof Number number ? number.longValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return find(path) instanceof Boolean bool ? bool : def;
    }

    /** Sets the value, creating the sections on the way; null removes it. */
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        ConfigurationSection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.map.get(parts[i]) instanceof ConfigurationSection)) {
                section.map.put(parts[i], new ConfigurationSection());
            }
            section = (ConfigurationSection) section.map.get(parts[i]);
        }
        if (value == null) {
            section.map.remove(parts[parts.length - 1]);
        } else {
            section.map.put(parts[parts.length - 1], value);
        }
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection();
        }
        defaults.set(path, value);
    }

    /** Sets every default value whose path holds no value yet. */
    protected void copyDefaults() {
        if (defaults == null) {
            return;
        }
        for (String path : defaults.getKeys(true)) {
            Object value = defaults.find(path);
            if (!(value instanceof ConfigurationSection) && find(path) == null) {
                set(path, value);
            }
        }
    }

    /** Takes nested maps, as a YAML parser gives them, as nested sections. */
    protected void putAll(Map<?, ?> values) {
        values.forEach((key, value) -> {
            Object converted = value;
            if (value instanceof Map<?, ?> nested) {
                ConfigurationSection section = new ConfigurationSection();
                section.putAll(nested);
                converted = section;
            }
            map.put(String.valueOf(key), converted);
        });
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((key, value) -> out.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
        return out;
    }
}
