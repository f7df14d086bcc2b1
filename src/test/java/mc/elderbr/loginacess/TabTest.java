/*
 * Checks that each command's completer offers its own list with one player of each kind set up:
 * Steve waiting, Alex and Bia as Amigos, Caio as a Seguidor, and Bia added as a Stream.
 */
package mc.elderbr.loginacess;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TabTest extends ServidorTeste {

    @Test
    void cadaComandoCompletaComASuaLista() throws Exception {
        Player alex = amigo("Alex", "1", "casa");
        alex.setOp(true);
        amigo("Bia", "2", "casa");
        seguidor("Caio", "Alex");
        server.join("Steve", "casa");
        server.command(alex, "addStream", "Bia");

        assertEquals(List.of("Steve"), server.tab(alex, "addAmigo"));
        assertEquals(List.of("Steve"), server.tab(alex, "addSeguidor"));
        assertEquals(List.of("Alex", "Bia"), server.tab(alex, "removerAmigo"));
        assertEquals(List.of("Caio"), server.tab(alex, "removerSeguidor"));
        assertEquals(List.of("Bia"), server.tab(alex, "removerStream"));
        // addStream offers online players not yet Streams, in join order: Alex and Caio, with
        // Steve absent because his join was refused.
        assertEquals(List.of("Alex", "Caio"), server.tab(alex, "addStream"));
    }
}
