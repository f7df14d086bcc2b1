/*
 * Tests start and restart: the default config.yml, the commands bound to executors, the Adm,
 * Stream and Seguidor teams, what a reload does to Seguidores, and how Seguidores still listed in
 * seguidor.yml are handled at load.
 */
package mc.elderbr.loginacess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class LoginAcessTest extends ServidorTeste {

    @Test
    void inicioCopiaConfigRegistraComandosEMontaTimes() throws Exception {
        // The banner is matched by text alone, since the log strips colour codes.
        assertTrue(viu("LoginAcess     ***"));
        // The default config.yml is written to the data folder on first load; noItemList holds
        // lower-case names with spaces.
        assertEquals(List.of("tnt", "flint and steel", "lava bucket"), ler("config.yml").getStringList("noItemList"));
        JavaPlugin plugin = (JavaPlugin) Bukkit.getPluginManager().getPlugin("LoginAcess");
        for (String comando : List.of("addStream", "removerStream", "addAmigo", "removerAmigo", "login", "registrar",
                "addSeguidor", "removerSeguidor", "limparEspera")) {
            // Each of the nine commands must have an executor; the command name is the failure
            // message.
            assertNotNull(plugin.getCommand(comando).getExecutor(), comando);
        }

        // The adm and stream lists are set by editing config.yml and reloading.
        trocar("config.yml", "adm: []", "adm: [Alex]");
        trocar("config.yml", "stream: []", "stream: [Bia]");
        server.reload();
        amigo("Alex", "1", "casa");
        amigo("Bia", "2", "casa");
        seguidor("Caio", "Alex");
        // The teams are read after 40 ticks rather than right after the joins.
        server.getScheduler().tick(40);

        Scoreboard placar = server.getScoreboardManager().getMainScoreboard();
        assertEquals(Set.of("Alex"), placar.getTeam("Adm").getEntries());
        assertEquals(Set.of("Bia"), placar.getTeam("Stream").getEntries());
        assertEquals(Set.of("Caio"), placar.getTeam("Seguidor").getEntries());
        // The Seguidor team's suffix carries the responsavel's name, Alex.
        assertTrue(placar.getTeam("Seguidor").getSuffix().contains("Alex"));
    }

    @Test
    void recarregarEsvaziaSeguidoresEExpulsaQuemNaoEAmigo() throws Exception {
        Player alex = amigo("Alex", "1", "casa");
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.DIAMOND));
        alex.getInventory().addItem(new ItemStack(Material.BREAD));

        // Reload kicks Caio, a Seguidor, with a maintenance message and empties seguidor.yml and
        // his inventory, while Alex stays with his items.
        server.reload();

        assertTrue(ler("seguidor.yml").getValues(false).isEmpty());
        assertNull(server.getPlayerExact("Caio"));
        assertTrue(viu("[kick Caio] Estamos fazendo uma manutenção"));
        assertNull(caio.getInventory().getContents()[0]);
        assertNotNull(server.getPlayerExact("Alex"));
        assertEquals(Material.BREAD, alex.getInventory().getContents()[0].getType());
    }

    @Test
    void carregarComSeguidorNaListaEntregaOsItensAoResponsavel() throws Exception {
        amigo("Alex", "1", "casa");
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.DIAMOND));
        caio.getEnderChest().addItem(new ItemStack(Material.TNT));
        seguidor("Dino", "Alex").getInventory().addItem(new ItemStack(Material.BREAD));
        // disable already empties seguidor.yml, so both entries are written back by hand before
        // loading again.
        server.disable();
        assertTrue(ler("seguidor.yml").getValues(false).isEmpty());
        escrever("seguidor.yml", "Caio: {name: Caio, host: casa, responsavel: Alex}");
        escrever("seguidor.yml", "Dino: {name: Dino, host: casa, responsavel: Alex}");

        // At load, Caio's inventory, then his ender chest, then Dino's inventory drop at the spawn
        // where Alex stands, and Caio leaves both the server and the list.
        server.load(getClass().getClassLoader());

        List<String> chao = server.getWorld("world").getDrops();
        assertEquals(List.of("DIAMOND x 1 at 0.0 64.0 0.0", "TNT x 1 at 0.0 64.0 0.0", "BREAD x 1 at 0.0 64.0 0.0"), chao);
        assertNull(server.getPlayerExact("Caio"));
        assertFalse(ler("seguidor.yml").getValues(false).containsKey("Caio"));
    }
}
