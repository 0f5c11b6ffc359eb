// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;

public class FileConfigurationOptions {

    private List<String> header = new ArrayList<>();
    private List<String> footer = new ArrayList<>();
    private boolean copyDefaults;

    public List<String> getHeader() {
        return header;
    }

    /** Lines written as "# " comments at the top of the file. */
    public FileConfigurationOptions setHeader(List<String> header) {
        this.header = new ArrayList<>(header);
        return this;
    }

    public List<String> getFooter() {
        return footer;
    }

    /** Lines written as "# " comments at the bottom of the file. */
    public FileConfigurationOptions setFooter(List<String> footer) {
        this.footer = new ArrayList<>(footer);
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    /** With true, save also writes the defaults whose paths hold no value. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
