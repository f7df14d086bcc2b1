// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: loads plug-ins by their plugin.yml, keeps the online players, the world, the
 * scheduler and the scoreboard, and turns what players do into events and commands.
 */
public class Server {

    private final File root;
    private final PrintStream out;
    private final List<String> output = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) { log(message); }

        @Override
        public String getName() { return "CONSOLE"; }
    };
    /** Where the plug-ins were loaded from; null for the jars in plugins/. */
    private ClassLoader loader;

    /** A server whose folder is root; what it shows goes to out and to getOutput(). */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public CommandSender getConsoleSender() { return console; }

    /**
     * Gives a copy, whereas Bukkit returns an unmodifiable live view.
     */
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public Player getPlayerExact(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Matches the exact name only, whereas Bukkit's getPlayer(String) also matches a name prefix.
     */
    public Player getPlayer(String name) { return getPlayerExact(name); }

    public Player getPlayer(UUID id) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    /** Shows a line, colour codes removed. */
    public void log(String text) {
        String line = ChatColor.stripColor(text);
        output.add(line);
        out.println(line);
    }

    public List<String> getOutput() { return output; }

    /** Loads each jar in plugins/. */
    public void loadPlugins() throws Exception {
        loader = null;
        File[] jars = new File(root, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            start(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        }
    }

    /** Loads the plug-in whose plugin.yml the class loader holds. */
    public void load(ClassLoader from) throws Exception {
        loader = from;
        start(from);
    }

    @SuppressWarnings("unchecked")
    private void start(ClassLoader from) throws Exception {
        Map<String, Object> description;
        try (InputStream in = from.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        for (String command : declared == null ? List.<String>of() : declared.keySet()) {
            commands.put(command.toLowerCase(), new PluginCommand(command));
        }
        Class<?> main = Class.forName((String) description.get("main"), true, from);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name), commands);
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
        plugin.onEnable();
    }

    /** Disables every plug-in, then loads them anew with the players still online. */
    public void reload() throws Exception {
        disable();
        if (loader != null) {
            load(loader);
        } else {
            loadPlugins();
        }
    }

    public void disable() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            ((JavaPlugin) plugin).onDisable();
            pluginManager.removePlugin(plugin);
            scheduler.cancelTasks(plugin);
        }
        commands.clear();
    }

    private void call(Event event) { pluginManager.callEvent(event); }

    private void show(String message) {
        if (message != null && !message.isEmpty()) {
            log(message);
        }
    }

    /** Pre-login, then, when still allowed, the player comes online at the spawn. */
    public Player join(String name, String host) throws IOException {
        if (getPlayerExact(name) != null) {
            log(name + " is already online");
            return null;
        }
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        InetAddress address = InetAddress.getByAddress(host, new byte[] {127, 0, 0, 1});
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, address, id);
        // Fired on the caller's thread, whereas Bukkit fires this event off the main thread.
        call(login);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            log("[kick " + name + "] " + login.getKickMessage());
            return null;
        }
        Player player = new Player(this, name, id, new InetSocketAddress(address, 25565), world.getSpawnLocation());
        players.put(name, player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
        call(join);
        show(join.getJoinMessage());
        return player;
    }

    /** Takes the player offline, as a kick (with its message) or a plain quit (null). */
    public void disconnect(Player player, String kickMessage) {
        if (players.get(player.getName()) != player) {
            return;
        }
        if (kickMessage != null) {
            log("[kick " + player.getName() + "] " + kickMessage);
        }
        PlayerQuitEvent quit = new PlayerQuitEvent(player, player.getName() + " left the game");
        call(quit);
        players.remove(player.getName());
        show(quit.getQuitMessage());
    }

    /** The player goes to the new place unless a handler cancelled the move or teleported it. */
    public void move(Player player, Location to) {
        player.takeTeleported();
        PlayerMoveEvent move = new PlayerMoveEvent(player, to);
        call(move);
        if (!player.takeTeleported() && !move.isCancelled()) {
            player.teleport(to);
            player.takeTeleported();
        }
    }

    /** A click with the held item on a block, or on the air when block is null; true when cancelled. */
    public boolean interact(Player player, Block block) {
        PlayerInteractEvent click = new PlayerInteractEvent(player, block);
        call(click);
        return click.isCancelled();
    }

    /** Breaks the block unless a handler cancels it; true when cancelled. */
    public boolean breakBlock(Player player, Block block) {
        BlockBreakEvent hit = new BlockBreakEvent(block, player);
        call(hit);
        if (!hit.isCancelled()) {
            // Nothing drops here, unlike a Bukkit break in survival mode.
            block.setType(Material.AIR);
        }
        return hit.isCancelled();
    }

    /** Runs a typed command through its plug-in's executor. */
    public void command(Player player, String name, String... args) {
        PluginCommand command = commands.get(name.toLowerCase());
        if (command == null || command.getExecutor() == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        try {
            // The returned boolean is ignored, whereas Bukkit shows the command's usage when it is
            // false.
            command.getExecutor().onCommand(player, command, name, args);
        } catch (RuntimeException e) {
            player.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /** What the command's tab completer offers for the arguments typed so far. */
    public List<String> tab(Player player, String name, String... args) {
        PluginCommand command = commands.get(name.toLowerCase());
        if (command == null || command.getTabCompleter() == null) {
            return null;
        }
        // A null result stays null, whereas Bukkit would then offer online player names.
        return command.getTabCompleter().onTabComplete(player, command, name, args.length == 0 ? new String[] {""} : args);
    }
}
