/*
 * Reads and edits config.yml in the plugin's data folder. The file holds the lists "adm",
 * "stream", "players" and "noItemList", the "noItem" flag, and message strings read by fixed keys.
 * Each list method reads the list with getStringList, changes it, sets it back and saves the whole
 * file. The same list calls never check for duplicates, and they compare exact strings. The
 * command class builds a new instance per command, so edits made elsewhere are visible on the next
 * call.
 */
package mc.elderbr.loginacess.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mc.elderbr.loginacess.util.Msg;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FileConfig {

    private File file = new File(Bukkit.getServer().getPluginManager().getPlugin("LoginAcess").getDataFolder(), "config.yml");
    private FileConfiguration config;
    private List<String> streamList;

    /**
     * A creation failure is reported through Msg.ServidorErro, and loading still goes ahead.
     */
    public FileConfig(){
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                Msg.ServidorErro("Erro ao criar o arquivo config.yml", "FileConfig()", getClass(), e);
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

    public void addPlayer(Player player){

    }

    /**
     * Copies the "players" list entry by entry into a new ArrayList.
     */
    public List<String> getListPlayers(){
        List<String> players = new ArrayList<String>();

        for (
                String names : config.getStringList("players")
        ){players.add(names);}
        return players;
    }

    //Adicinado administradores do plugin
    public void addAdm(String nick){
        List<String> admList = config.getStringList("adm");
        admList.add(nick);
        config.set("adm", admList);
        save();
    }

    public boolean isAdm(String nick){
        return config.getStringList("adm").contains(nick);
    }

    /**
     * Matches on the exact account name, so capitalization must match the stored entry.
     */
    public boolean isAdm(Player player){
        return config.getStringList("adm").contains(player.getName());
    }

    public List<String> getAdmList(){
        return config.getStringList("adm");
    }

    //adicionando streams
    public void addStream(String nick){
        // Appends without checking for duplicates. Callers such as addstream check isStream first.
        streamList = config.getStringList("stream");
        streamList.add(nick);
        config.set("stream", streamList);

        save();
    }

    public boolean isStream(Player player){
        return config.getStringList("stream").contains(player.getName());
    }

    public boolean isStream(String nick){
        return config.getStringList("stream").contains(nick);
    }

    public void removeStream(String nick){
        streamList = config.getStringList("stream");
        // List.remove(Object) drops only the first equal entry, so a nick listed twice stays
        // listed.
        streamList.remove(nick);
        config.set("stream", streamList);

        save();
    }

    public List<String> getStreamList(){
        return config.getStringList("stream");
    }

    //Mensagens in game
    public String getJoin(){return config.getString("entra");}

    public String getTitulo(){return config.getString("titulo");}

    public String getSubtitulo(){return config.getString("subtitulo");}

    public String getMsg(){return config.getString("msg");}

    public String getKick(){return config.getString("expulso");}

    public String getNoList(){return config.getString("fora da lista");}

    public String getOut(){return config.getString("sair");}


    /* Lista de player */
    public void addLista(String name){
        List<String> lista = config.getStringList("players");
        lista.add(name);
        config.set("players", lista);
        save();
    }

    //Lista de itens bloqueados

    public void addNoItemList(ItemStack item){
        List<String> itemList = config.getStringList("noItemList");
        // The item is stored by material name with underscores turned into spaces, for example
        // DIAMOND_SWORD becomes "DIAMOND SWORD".
        itemList.add(item.getType().name().replaceAll("_", " "));
        config.set("noItemList", itemList);
        save();
    }

    public void removeNoItemList(ItemStack item){
        List<String> itemList = config.getStringList("noItemList");
        // Removal needs the exact uppercase-with-spaces form written by addNoItemList. An entry
        // typed as "diamond sword" would not be removed.
        itemList.remove(item.getType().name().replaceAll("_", " "));
        config.set("noItemList", itemList);
        save();
    }

    public List<String> getNoItemList(){
        return config.getStringList("noItemList");
    }

    public boolean isNoItem(){return config.getBoolean("noItem");}

    /**
     * Matching ignores case and treats underscores as spaces, and uses substring containment. For
     * example, an entry "sword" blocks IRON_SWORD ("iron sword"), while "DIAMOND_SWORD" blocks
     * only diamond swords.
     */
    public boolean isNoItemList(ItemStack item){

        for (
                String name : config.getStringList("noItemList")
        ){
            if (
                item.getType().name().replaceAll("_", " ").toLowerCase().contains(name.toLowerCase().replaceAll("_", " "))
            ){
                return true;
            }
        }
        return false;
    }



}
