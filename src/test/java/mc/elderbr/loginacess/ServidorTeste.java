package mc.elderbr.loginacess;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in from the test class path into a stand-in server in a temporary folder. */
abstract class ServidorTeste {

    @TempDir
    File pasta;
    Server server;
    File dados;

    @BeforeEach
    void iniciar() throws Exception {
        dados = new File(pasta, "plugins/LoginAcess");
        dados.mkdirs();
        // Console text goes nowhere, and tests read server.getOutput() instead.
        server = new Server(pasta, new PrintStream(OutputStream.nullOutputStream()));
        // The plug-in comes from the test class path, so reload() loads it from there and not from
        // plugins/.
        server.load(getClass().getClassLoader());
    }

    /** Adds lines to a file of the data folder, as a server owner does by hand. */
    void escrever(String arquivo, String yaml) throws IOException {
        // APPEND makes each call add one line, so several calls build up one file.
        Files.writeString(new File(dados, arquivo).toPath(), yaml + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** Changes a line of a file of the data folder. */
    void trocar(String arquivo, String de, String para) throws IOException {
        File file = new File(dados, arquivo);
        // Every match is replaced, and if de is absent the file is written back unchanged.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(de, para));
    }

    FileConfiguration ler(String arquivo) {
        return YamlConfiguration.loadConfiguration(new File(dados, arquivo));
    }

    /** An Amigo written into amigo.yml with host casa, joined from host. */
    Player amigo(String nome, String senha, String host) throws IOException {
        // Single quotes keep a password such as 1 a string in YAML rather than a number.
        escrever("amigo.yml", nome + ": {name: " + nome + ", host: casa" + (senha == null ? "" : ", password: '" + senha + "'") + "}");
        return server.join(nome, host);
    }

    /** A Seguidor written into seguidor.yml, joined. */
    Player seguidor(String nome, String responsavel) throws IOException {
        // The responsavel is written as given and need not be online or listed.
        escrever("seguidor.yml", nome + ": {name: " + nome + ", host: casa, responsavel: " + responsavel + "}");
        return server.join(nome, "casa");
    }

    boolean viu(String texto) {
        // Any earlier line counts, because the output is never cleared during a test.
        return server.getOutput().stream().anyMatch(linha -> linha.contains(texto));
    }
}
