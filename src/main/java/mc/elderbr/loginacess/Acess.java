/*
 * Admits, greets, holds in place and cleans up after players, using the Amigo and Seguidor entries
 * looked up by name. Pre-login refuses any name found in neither list and records it through
 * Espera. On join and on every move, a listed Amigo whose stored host differs from the connecting
 * address is held in place. On join, a delayed task also kicks such a player if the mismatch is
 * still there. On quit, a Seguidor's inventory and ender chest go to their responsible player if
 * that player is online, and otherwise into a chest placed where they quit; then the Seguidor
 * entry and team entry are removed.
 */
package mc.elderbr.loginacess;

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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Listener that gates logins against the Amigo and Seguidor lists and handles Seguidor items on
 * quit. One instance serves every player: the async pre-login check keeps its values in locals,
 * and the other events, all on the main thread, set the shared fields before reading them.
 */
public class Acess implements Listener {

    /**
     * Scratch values for the main-thread handlers; each handler assigns the ones it uses at its
     * start, so nothing is meant to carry from one event to the next.
     */
    private Player player;
    private Player playerResponsavel;
    private Players players;
    private Amigo amigo;
    private Seguidor seguidor;

    private int tempo= 0;

    /**
     * Static so the delayed kick task can schedule against it; it is looked up by the registered
     * plugin name each time a listener is constructed.
     */
    private static Plugin PLUGIN= null;

    public Acess(){
        PLUGIN= Bukkit.getPluginManager().getPlugin("LoginAcess");
    }

