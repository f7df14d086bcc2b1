/*
 * Supplies tab completions for the friend commands. addamigo suggests every nick waiting in
 * espera.yml, removeramigo suggests every nick in amigo.yml, and any other command or any
 * non-player sender gets null.
 */
package mc.elderbr.loginacess.commands;

import java.util.List;

import mc.elderbr.loginacess.files.Amigo;
import mc.elderbr.loginacess.files.Espera;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AmigoTab implements TabCompleter {

    private Amigo amigo;
    private Espera espera;
    private String cmd;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (
                sender instanceof Player
        ){
            cmd = command.getName().toLowerCase();
            // Each list holds the file's top-level keys as they are, without filtering by what the
            // player has typed so far.
            switch (cmd){
                case "addamigo":
                    espera = new Espera();
                    return espera.getPlayers();

                case "removeramigo":
                    amigo = new Amigo();
                    return amigo.getPlayers();
            }
        }
        // Null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
