// Stand-in of the Minecraft server that loads the plug-in, not a game server: it reads plugin.yml from
// the class path, creates the main class with its data folder plugins/<name>/ and declared commands,
// enables it, runs scheduled tasks at 20 ticks a second on the main thread, and hands each line typed on
// standard input to the command's executor as a command of its one online player. `stop` or the end of
// input disables the plug-in. What the console and the player receive is printed to standard output.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler {

    private final File folder;
    private final PrintStream out;
    private final CommandSender console;
    private final Player player = new StandInPlayer();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private JavaPlugin plugin;
    private long currentTick;
    private int lastTaskId;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = message -> out.println("[console] " + message);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null && !line.trim().matches("/?stop"); ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        server.start();
        System.out.println("Type the player's commands (timer start, /bold off, ...); stop ends.");
        reader.start();
        while (true) {
            long tickStart = System.currentTimeMillis();
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("stop")) {
                    server.stop();
                    return;
                }
                if (!line.isBlank()) {
                    server.dispatch(server.player, line);
                }
            }
            Thread.sleep(Math.max(0L, 50L - (System.currentTimeMillis() - tickStart)));
        }
    }

    /** Loads the plug-in that plugin.yml names, registers its commands and enables it. */
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        for (Object name : declared.keySet()) {
            // Only the declared names are registered; aliases from plugin.yml and the
            // plugin-name-prefixed labels that Bukkit also registers are not.
            commands.put(name.toString().toLowerCase(), new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
        tasks.clear();
    }

    /** Runs a command line as typed, with or without its leading slash, for the sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** One server tick: runs the tasks that are due. */
    public void tick() {
        for (Task task : new ArrayList<>(tasks.values())) {
            if (task.next <= currentTick && tasks.containsValue(task)) {
                task.runnable.run();
                task.next += task.period;
            }
        }
        currentTick++;
    }

    @Override
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.runnable = runnable;
        task.next = currentTick + delay;
        task.period = period;
        tasks.put(++lastTaskId, task);
        return lastTaskId;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.of(player);
    }

    private static final class Task {
        private Runnable runnable;
        private long next;
        private long period;
    }

    private final class StandInPlayer implements Player, Player.Spigot {

        @Override
        public void sendMessage(String message) {
            out.println("[player] " + message);
        }

        @Override
        public Spigot spigot() {
            return this;
        }

        @Override
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            out.println("[player " + position + "] " + component.toLegacyText());
        }

        @Override
        public Location getLocation() {
            // Each call gives a new Location with no world or coordinates, where Bukkit gives the
            // player's current position.
            return new Location();
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            out.println("[player sound] " + sound + " " + volume + " " + pitch);
        }
    }
}
