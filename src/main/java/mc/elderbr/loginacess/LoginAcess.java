/*
 * Plugin entry point. onEnable writes the default config, registers both listeners, binds each
 * command to an AdiconarPlayer executor with its tab completer, and starts a repeating task that
 * keeps the Adm, Stream and Seguidor scoreboard teams up to date. onLoad goes through the players
 * already online: any without an Amigo entry is cleared and kicked, and if they are a Seguidor
 * their items first go to their responsible player. onDisable calls removeAll on a fresh Seguidor.
 */
package mc.elderbr.loginacess;

import mc.elderbr.loginacess.commands.AddStreamTab;
import mc.elderbr.loginacess.commands.AdiconarPlayer;
import mc.elderbr.loginacess.commands.EsperaTab;
import mc.elderbr.loginacess.commands.RemoverStreamTab;
import mc.elderbr.loginacess.commands.RemoverTab;
import mc.elderbr.loginacess.files.Amigo;
import mc.elderbr.loginacess.files.FileConfig;
import mc.elderbr.loginacess.files.Seguidor;
import mc.elderbr.loginacess.model.Players;
import mc.elderbr.loginacess.util.Msg;
import mc.elderbr.loginacess.util.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class LoginAcess extends JavaPlugin {

    final static JavaPlugin PLUGIN= (JavaPlugin) Bukkit.getPluginManager().getPlugin("LoginAcess");
    /**
     * Public, and the same instance is passed to ClickEventos and read by the team task.
     */
    public  FileConfig config;
    private Amigo amigo;
    private Seguidor seguidor;
    private Players players;
    private Player playerResponsavel;

    private Scoreboard scoreboard;
    private Team teamAdm;
    private Team teamStream;
    private Team teamSeguidor;

    public void onEnable() {
        Msg.ServidorGold(
                "\n+------------------------------------------+"+
                        "\n|   ***      LoginAcess     ***            |"+
                        "\n|      - version: 1.0                      |"+
                        "\n|      - Author: Exemplo                   |"+
                        "\n|      - Discord: Exemplo#0000             |"+
                        "\n+------------------------------------------+"
        );
        // The default config is written before FileConfig is created.
        saveDefaultConfig();

        getServer().getPluginManager().registerEvents( new Acess(), this);

        config= new FileConfig();
        seguidor= new Seguidor();

        getServer().getPluginManager().registerEvents( new ClickEventos(config), this);

        // Each command gets its own AdiconarPlayer instance, so the command passed to it is the
        // only thing that tells one command from another.
        getCommand("addStream").setExecutor(new AdiconarPlayer());
        getCommand("addStream").setTabCompleter(new AddStreamTab());

        getCommand("removerStream").setExecutor(new AdiconarPlayer());
        getCommand("removerStream").setTabCompleter(new RemoverStreamTab());

        getCommand("addAmigo").setExecutor(new AdiconarPlayer());
        getCommand("removerAmigo").setExecutor(new AdiconarPlayer());

        getCommand("addAmigo").setTabCompleter(new EsperaTab());
        getCommand("removerAmigo").setTabCompleter(new RemoverTab());

        getCommand("login").setExecutor( new AdiconarPlayer() );
        getCommand("registrar").setExecutor( new AdiconarPlayer() );

        getCommand("addSeguidor").setExecutor(new AdiconarPlayer());
        getCommand("removerSeguidor").setExecutor(new AdiconarPlayer());

        getCommand("addSeguidor").setTabCompleter(new EsperaTab());
        getCommand("removerSeguidor").setTabCompleter(new RemoverTab());

        getCommand("limparEspera").setExecutor(new AdiconarPlayer());

        // Starts at once and repeats every 40 ticks, which is two seconds at twenty ticks per
        // second, on the main thread; team membership therefore catches up within about two
        // seconds of a list change.
        Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                // The teams are fetched again on every run, so a team deleted elsewhere is
                // registered again and gets its prefix back.
                scoreboard= getServer().getScoreboardManager().getMainScoreboard();

                teamAdm= scoreboard.getTeam("Adm");
                if( teamAdm== null )
                    teamAdm= scoreboard.registerNewTeam( "Adm" );
                teamAdm.setPrefix( Util.Color("&eAdm &f") );

                teamStream= scoreboard.getTeam("Stream");
                if( teamStream== null )
                    teamStream= scoreboard.registerNewTeam( "Stream" );
                teamStream.setPrefix( Util.Color("&eStream &f") );

                // This loop only adds entries; Seguidor entries are taken off the team in the
                // Acess quit handler.
                for( Player p: Bukkit.getOnlinePlayers() ){

                    if( config.isStream(p) )
                        teamStream.addEntry( p.getName() );

                    //Colocar a equipe Seguidor
                    seguidor= new Seguidor();
                    // The size check short-circuits, so select is called only when the list has at
                    // least one entry.
                    if (seguidor.getPlayers().size()>0 && seguidor.select(p.getName())!=null){
                        teamSeguidor= scoreboard.getTeam("Seguidor");
                        if( teamSeguidor== null )
                            teamSeguidor= scoreboard.registerNewTeam( "Seguidor" );
                        teamSeguidor.setPrefix( Util.Color("&4Seguidor &f") );
                        // The suffix belongs to the whole team, so with two Seguidors online, both
                        // show the responsible name of whichever one this loop reached last.
                        teamSeguidor.setSuffix( Util.Color(" &6"+seguidor.select(p.getName()).getResponsavel()) );
                        teamSeguidor.addEntry(p.getName());
                    }

                    // An entry can belong to only one team on a scoreboard, and addEntry moves it.
                    // Adm is added last, so it wins over Stream and Seguidor.
                    if( config.isAdm(p) )
                        teamAdm.addEntry( p.getName() );
                }
            }
        },0,40);

    }

    @Override
    public void onLoad() {
        seguidor= new Seguidor();
        amigo= new Amigo();
        for (Player player: this.getServer().getOnlinePlayers()) {
            if( amigo.get(player)==null ){

                if (seguidor.isExist(player.getName())){
                    // SOLTAR O INVENTARIO E O BAU NO RESP.
                    players= new Players();
                    players.setPlayer( player );
                    // The responsible name comes from the Players filled by setPlayer; if nobody
                    // online has that exact name, nothing is dropped.
                    if( Bukkit.getPlayerExact(players.getResponsavel()) != null ) {
                        playerResponsavel = Bukkit.getServer().getPlayer(players.getResponsavel());

                        // SOLTAR NORMAL
                        for (ItemStack item: player.getInventory().getContents()){
                        if( item!=null) {
                            Bukkit.getWorld(playerResponsavel.getWorld().getName()).dropItem(playerResponsavel.getLocation(), item);
                            player.getInventory().removeItem(item);
                        }
                        }

                        // SOLTAR EM BAU
                        for (ItemStack item: player.getEnderChest().getContents()){
                            if( item!=null) {
                                Bukkit.getWorld(playerResponsavel.getWorld().getName()).dropItem(playerResponsavel.getLocation(), item);
                                player.getEnderChest().removeItem(item);
                            }
                        }

                    }
                    // Only this player's entry is removed, so later players in the loop still find
                    // their responsible player.
                    seguidor.remove(player.getName());
                }

                // The inventory and ender chest are cleared for every player without an Amigo
                // entry, Seguidor or not, before the kick.
                player.getInventory().clear();
                player.getEnderChest().clear();

                player.kickPlayer( Util.Color("&eEstamos fazendo uma manutenção, peça para ser adicionado novamente!!!") );
            }
        }
    }

    @Override
    public void onDisable() {
        // Calls removeAll on the Seguidor list at shutdown.
        Seguidor seguidor= new Seguidor();
        seguidor.removeAll();
    }
}
