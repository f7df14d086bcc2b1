/*
 * Stores the friend list in amigo.yml in the plugin's data folder, with one top-level key per nick
 * holding name, uuid, host and password. Each instance loads the file once in its constructor, and
 * later reads go to that in-memory copy. Each mutating method writes the whole file back through
 * save. add writes through addDefault and relies on save turning on copyDefaults. upgrade and
 * remove use set instead. Bukkit paths use '.' as the separator, so a nick containing a dot would
 * be split into nested keys.
 */
package mc.elderbr.loginacess.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mc.elderbr.loginacess.model.Players;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Amigo {

    private File file = new File(Bukkit.getPluginManager().getPlugin("LoginAcess").getDataFolder(), "amigo.yml");
    private FileConfiguration config;
    private String name;
    private String nick;

    /**
     * The file is created empty when it is missing, so loading never starts from an absent file. A
     * creation failure is only printed, and loading continues.
     */
    public Amigo(){
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void save(){
        try {
            config.options().copyDefaults(true);
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The keys are registered as defaults, not set directly, and save enables copyDefaults so that
     * they are written out. No password is stored here.
     */
    public void add(Players player){
        name = player.getName();
        config.addDefault(name+".name", player.getName());
        config.addDefault(name+".uuid", player.getUuid());
        config.addDefault(name+".host", player.getHost());
        save();
    }

    public void remove(Players player){
        // Setting the top-level key to null deletes the whole entry, including the password.
        config.set(player.getName(), null);
        save();
    }

    /**
     * Only top-level keys are listed (deep = false), which gives one entry per stored nick.
     */
    public List<String> getPlayers(){
        List<String> players = new ArrayList<String>();
        for (String names : config.getValues(false).keySet()){
            players.add(names);
        }
        return players;
    }

    /**
     * Presence is decided by the ".name" value, not by the top-level key that isExist checks. A
     * missing password leaves pw null.
     */
    public Players select(String player){
        Players p = null;
        if (
                config.getString(player+".name") != null
        ){
            p = new Players();
            p.setName(config.getString(player+".name"));
            p.setUuid(config.getString(player+".uuid"));
            p.setHost(config.getString(player+".host"));
            p.setPw(config.getString(player+".password"));

        }

        return p;
    }

    /**
     * set overwrites every field, password included, and creates the entry when it does not exist.
     * The registrar and login commands depend on this.
     */
    public void upgrade(Players player){

        nick = player.getName();
        config.set(nick+".name", nick);
        config.set(nick+".uuid", player.getUuid());
        config.set(nick+".host", player.getHost());
        config.set(nick+".password", player.getPw());



        save();
    }

    public boolean isExist(String nick){
        return config.getValues(false).containsKey(nick);
    }

    /**
     * Works like select, but the key is the online player's current name.
     */
    public Players get(Player player){
        name = player.getName();
        Players p = null;
        if (
                config.getString(name + ".name") != null
        ){
            p = new Players();
            p.setName(config.getString(name+".name"));
            p.setUuid(config.getString(name+".uuid"));
            p.setHost(config.getString(name+".host"));
            p.setPw(config.getString(name+".password"));

        }

        return p;
    }

}
