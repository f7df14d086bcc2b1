/*
 * Completes removerStream for a player sender with the list FileConfig.getStreamList returns, read
 * through a new FileConfig on each call; any other sender or command gets null.
 */
package mc.elderbr.loginacess.commands;

import java.util.List;

import mc.elderbr.loginacess.files.FileConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class RemoverStreamTab implements TabCompleter {

    private String cmd;
    private FileConfig config;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (
                sender instanceof Player
        ){
            cmd = command.getName();
            if (
                    cmd.equalsIgnoreCase("removerStream")
            ){
                config = new FileConfig();
                // The list is handed back as returned, so TabTest sees exactly the names added by
                // addStream, e.g. [Bia].
                return config.getStreamList();
            }
        }
        return null;
    }
}
