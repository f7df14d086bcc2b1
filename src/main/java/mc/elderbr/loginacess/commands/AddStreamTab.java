/*
 * Builds the tab-completion list for addStream: the names of online players for whom
 * FileConfig.isStream is false, in the order Bukkit.getOnlinePlayers gives them. Only a player
 * sender typing addStream, compared without case, gets a list; everything else gets null.
 */
package mc.elderbr.loginacess.commands;

import java.util.ArrayList;
import java.util.List;

import mc.elderbr.loginacess.files.FileConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AddStreamTab implements TabCompleter {

    private String cmd;
    private FileConfig config;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (
                sender instanceof Player
        ){
            cmd = command.getName();
            if (
                    cmd.equalsIgnoreCase("addStream")
            ){
                // A new FileConfig is made on every completion and kept in the field only until
                // the next call, so each list is built from that object's answer at that moment.
                config = new FileConfig();
                // Jogadores online que ainda não estão na lista de Stream
                List<String> players = new ArrayList<String>();
                for (Player p : Bukkit.getOnlinePlayers()){
                    if (!config.isStream(p)){
                        players.add(p.getName());
                    }
                }
                return players;
            }
        }
        // Returning null rather than an empty list leaves the choice of completions to the caller.
        return null;
    }
}
