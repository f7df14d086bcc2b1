/*
 * Tests that a Seguidor is stopped from using items and touching blocks listed in config.yml while
 * an Amigo is not, and that setting noItem to false lifts both limits. server.interact and
 * server.breakBlock return true when a handler cancelled the action.
 */
package mc.elderbr.loginacess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ClickEventosTest extends ServidorTeste {

    @Test
    void seguidorNaoUsaItemListadoNemClicaEmBlocoListado() throws Exception {
        World mundo = server.getWorld("world");
        mundo.getBlockAt(1, 64, 0).setType(Material.TNT);
        Player alex = amigo("Alex", "1", "casa");
        alex.getInventory().addItem(new ItemStack(Material.FLINT_AND_STEEL));
        Player caio = seguidor("Caio", "Alex");

        // With an empty hand, a click on air is allowed but a click on the TNT block is cancelled.
        assertFalse(server.interact(caio, null));
        assertTrue(server.interact(caio, mundo.getBlockAt(1, 64, 0)));
        caio.getInventory().addItem(new ItemStack(Material.FLINT_AND_STEEL));
        // Once Caio holds flint and steel, even a click on air is cancelled, with a message.
        assertTrue(server.interact(caio, null));
        assertTrue(viu("[Caio] Hum, você não pode fazer isso!"));
        // Alex, an Amigo holding flint and steel, may click the TNT.
        assertFalse(server.interact(alex, mundo.getBlockAt(1, 64, 0)));
    }

    @Test
    void seguidorNaoQuebraBlocoListadoNemAoLadoDeUm() throws Exception {
        World mundo = server.getWorld("world");
        mundo.getBlockAt(0, 10, 0).setType(Material.TNT);
        mundo.getBlockAt(0, 10, -1).setType(Material.STONE);
        Player caio = seguidor("Caio", "Alex");

        // The TNT and its neighbours above, below, west and east cannot be broken; the stone at 0,
        // 10, -1 also touches the TNT along z, yet breaking it is allowed and leaves AIR.
        for (int[] perto : new int[][] {{0, 10, 0}, {0, 9, 0}, {0, 11, 0}, {-1, 10, 0}, {1, 10, 0}}) {
            assertTrue(server.breakBlock(caio, mundo.getBlockAt(perto[0], perto[1], perto[2])));
        }
        assertFalse(server.breakBlock(caio, mundo.getBlockAt(0, 10, -1)));
        assertEquals(Material.AIR, mundo.getBlockAt(0, 10, -1).getType());
    }

    @Test
    void semNoItemSeguidorUsaQualquerItem() throws Exception {
        // The edit is followed by reload so the plug-in starts again with noItem false.
        trocar("config.yml", "noItem: true", "noItem: false");
        server.reload();
        server.getWorld("world").getBlockAt(0, 10, 0).setType(Material.TNT);
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.TNT));

        assertFalse(server.interact(caio, null));
        assertFalse(server.breakBlock(caio, server.getWorld("world").getBlockAt(0, 10, 0)));
    }
}
