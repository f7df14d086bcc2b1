/*
 * Handles the plugin's player-management commands for in-game senders, and ignores any sender that
 * is not a Player. Each call builds fresh FileConfig, Amigo, Seguidor and Espera objects, so each
 * command reads the current YAML files. The command then branches on argument count. With no
 * arguments it clears the waiting list. With one argument it moves a nick between the waiting,
 * friend, follower and stream lists, or checks a login password. With two or more it registers a
 * password. Permission comes from server operator status, the "adm" list or the "stream" list in
 * config.yml.
 */
package mc.elderbr.loginacess.commands;

import java.util.UUID;

import mc.elderbr.loginacess.files.Amigo;
import mc.elderbr.loginacess.files.Espera;
import mc.elderbr.loginacess.files.FileConfig;
import mc.elderbr.loginacess.files.Seguidor;
import mc.elderbr.loginacess.model.Players;
import mc.elderbr.loginacess.util.Msg;
import mc.elderbr.loginacess.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdiconarPlayer implements CommandExecutor {

    /**
     * These fields are instance state that lasts across calls, and each call only reassigns the
     * ones its branch uses. For example, nick and players keep the previous command's values when
     * a later call has no arguments.
     */
    private Player player;
    private String nick;
    private String cmd;
    private Players players;
    private Player playerResponsavel;
    private FileConfig config;
    private Amigo amigo;
    private Seguidor seguidor;
    private Espera espera;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){
            player = (Player) sender;
            cmd = command.getName().toLowerCase();
            // Each store object is built anew on every call, so changes written by other
            // instances, such as the tab completers' own Espera and Amigo objects, are read back
            // from disk here.
            config = new FileConfig();
            amigo = new Amigo();
            seguidor = new Seguidor();
            espera = new Espera();

            //Comandos sem argumentos
            if (
                    args.length == 0
                    && config.isAdm(player)
                    && cmd.equalsIgnoreCase("limparEspera")
            ){
                // Espera.removeAll writes the file once per removed key, so clearing a long list
                // rewrites espera.yml many times.
                espera.removeAll();
                player.sendMessage("§3§lA lista de espera foi apagada!");
            }

            //Comandos com 1 argumento
            if (
                args.length == 1
            ){
                nick = args[0];
                // Espera.select returns null when the nick has no ".name" entry in espera.yml. The
                // addseguidor branch relies on that null, while removeramigo and removerseguidor
                // replace this value with their own lookups.
                players = espera.select(nick);
                // The cases are lowercase because cmd was lowercased. A command that takes no
                // single argument, such as registrar or limparEspera, still lands in default and
                // gets the "command does not exist" message when it is called with exactly one
                // argument.
                switch (cmd) {
                    case "addamigo":
                        if (
                                espera.isExist(nick)
                        ) {
                            if (
                                    player.isOp()
                                    || config.isAdm(player)
                            ) {
                                // The record copied to the friend list comes from espera.yml
                                // (name, uuid, host) and carries no password. The entry is then
                                // deleted from the waiting list, so a nick is in only one of the
                                // two lists after this step.
                                amigo.add(players);
                                espera.remove(players.getName());
                                player.sendMessage("§e§lO jogador §a§l" + players.getName() + "§e§l foi adicionado com sucesso!");
                            } else {
                                player.sendMessage("§4§lApenas os streams podem adicionar amigos!");
                                Msg.ServidorGold("O jogador " + player.getName() + " tentou adicionar um amigo!");
                            }
                        }else{
                            player.sendMessage("§4O jogador §e"+nick+" §4não está na lista de espera!");
                            // Returning here or falling through to break gives the same result,
                            // because the method ends by returning true either way.
                            return true;
                        }
                        break;

                    case "removeramigo":
                        if (
                                amigo.isExist(nick)
                        ){
                            players = amigo.select(nick);

                            // && binds tighter than ||, so this reads as (uuid present and
                            // operator) or adm. An adm passes even when the stored uuid is null.
                            if (
                                    players.getUuid() != null
                                    && player.isOp()
                                    || config.isAdm(player)
                            ) {
                                amigo.remove(players);
                                //Se o jogador estiver online, ele será kickado do servidor
                                if (
                                        Bukkit.getPlayerExact(players.getName()) != null
                                ) {
                                    // Being online is checked by exact name, but the kick target
                                    // is looked up by the UUID stored in amigo.yml.
                                    Bukkit.getServer().getPlayer(UUID.fromString(players.getUuid())).kickPlayer("Você foi removido por " + player.getName());
                                }
                                player.sendMessage("§e§lO jogador §a§l" + players.getName() + "§e§l foi removido com sucesso!");
                            }else{
                                player.sendMessage("§4§lApenas os operadores podem remover amigos!");
                                Msg.ServidorGold("O jogador " + player.getName() + " tentou remover um amigo!");
                                return true;
                            }
                        }else{
                            player.sendMessage("§4O jogador §e"+nick+" §4não está na lista de amigos!");
                            return true;
                        }
                    break;
                    case "addstream":
                        if (
                                player.isOp()
                                || config.isAdm(player)
                        ) {
                            // An already listed nick is reported and not added again. addStream
                            // itself does not check for duplicates.
                            if (config.isStream(nick)) {
                                Msg.PlayerGreen(player, "O jogador " + nick + " já esta adicionando na lista de Stream!");
                            } else {
                                config.addStream(nick);
                                // The re-check reads the in-memory list that addStream just set,
                                // so the error message appears only if that list does not contain
                                // the nick after the call.
                                if (config.isStream(nick)) {
                                    Msg.PlayerGold(player, "O Stream " + nick + " foi adicionado com sucess!");
                                } else {
                                    Msg.PlayerRed(player, "§4§lErro ao adicionar o §3§lStream " + nick + "§4§l!");
                                }
                            }
                        }else{
                            Msg.PlayerGold(player, "Você não tem permissão para usar esse comando!");
                        }
                    break;
                    case "removerstream":
                        if (
                                player.isOp()
                                || config.isAdm(player)
                        ) {
                            if (config.isStream(nick)) {
                                config.removeStream(nick);
                                // removeStream removes only the first matching entry. If the nick
                                // was listed twice, this check still finds it and reports an
                                // error.
                                if (!config.isStream(nick)) {
                                    player.sendMessage("§3§lO jogador " + nick + " foi removido da lista de Stream!");
                                } else {
                                    player.sendMessage("§4Erro ao remover o Stream" + nick + "!");
                                }
                            } else {
                                Msg.PlayerGold(player, "O jogador " + nick + " não está na lista de Stream!");
                            }
                        }else{
                            Msg.PlayerGold(player, "Você não tem permissão para usar esse comando!");
                        }
                    break;
                    case "addseguidor":
                        // A null record means the nick is not in espera.yml, so only waiting
                        // players can become followers.
                        if (
                                players == null
                        ){
                            player.sendMessage("§4O jogador §e"+nick+" §4não está na lista de espera!");
                            return true;
                        }

                        // This condition passes in three cases: an adm re-adding a nick that is
                        // already a follower, any sender on the stream list, or any operator.
                        if (
                                (seguidor.isExist(nick) && config.isAdm(player))
                                || config.isStream(player)
                                || player.isOp()

                        ) {
                            // The sender is stored as the follower's "responsavel".
                            // removerseguidor later uses this value to decide where the follower's
                            // items go.
                            seguidor.add(players, player);
                            espera.remove(players.getName());
                            player.sendMessage("§e§lO jogador §a§l"+players.getName()+"§e§l foi adicionado no time do "+player.getName()+" com sucesso!");
                        }else{
                            player.sendMessage("§4§lApenas os moderadores podem adicionar seguidores!");
                            Msg.ServidorGold("O jogador " + player.getName() + " tentou adiconar um seguidor!");
                        }
                    break;
                    case "removerseguidor":
                        if (
                                seguidor.isExist(nick)
                        ){
                            // The fresh follower record supplies the responsavel name that the
                            // item hand-off below depends on.
                            players = seguidor.select(nick);
                            if (
                                    Bukkit.getPlayerExact(players.getResponsavel()) != null
                            ) {
                                // This is looked up with getPlayer, which is a looser name match
                                // than the getPlayerExact check just above.
                                playerResponsavel = Bukkit.getServer().getPlayer(players.getResponsavel());

                                // Each non-null stack is dropped as an item entity at the
                                // responsavel's location and then removed from the follower's
                                // inventory. The ender chest is handled the same way next.
                                for (ItemStack item : players.getPlayer().getInventory().getContents()){
                                    if (item != null) {
                                        Bukkit.getWorld(playerResponsavel.getWorld().getName()).dropItem(playerResponsavel.getLocation(), item);
                                        players.getPlayer().getInventory().removeItem(item);
                                    }
                                }
                                for (ItemStack item : players.getPlayer().getEnderChest().getContents()){
                                    if (item != null) {
                                        Bukkit.getWorld(playerResponsavel.getWorld().getName()).dropItem(playerResponsavel.getLocation(), item);
                                        players.getPlayer().getEnderChest().removeItem(item);
                                    }
                                }

                            }else{
                                // When the responsavel is offline, the block at the follower's
                                // location is replaced by a chest, and the items are stored in it.
                                Location l = players.getPlayer().getLocation();
                                l.getBlock().setType(Material.CHEST);
                                Chest chest = (Chest) l.getBlock().getState();
                                for (ItemStack item : players.getPlayer().getInventory().getContents()){
                                    if (item != null) {
                                        // addItem returns the stacks that did not fit. For
                                        // example, with the chest full, a 64-stack comes back
                                        // whole and is dropped at the chest's location, so no item
                                        // is lost.
                                        for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                            l.getWorld().dropItem(l, resto);
                                    }
                                }

                                for (ItemStack item : players.getPlayer().getEnderChest().getContents()){
                                    if (item != null) {
                                        for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                            l.getWorld().dropItem(l, resto);
                                        players.getPlayer().getEnderChest().removeItem(item);
                                    }
                                }
                            }
                            // The inventory is cleared in both branches. This also removes
                            // anything the first branch's removeItem calls left behind.
                            players.getPlayer().getInventory().clear();
                            seguidor.remove(players.getName());
                            // The follower entry is deleted before the kick, so the kick message
                            // is the last action and the nick is no longer in seguidor.yml.
                            players.getPlayer().kickPlayer(nick + "§6§l obrigado pela ajuda " + player.getName()+"!");
                        }else{
                            player.sendMessage("§4§lEsse nick não está na lista de seguidores!");
                            return true;
                        }
                    break;
                    case "login":
                        // In /login the single argument is the password, so nick and senha hold
                        // the same string here.
                        String senha = args[0];
                        players = amigo.select(player.getName());

                        // The password is checked only for a nick that has an amigo.yml entry. A
                        // friend without a stored password passes whatever null-handling
                        // Util.isSenha applies.
                        if (players != null && Util.isSenha(senha, players.getPw())){
                            // On success the record is rebuilt from the online player, and the
                            // password is re-stored as the value returned by Util.hashSenha.
                            // upgrade overwrites all four fields, which also refreshes the uuid
                            // and host.
                            players = new Players();
                            players.setName(player.getName());
                            players.setUuid(player.getUniqueId().toString());
                            players.setHost(player.getAddress().getHostString());
                            players.setPw(Util.hashSenha(senha));
                            amigo.upgrade(players);
                        } else {
                            player.sendMessage(Util.Color("&4&lA senha não confere!"));
                        }
                        break;
                    default:
                        player.sendMessage(Util.Color("&a&lEsse comando não existe!"));
                        break;
                }
            }

            //Comandos com 2 argumentos ou mais
            if (
                    args.length > 1
                    && command.getName().equalsIgnoreCase("registrar")
            ){
                // Only the first two arguments are read, and any further arguments are ignored.
                String senha = args[0];
                String confirma = args[1];
                Players registrado = amigo.select(player.getName());

                // A player counts as registered only when an amigo.yml entry with a password
                // exists. A friend added through addamigo without a password can still register.
                if (
                        registrado != null
                        && registrado.getPw() != null
                ){
                    player.sendMessage(Util.Color("&eVocê já está registrado!"));
                }else if (
                        senha.equals(confirma)
                ){
                    // upgrade sets the fields directly, so registering also creates an amigo.yml
                    // entry for a player who was not on the friend list.
                    players = new Players();
                    players.setName(player.getName());
                    players.setUuid(player.getUniqueId().toString());
                    players.setHost(player.getAddress().getHostString());
                    players.setPw(Util.hashSenha(senha));
                    amigo.upgrade(players);
                }else{
                    player.sendMessage(Util.Color("&eA senha não confere!"));
                }
            }

        }

        // Returning true in every path keeps Bukkit from printing the command's usage text, even
        // for senders that are not players.
        return true;
    }
}
