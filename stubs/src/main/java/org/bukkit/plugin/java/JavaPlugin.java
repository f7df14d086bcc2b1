// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class, set up by the server that loads it. */
public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    /** Called by the server before onLoad. */
    public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onLoad() { }

    public void onEnable() { }

    public void onDisable() { }

    @Override
    public String getName() { return name; }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public Server getServer() { return server; }

    /** A command that this plug-in's plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Copies config.yml from the plug-in's jar into the data folder when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
