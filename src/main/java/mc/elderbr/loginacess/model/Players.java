package mc.elderbr.loginacess.model;

import mc.elderbr.loginacess.files.Seguidor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Um jogador das listas: amigo.yml, espera.yml ou seguidor.yml.
 */
public class Players {

    private String name;
    private String uuid;
    private String host;
    private String pw;
    private String responsavel;

    public String getName(){return name;}

    public void setName(String name){this.name= name;}

    public String getUuid(){return uuid;}

    public void setUuid(String uuid){this.uuid= uuid;}

    public String getHost(){return host;}

    public void setHost(String host){this.host= host;}

    public String getPw(){return pw;}

    public void setPw(String pw){this.pw= pw;}

    public String getResponsavel(){return responsavel;}

    public void setResponsavel(String responsavel){this.responsavel= responsavel;}

    // Preenche com o jogador online; o responsavel vem da entrada dele em seguidor.yml
    public void setPlayer(Player player){
        name= player.getName();
        // The UUID is kept in its text form.
        uuid= player.getUniqueId().toString();
        // getHostString gives the host name when the address has one, and it never does a reverse
        // lookup.
        host= player.getAddress().getHostString();

        // Only a player listed in seguidor.yml gets a responsavel. Otherwise the field keeps its
        // earlier value, which is null on a new object.
        Players seguidor= new Seguidor().select(name);
        if( seguidor!=null )
            responsavel= seguidor.getResponsavel();
    }

    // O jogador online com esse nome, ou null
    public Player getPlayer(){
        return Bukkit.getPlayerExact(name);
    }
}
