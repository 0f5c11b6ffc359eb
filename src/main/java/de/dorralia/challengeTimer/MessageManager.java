/*
 * Keeps the plugin's chat texts in language.yml in the data folder, in German and English under
 * messages.<lang>.<key>, and serves the active language's texts with color codes applied. The
 * constructor first writes any missing default texts into the file and then loads it. loadLanguage
 * rereads the file from disk, takes the language key and copies that language's section into an
 * in-memory map. getMessage reads only that map, so edits to the file show up after loadLanguage
 * or setLanguage runs.
 */
package de.dorralia.challengeTimer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageManager {

    private final JavaPlugin plugin;
    private File file;
    /**
     * Replaced on each loadLanguage by a fresh read of the file, so the defaults registered in
     * createFile exist only on the first instance; later lookups depend on them having been saved.
     */
    private FileConfiguration languageConfig;
    private String currentLang;

    /**
     * Key to raw text for the active language only; getMessage never reads the config directly.
     */
    private final Map<String, String> messages = new HashMap<>();

    public MessageManager(JavaPlugin plugin) {
        this.plugin = plugin;
        createFile();
        loadLanguage();
    }

    private void createFile() {
        file = new File(plugin.getDataFolder(), "language.yml");

        // A failure here is only printed; the method goes on and loads the file anyway.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        languageConfig = YamlConfiguration.loadConfiguration(file);

        List<String> header = new ArrayList<>();

        header.add("Language Configuration");
        header.add("Available languages: DE, EN");

        // Header and footer lines are written into the file on each save.
        languageConfig.options().setHeader(header);

        List<String> footer = new ArrayList<>();
        footer.add("# © Acme Studio 2026");
        footer.add("https://community.example/invite");

        languageConfig.options().setFooter(footer);


        // Root key that selects the active language; only "de" and "en" have texts below.
        languageConfig.addDefault("language", "en");

        // -----------------------
        // DEUTSCH DEFAULTS
        // -----------------------
        addDefault("de", "prefix", "&8[&6Timer&8] &r");

        addDefault("de", "timer_started", "&aTimer gestartet.");
        addDefault("de", "timer_paused", "&eTimer pausiert.");
        addDefault("de", "timer_resumed", "&aTimer fortgesetzt.");
        addDefault("de", "timer_reset", "&cTimer zurückgesetzt und neu gestartet.");
        addDefault("de", "timer_set", "&aTimer auf %time% Sekunden gesetzt.");

        addDefault("de", "already_running", "&cDer Timer läuft bereits.");
        addDefault("de", "already_paused", "&cDer Timer ist bereits pausiert.");
        addDefault("de", "invalid_number", "&cBitte gib eine gültige Zahl an.");
        addDefault("de", "positive_number", "&cBitte gib eine positive Zahl an.");

        addDefault("de", "usage_timer", "&cNutze: &6/timer info | start | pause | resume | reset | set <Sek> | lang <de|en>");

        addDefault("de", "rainbow_on", "&aRegenbogen-Timer aktiviert.");
        addDefault("de", "rainbow_off", "&6Timer ist jetzt einfarbig orange.");

        addDefault("de", "bold_on", "&aFette Anzeige aktiviert.");
        addDefault("de", "bold_off", "&aFette Anzeige deaktiviert.");
        addDefault("de", "bold_usage", "&cBitte gib an: on | off");

        addDefault("de", "lang_changed", "&aSprache geändert auf: &eDeutsch");
        addDefault("de", "lang_usage", "&cNutze: /timer lang <de|en>");

        // Deutsche Hilfe
        addDefault("de", "help_title", "&6=== Timer Commands ===");
        addDefault("de", "help_start", "&b/timer start &f- Starte den Timer");
        addDefault("de", "help_pause", "&b/timer pause &f- Pausiere den Timer");
        addDefault("de", "help_resume", "&b/timer resume &f- Setze den Timer fort");
        addDefault("de", "help_reset", "&b/timer reset &f- Reset");
        addDefault("de", "help_set", "&b/timer set <Sek> &f- Zeit setzen");
        addDefault("de", "help_lang", "&b/timer lang <de|en> &f- Sprache ändern");
        addDefault("de", "help_info", "&b/timer info &f- Zeige diese Hilfeseite");
        addDefault("de", "help_norainbow", "&b/norainbow &f- Regenbogen an/aus");
        addDefault("de", "help_bold", "&b/bold on|off &f- Fette Schrift an/aus");
        addDefault("de", "help_credits", "&b/timer credits &f- Credits");

        // -----------------------
        // ENGLISH DEFAULTS
        // -----------------------
        addDefault("en", "prefix", "&8[&6Timer&8] &r");

        addDefault("en", "timer_started", "&aTimer started.");
        addDefault("en", "timer_paused", "&eTimer paused.");
        addDefault("en", "timer_resumed", "&aTimer resumed.");
        addDefault("en", "timer_reset", "&cTimer reset and restarted.");
        addDefault("en", "timer_set", "&aTimer set to %time% seconds.");

        addDefault("en", "already_running", "&cThe timer is already running.");
        addDefault("en", "already_paused", "&cThe timer is already paused.");
        addDefault("en", "invalid_number", "&cPlease enter a valid number.");
        addDefault("en", "positive_number", "&cPlease enter a positive number.");

        addDefault("en", "usage_timer", "&cUse: &6/timer info | start | pause | resume | reset | set <sec> | lang <de|en>");

        addDefault("en", "rainbow_on", "&aRainbow timer enabled.");
        addDefault("en", "rainbow_off", "&6Timer is now solid orange.");

        addDefault("en", "bold_on", "&aBold display enabled.");
        addDefault("en", "bold_off", "&aBold display disabled.");
        addDefault("en", "bold_usage", "&cPlease specify: on | off");

        addDefault("en", "lang_changed", "&aLanguage changed to: &eEnglish");
        addDefault("en", "lang_usage", "&cUse: /timer lang <de|en>");

        // English Help
        addDefault("en", "help_title", "&6=== Timer Commands ===");
        addDefault("en", "help_start", "&b/timer start &f- Start the timer");
        addDefault("en", "help_pause", "&b/timer pause &f- Pause the timer");
        addDefault("en", "help_resume", "&b/timer resume &f- Resume the timer");
        addDefault("en", "help_reset", "&b/timer reset &f- Reset");
        addDefault("en", "help_set", "&b/timer set <sec> &f- Set time");
        addDefault("en", "help_lang", "&b/timer lang <de|en> &f- Change language");
        addDefault("en", "help_info", "&b/timer info &f- Show this help");
        addDefault("en", "help_norainbow", "&b/norainbow &f- Toggle rainbow");
        addDefault("en", "help_bold", "&b/bold on|off &f- Toggle bold");
        addDefault("en", "help_credits", "&b/timer credits &f- Credits");

        // copyDefaults turns each registered default into a real value wherever the file lacks
        // that path, so saving adds new keys without overwriting texts already edited in the file.
        languageConfig.options().copyDefaults(true);
        save();
    }

    /**
     * Builds the nested path, e.g. ("en", "prefix") becomes messages.en.prefix, the same layout
     * loadCache reads back.
     */
    private void addDefault(String lang, String key, String value) {
        String path = "messages." + lang + "." + key;
        languageConfig.addDefault(path, value);
    }

    /**
     * Write errors are printed and swallowed, so callers carry on with the in-memory state.
     */
    private void save() {
        try {
            languageConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadLanguage() {
        languageConfig = YamlConfiguration.loadConfiguration(file);
        // Falls back to "en" when the key is absent; any other value is used as it stands.
        currentLang = languageConfig.getString("language", "en");
        loadCache();
    }

    private void loadCache() {
        // Cleared first so texts from the previous language do not linger after a switch.
        messages.clear();

        String path = "messages." + currentLang;
        // A language with no section, such as a hand-typed value other than de or en, leaves the
        // map empty, and every lookup then returns the not-found text.
        if (languageConfig.getConfigurationSection(path) != null) {
            // getKeys(false) returns direct children only, so each message must sit one level
            // below its language.
            for (String key : languageConfig.getConfigurationSection(path).getKeys(false)) {
                messages.put(key, languageConfig.getString(path + "." + key));
            }
        }
    }

    public void setLanguage(String lang) {
        // Other input is ignored without feedback. Lower-casing stores "DE" as "de", which matches
        // the section name.
        if (lang.equalsIgnoreCase("de") || lang.equalsIgnoreCase("en")) {
            languageConfig.set("language", lang.toLowerCase());
            // Saved before reloading, because loadLanguage rereads the file and would otherwise
            // lose the change.
            save();
            loadLanguage();
        }
    }

    public String getMessage(String key) {
        // A missing key yields a red placeholder naming the key instead of null; the & codes then
        // become § codes, so "&aTimer started." gets the green code.
        String msg = messages.getOrDefault(key, "&cMessage not found: " + key);
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