    @EventHandler
    public void playerLogin(AsyncPlayerPreLoginEvent event){
        // An exception anywhere in the lookups also ends in a kick, so a failed read of the lists
        // refuses the login instead of letting it through.
        try{
            Players players= new Players();

            players.setName(event.getName());
            players.setUuid(event.getUniqueId().toString());
            // InetAddress.getHostName may resolve the address through a reverse lookup, which this
            // handler can afford because it runs off the main thread.
            players.setHost(event.getAddress().getHostName());

            FileConfig config= new FileConfig();

            Amigo amigo= new Amigo();
            Players playerAmigo= amigo.select(event.getName());

            Seguidor seguidor= new Seguidor();
            Players playerSeguidor= seguidor.select(event.getName());

            // HORA DE COLOCAR OS JOGADORES EM ESPERA
            if( playerSeguidor==null && playerAmigo==null){
                Espera espera= new Espera();
                espera.add(players);

                Msg.ServidorGold("O jogador "+event.getName()+" tentou entrar no servidor!");

                // Each "<player>" in the configured text becomes the joining name; for example
                // "Sem acesso, <player>" for Steve becomes "Sem acesso, Steve" before Util.Color
                // is applied.
                event.setKickMessage( Util.Color( config.getNoList().replaceAll("<player>", players.getName()) ) );
                event.setLoginResult( AsyncPlayerPreLoginEvent.Result.KICK_FULL );
            }

        }catch(Exception e){
            event.setKickMessage( Util.Color("&eVocê não pode entrar agora, fale com adm!!!") );
            event.setLoginResult( AsyncPlayerPreLoginEvent.Result.KICK_FULL );
        }
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent event){
        try{
            // The message is cleared first, so a player with a host mismatch joins silently; only
            // the matching branch sets a greeting.
            event.setJoinMessage("");
            player = event.getPlayer();

            amigo = new Amigo();
            players = amigo.select(player.getName());
            // Only Amigo entries are checked, so a name that is only a Seguidor goes straight to
            // the greeting. The stored host must equal the address string exactly.
            if (players != null && !players.getHost().equals(player.getAddress().getHostString())) {
                player.sendMessage(Util.Color("&4Faça o login"));
                Msg.ServidorGold("O jogador " + player.getName() + " está com IP diferente!");
                // The shared player field can be overwritten by later events before the task runs,
                // so the task captures this player in a final local.
                final Player jogador = player;
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Reads this player's entry again when it runs, so a /login in the meantime
                        // counts and later events on this listener do not change whom it checks.
                        Players registro = new Amigo().select(jogador.getName());
                        if( registro!=null && !registro.getHost().equals(jogador.getAddress().getHostString()) )
                            jogador.kickPlayer(Util.Color("&cTem algo errado com sua conta faça o login!"));
                    }
                }.runTaskLater(PLUGIN, 400);
            } else{
                event.setJoinMessage("§e§lOlha quem chegou para jogar §f§l"+event.getPlayer().getName());
            }
        }catch(Exception e){
            player.kickPlayer(Util.Color("&cTem algo errado, você não pode entrar agora, fale com um dos adm!!!"));
        }
    }

    @EventHandler
    public void moverPlayer(PlayerMoveEvent event){
        try {
            player= event.getPlayer();

            amigo = new Amigo();
            players = amigo.select(player.getName());

            // An entry with no password has not registered yet; the prompt is repeated on every
            // move until the entry has one.
            if(players!= null && players.getPw()== null) {
                player.sendMessage( Util.Color("&eFaça o registro para continuar!") );
                player.sendMessage( Util.Color("&eDigite &3/registrar &8<senha> <senha>&e!") );

                player.teleport( player.getLocation() );
            }

            // This check is independent of the password check, so a player can be held for either
            // reason, or for both.
            if( players!=null && !players.getHost().equals(player.getAddress().getHostString()) ){
                player.teleport( player.getLocation() );
            }
        }catch(Exception e){
            player.kickPlayer( Util.Color("&eTem algo errado, tive que tirar você, fale com um dos adm!!!") );
        }
    }

    @EventHandler
    public void playerOut(PlayerQuitEvent event){
        try{
            event.setQuitMessage("");
            amigo= new Amigo();
            seguidor= new Seguidor();

            player= event.getPlayer();

            // The first select only tests presence; the entry is then read again to get the
            // responsible player's name.
            if (seguidor.select(player.getName())!=null) {

                players= seguidor.select(player.getName());

                // The responsible player must be online under that exact name; in that case every
                // item drops at their feet in their world.
                if( Bukkit.getPlayerExact(players.getResponsavel()) != null ) {
                    playerResponsavel = Bukkit.getServer().getPlayer(players.getResponsavel());

                    // SOLTAR ITEM DOS INVENTARIO
                    for (ItemStack item: player.getInventory().getContents()){
                        if( item!=null )
                            Bukkit.getWorld( playerResponsavel.getWorld().getName() ).dropItem( playerResponsavel.getLocation(), item);
                    }

                    // SOLTAR ITEM DO BAU DO FIM
                    for (ItemStack item: player.getEnderChest().getContents()){
                        if( item!=null ) {
                            Bukkit.getWorld(playerResponsavel.getWorld().getName()).dropItem(playerResponsavel.getLocation(), item);
                            player.getEnderChest().removeItem( item );
                        }
                    }
                }else {

                    // If the responsible player is offline, the items go into a chest at the
                    // quitting player's own position.
                    Location l = player.getLocation();
                    // The block at the player's position is replaced by a chest whatever it held
                    // before. A single chest has 27 slots; what addItem has no room for is dropped
                    // beside it.
                    l.getBlock().setType(Material.CHEST);
                    Chest chest = (Chest) l.getBlock().getState();
                    // SOLTAR EM UM BAU
                    for (ItemStack item: player.getInventory().getContents()) {
                        if (item != null) {
                            player.getInventory().remove(item);
                            // addItem returns the stacks that did not fit. For example, with 30
                            // full stacks, 27 fill the chest and the other 3 are dropped at the
                            // same spot.
                            for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                l.getWorld().dropItem(l, resto);
                        }
                    }

                    // SOLTAR EM BAU
                    for (ItemStack item: player.getEnderChest().getContents()){
                        if( item!=null ) {
                            for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                l.getWorld().dropItem(l, resto);
                            player.getEnderChest().removeItem( item );
                        }
                    }
                }
                // Clearing runs after either branch, so the quitting player keeps nothing
                // whichever path handled the items.
                player.getInventory().clear();
                player.getEnderChest().clear();

                // REMOVENDO OS JOGADORES
                seguidor.remove(player.getName());

                Scoreboard scoreboard= PLUGIN.getServer().getScoreboardManager().getMainScoreboard();
                // The team exists only after the repeating task in LoginAcess has created it for
                // an online Seguidor, so it may be absent.
                Team teamSeguidor= scoreboard.getTeam("Seguidor");
               if( teamSeguidor!=null )
                teamSeguidor.removeEntry( player.getName() );
            }

            // The farewell message is set only when no exception was thrown; otherwise the quit
            // message stays empty.
            event.setQuitMessage("§e§lO nosso amigo §f§l"+player.getName()+"§e§l foi embora!");
        }catch(Exception e){
            // If an exception is thrown, only the chest fallback runs again. The
            // responsible-player path, the entry removal and the team update are not repeated.
            if( seguidor.isExist(player.getName()) ){
                    // CRIAR UM BAU E COLOCAR OS ITENS DO JOGADOR SEGUIDOR
            Location l= player.getLocation();
            l.getBlock().setType(Material.CHEST);
            Chest chest= (Chest) l.getBlock().getState();
                    //SALVANDO O INVENTARIO
                    for (ItemStack item: player.getInventory().getContents()) {
                        if (item != null) {
                            player.getInventory().remove(item);
                            for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                l.getWorld().dropItem(l, resto);
                        }
                    }

                    // SALVANDO EM BAU
                    for (ItemStack item: player.getEnderChest().getContents()){
                        if( item!=null ) {
                            for (ItemStack resto: chest.getBlockInventory().addItem(item).values())
                                l.getWorld().dropItem(l, resto);
                            player.getEnderChest().removeItem( item );
                        }
                    }
            player.getInventory().clear();
                    }
                }
    }


}
