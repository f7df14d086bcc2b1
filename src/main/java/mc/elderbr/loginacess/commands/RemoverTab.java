/*
 * One completer serves two commands, compared without case: removerAmigo gets Amigo.getPlayers and
 * removerSeguidor gets Seguidor.getPlayers, each from an object created on that call. A non-player
 * sender or any other command yields null.
 */
package mc.elderbr.loginacess.commands;

import java.util.List;

import mc.elderbr.loginacess.files.Amigo;
import mc.elderbr.loginacess.files.Seguidor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class RemoverTab implements TabCompleter {

    private String cmd;
    private Amigo amigo;
    private Seguidor seguidor;

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (
                sender instanceof Player
        ){
            cmd = command.getName();
            if (
                    cmd.equalsIgnoreCase("removerAmigo")
            ){
                amigo = new Amigo();
                return amigo.getPlayers();
            }
            // Reached only when removerAmigo did not match; a name cannot equal both, so the order
            // of the two checks does not change the result.
            if (
                    cmd.equalsIgnoreCase("removerSeguidor")
            ){
                seguidor = new Seguidor();
                return seguidor.getPlayers();
            }
        }
        return null;
    }
}
