/*
 * Offers the nicks from the waiting list as tab completions for addAmigo and addSeguidor, compared
 * without regard to case. It answers only player senders that have typed at least one argument,
 * and returns null in every other case.
 */
package mc.elderbr.loginacess.commands;

import java.util.List;

import mc.elderbr.loginacess.files.Espera;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class EsperaTab implements TabCompleter {

    private String cmd;
    private Espera espera;
    private String name;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (
                sender instanceof Player
        ){
            cmd = command.getName();
            // Completion starts only once an argument slot exists. The returned list is every nick
            // in espera.yml, and args[0] does not narrow it.
            if (
                    args.length > 0
            ){
                name = args[0];
                if (
                        cmd.equalsIgnoreCase("addAmigo")
                        ||cmd.equalsIgnoreCase("addSeguidor")
                ){
                    espera = new Espera();
                    return espera.getPlayers();
                }
            }
        }
        return null;
    }
}
