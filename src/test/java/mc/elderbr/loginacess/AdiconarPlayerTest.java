/*
 * Tests the commands as players type them: adding and removing Amigo, Seguidor and Stream entries,
 * registrar, login and limparEspera. Each command is run through server.command as Alex, an op, or
 * Bia, a plain Amigo, and the checks read the YAML files back and search the logged chat and kick
 * lines. Every test starts with Steve refused at the gate, so he sits in espera.yml as the
 * candidate to add.
 */
package mc.elderbr.loginacess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdiconarPlayerTest extends ServidorTeste {

    /**
     * Both players join from casa, the host recorded for them, so neither is held for a login.
     */
    Player alex;
    Player bia;

    /** Alex is an op Amigo, Bia an Amigo with no rights; Steve waits. */
    @BeforeEach
    void jogadores() throws Exception {
        alex = amigo("Alex", "1", "casa");
        alex.setOp(true);
        bia = amigo("Bia", "2", "casa");
        server.join("Steve", "casa");
    }

    @Test
    void addAmigoTiraDaEsperaSoParaOpOuAdm() throws Exception {
        // Bia is refused, the attempt is also reported in the log, and amigo.yml gets no Steve.
        server.command(bia, "addAmigo", "Steve");
        assertTrue(viu("[Bia] Apenas os streams podem adicionar amigos!"));
        assertTrue(viu("O jogador Bia tentou adicionar um amigo!"));
        assertNull(ler("amigo.yml").getString("Steve.name"));

        // Alex as op moves Steve from espera.yml to amigo.yml with his host, after which the same
        // join succeeds.
        server.command(alex, "addAmigo", "Steve");
        assertEquals("casa", ler("amigo.yml").getString("Steve.host"));
        assertFalse(ler("espera.yml").getValues(false).containsKey("Steve"));
        assertNotNull(server.join("Steve", "casa"));

        // Zeca never tried to join, so he is missing from espera.yml and the command only reports
        // it.
        server.command(alex, "addAmigo", "Zeca");
        assertTrue(viu("[Alex] O jogador Zeca não está na lista de espera!"));
    }

    @Test
    void removerAmigoTiraDaListaEExpulsa() throws Exception {
        server.command(alex, "addAmigo", "Steve");
        Player steve = server.join("Steve", "casa");
        server.command(bia, "removerAmigo", "Steve");
        assertTrue(viu("[Bia] Apenas os operadores podem remover amigos!"));

        // Removal deletes the entry and kicks the online player with a message naming who removed
        // him.
        server.command(alex, "removerAmigo", "Steve");
        assertFalse(ler("amigo.yml").getValues(false).containsKey("Steve"));
        assertTrue(viu("[kick Steve] Você foi removido por Alex"));
        assertNull(server.getPlayerExact(steve.getName()));

        server.command(alex, "removerAmigo", "Zeca");
        assertTrue(viu("[Alex] O jogador Zeca não está na lista de amigos!"));
    }

    @Test
    void addStreamERemoverStreamMudamAListaDoConfig() throws Exception {
        // Bia may not run addStream even on herself; Alex as op may.
        server.command(bia, "addStream", "Bia");
        assertTrue(viu("[Bia] Você não tem permissão para usar esse comando!"));

        server.command(alex, "addStream", "Bia");
        assertTrue(viu("[Alex] O Stream Bia foi adicionado com sucess!"));
        // A second add is refused, so the stream list in config.yml holds Bia once, not twice.
        server.command(alex, "addStream", "Bia");
        assertTrue(viu("[Alex] O jogador Bia já esta adicionando na lista de Stream!"));
        assertEquals(List.of("Bia"), ler("config.yml").getStringList("stream"));

        server.command(alex, "removerStream", "Bia");
        assertTrue(ler("config.yml").getStringList("stream").isEmpty());
        // Removing a name no longer listed only reports it.
        server.command(alex, "removerStream", "Bia");
        assertTrue(viu("[Alex] O jogador Bia não está na lista de Stream!"));
    }

    @Test
    void addSeguidorTiraDaEsperaComQuemAdicionaDeResponsavel() throws Exception {
        // The refusal text names moderators, yet Alex as op passes.
        server.command(bia, "addSeguidor", "Steve");
        assertTrue(viu("[Bia] Apenas os moderadores podem adicionar seguidores!"));

        server.command(alex, "addSeguidor", "Steve");
        // Whoever ran the command is stored as the new Seguidor's responsavel.
        assertEquals("Alex", ler("seguidor.yml").getString("Steve.responsavel"));
        assertFalse(ler("espera.yml").getValues(false).containsKey("Steve"));
        assertNotNull(server.join("Steve", "casa"));

        server.command(alex, "addSeguidor", "Zeca");
        assertTrue(viu("[Alex] O jogador Zeca não está na lista de espera!"));
    }

    @Test
    void removerSeguidorEntregaOsItensEExpulsa() throws Exception {
        // Alex, Caio's responsavel, stands at 2, 64, 0; Dino's responsavel Zeca is offline.
        server.move(alex, new Location(server.getWorld("world"), 2, 64, 0));
        Player caio = seguidor("Caio", "Alex");
        caio.getInventory().addItem(new ItemStack(Material.DIAMOND));
        Player dino = seguidor("Dino", "Zeca");
        dino.getInventory().addItem(new ItemStack(Material.BREAD));
        // One bread plus 27 stone stacks make 28 stacks for a 27-slot chest: the bread takes slot
        // 0, 26 stone stacks follow, and the 28th stack drops at Dino's spot, 0, 64, 0.
        for (int i = 0; i < 27; i++) {
            dino.getEnderChest().addItem(new ItemStack(Material.STONE, 64));
        }

        // Bia, a plain Amigo, can remove Seguidores, unlike Amigos.
        server.command(bia, "removerSeguidor", "Caio");
        server.command(bia, "removerSeguidor", "Dino");

        assertEquals(List.of("DIAMOND x 1 at 2.0 64.0 0.0", "STONE x 64 at 0.0 64.0 0.0"), server.getWorld("world").getDrops());
        Chest bau = (Chest) dino.getLocation().getBlock().getState();
        assertEquals(Material.BREAD, bau.getBlockInventory().getContents()[0].getType());
        assertTrue(ler("seguidor.yml").getValues(false).isEmpty());
        assertTrue(viu("[kick Caio] Caio obrigado pela ajuda Bia!"));
        assertNull(server.getPlayerExact("Dino"));

        // A second removal finds nothing left in seguidor.yml.
        server.command(bia, "removerSeguidor", "Caio");
        assertTrue(viu("[Bia] Esse nick não está na lista de seguidores!"));
    }

    @Test
    void registrarGuardaSenhaEHost() throws Exception {
        // Caio has no password in amigo.yml and joins from rua, not casa.
        Player caio = amigo("Caio", null, "rua");
        server.command(caio, "registrar", "abc", "xyz");
        assertTrue(viu("[Caio] A senha não confere!"));

        server.command(caio, "registrar", "abc", "abc");
        // The stored password must not contain the typed text, and the host becomes the one Caio
        // registered from.
        assertFalse(ler("amigo.yml").getString("Caio.password").contains("abc"));
        assertEquals("rua", ler("amigo.yml").getString("Caio.host"));

        // Once a password exists, registering again is refused.
        server.command(caio, "registrar", "abc", "abc");
        assertTrue(viu("[Caio] Você já está registrado!"));
    }

    @Test
    void loginComASenhaCertaGuardaOHostEEvitaAExpulsao() throws Exception {
        // The password is written into amigo.yml as plain abc; after a correct login it no longer
        // contains abc and the host becomes rua.
        Player caio = amigo("Caio", "abc", "rua");
        server.command(caio, "login", "errada");
        assertTrue(viu("[Caio] A senha não confere!"));

        server.command(caio, "login", "abc");
        assertEquals("rua", ler("amigo.yml").getString("Caio.host"));
        assertFalse(ler("amigo.yml").getString("Caio.password").contains("abc"));
        // A second correct login adds no mismatch line: the whole output holds exactly one, from
        // the wrong try.
        server.command(caio, "login", "abc");
        assertEquals(1, server.getOutput().stream().filter(linha -> linha.contains("A senha não confere")).count());
        // 400 ticks is when an Amigo from another host who never logged in is kicked; after a
        // login Caio outlasts them.
        server.getScheduler().tick(400);
        assertNotNull(server.getPlayerExact("Caio"));
    }

    @Test
    void limparEsperaSoParaAdm() throws Exception {
        // Alex is op but not in the adm list of config.yml, so nothing is erased.
        server.command(alex, "limparEspera");
        assertTrue(ler("espera.yml").getValues(false).containsKey("Steve"));

        // No reload follows, so the edited adm list is expected to count at once.
        trocar("config.yml", "adm: []", "adm: [Bia]");
        server.command(bia, "limparEspera");
        assertTrue(ler("espera.yml").getValues(false).isEmpty());
        assertTrue(viu("[Bia] A lista de espera foi apagada!"));
    }
}
