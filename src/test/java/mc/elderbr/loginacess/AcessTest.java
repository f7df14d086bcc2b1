/*
 * Tests the join gate and the handlers behind it: who is refused at pre-login, the forced login
 * for an Amigo from another host, holding players back on move, and what becomes of a Seguidor's
 * items and list entry on quit. Each test writes list files through ServidorTeste, drives the
 * server with join, move, tick and disconnect, then reads back the YAML files, the world's drops
 * and the logged lines.
 */
package mc.elderbr.loginacess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AcessTest extends ServidorTeste {

    @Test
    void portariaRecusaQuemNaoEstaNasListasEDeixaAmigoESeguidor() throws Exception {
        // Steve is in no list: join returns null because pre-login refused him, yet his host is
        // still recorded under espera.yml.
        assertNull(server.join("Steve", "casa"));
        assertEquals("casa", ler("espera.yml").getString("Steve.host"));
        assertTrue(viu("[kick Steve] Olá Steve, você não está na lista!"));

        assertNotNull(amigo("Alex", "1", "casa"));
        assertNotNull(seguidor("Caio", "Alex"));
        // A player already in amigo.yml is not written to espera.yml when he joins.
        assertFalse(ler("espera.yml").getValues(false).containsKey("Alex"));
    }

    @Test
    void entradaDeAmigoDeOutroHostPedeLoginEExpulsaDepoisDe400Ticks() throws Exception {
        // Bia's recorded host is casa but she joins from rua, so she is asked to log in.
        amigo("Bia", "2", "rua");
        assertTrue(viu("[Bia] Faça o login"));
        amigo("Alex", "1", "casa");
        assertTrue(viu("Olha quem chegou para jogar Alex"));
        // After 399 ticks Bia is still online; the kick lands on tick 400 when no login came,
        // while Alex, joining from his recorded host, stays.
        server.getScheduler().tick(399);
        assertNotNull(server.getPlayerExact("Bia"));
        server.getScheduler().tick(1);
        assertNull(server.getPlayerExact("Bia"));
        assertTrue(viu("[kick Bia] Tem algo errado com sua conta faça o login!"));
        assertNotNull(server.getPlayerExact("Alex"));
    }

    @Test
    void movimentoSeguraAmigoSemSenhaOuDeOutroHost() throws Exception {
        // Three cases for a move: no password, wrong host, and right host with password; only the
        // last reaches destino, the other two end on the spawn block.
        Player semSenha = amigo("Alex", null, "casa");
        Player outroHost = amigo("Bia", "2", "rua");
        Player certo = amigo("Caio", "3", "casa");
        Location destino = new Location(server.getWorld("world"), 5, 64, 5);

        for (Player p : List.of(semSenha, outroHost, certo)) {
            server.move(p, destino);
        }

        assertTrue(viu("[Alex] Digite /registrar <senha> <senha>!"));
        assertEquals(destino.getBlock(), certo.getLocation().getBlock());
        assertEquals(server.getWorld("world").getSpawnLocation().getBlock(), outroHost.getLocation().getBlock());
        assertEquals(server.getWorld("world").getSpawnLocation().getBlock(), semSenha.getLocation().getBlock());
    }

    @Test
    void saidaDeSeguidorEntregaOsItensETiraDaLista() throws Exception {
        Player alex = amigo("Alex", "1", "casa");
        // Alex stands at 3, 64, 0, and each drop line carries its location, so the drops are shown
        // to land where the responsavel is.
        server.move(alex, new Location(server.getWorld("world"), 3, 64, 0));
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.DIAMOND, 2));
        caio.getEnderChest().addItem(new ItemStack(Material.BREAD));
        server.getScheduler().tick(40);

        server.disconnect(caio, null);

        // Inventory items drop first, then the ender chest items.
        assertEquals(List.of("DIAMOND x 2 at 3.0 64.0 0.0", "BREAD x 1 at 3.0 64.0 0.0"), server.getWorld("world").getDrops());
        assertFalse(ler("seguidor.yml").getValues(false).containsKey("Caio"));
        assertTrue(server.getScoreboardManager().getMainScoreboard().getTeam("Seguidor").getEntries().isEmpty());
        assertTrue(viu("O nosso amigo Caio foi embora!"));
    }

    @Test
    void saidaDeSeguidorSemResponsavelOnlineGuardaOsItensNumBau() throws Exception {
        // Caio's responsavel Alex is not online in this test.
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.DIAMOND));
        // One diamond plus 26 stacks of stone make 27 stacks, as many as a single chest holds, so
        // the ender chest's bread does not fit and is dropped at Caio's spot instead.
        for (int i = 0; i < 26; i++) {
            caio.getInventory().addItem(new ItemStack(Material.STONE, 64));
        }
        caio.getEnderChest().addItem(new ItemStack(Material.BREAD));

        server.disconnect(caio, null);

        Block bau = caio.getLocation().getBlock();
        assertEquals(Material.CHEST, bau.getType());
        assertEquals("[DIAMOND x 1, STONE x 64]", Arrays.asList(((Chest) bau.getState()).getBlockInventory().getContents()).subList(0, 2).toString());
        assertEquals(List.of("BREAD x 1 at 0.0 64.0 0.0"), server.getWorld("world").getDrops());
        // Moving the items into the chest leaves Caio's inventory empty.
        assertNull(caio.getInventory().getContents()[0]);
        assertFalse(ler("seguidor.yml").getValues(false).containsKey("Caio"));
    }
}
