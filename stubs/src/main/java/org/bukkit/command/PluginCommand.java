// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.command;

/** A command declared in plugin.yml, with the executor and tab completer set by its plug-in. */
public class PluginCommand extends Command {

    /**
     * Null until set, not the owning plug-in.
     */
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    public TabCompleter getTabCompleter() { return tabCompleter; }
}
