/*
 * Tests DBAdapter and DataBaseHelper against the database shipped in the assets, which these tests
 * expect to hold three levels of three words each. Each test opens its adapter through abre, which
 * stores it in a field so tearDown can close it even when an assertion fails. The tests cover word
 * queries and their filters, the progress counters and the player's level, the upgrade from schema
 * version 12 to 13, and the question refresh that must keep correct answers and the level.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import domain.Word;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private Context contexto;
    private DBAdapter dbAdapter;

    @Before
    public void setUp() {
        contexto = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (dbAdapter != null) {
            dbAdapter.close();
        }
    }

    private DBAdapter abre() {
        dbAdapter = new DBAdapter(contexto);
        dbAdapter.open();
        return dbAdapter;
    }

    /**
     * Sets the flag on the in-memory Word and persists it with atualizaWord, which looks the row
     * up by the word's id.
     */
    private void responde(Word word, Boolean acertou) {
        word.setAcertou(acertou);
        dbAdapter.atualizaWord(word);
    }

    @Test
    public void palavrasEProgressoDoJogador() {
        abre();
        // The three arguments filter by acertou, unanswered and level, and null means no filter;
        // with all three null the result is every word, nine here.
        List<Word> level1 = dbAdapter.getPalavras(null, null, 1);
        assertEquals(3, level1.size());
        Word deus = level1.get(0);
        assertEquals("DEUS", deus.getWord());
        assertEquals("O Criador de todas as coisas", deus.getDica());
        assertEquals("No princípio criou Deus os céus e a terra.", deus.getExplicacao());
        assertEquals("Gênesis 1:1", deus.getReferenciaExplicacao());
        assertEquals(Integer.valueOf(1), deus.getLevelWord());
        // An unanswered word reads as false here, yet the next query shows that its stored value
        // is not 0.
        assertFalse(deus.getAcertou());
        // acertou = false casa so com 0, nao com NULL
        assertEquals(0, dbAdapter.getPalavras(false, null, 1).size());

        responde(level1.get(0), true);
        responde(level1.get(1), false);
        // After one right and one wrong answer, each filter matches one word, and the third word
        // remains unanswered.
        assertEquals(1, dbAdapter.getPalavras(true, null, 1).size());
        assertEquals(1, dbAdapter.getPalavras(false, null, 1).size());
        // naoRespondidas vale mais que acertou
        List<Word> naoRespondidas = dbAdapter.getPalavras(true, true, 1);
        assertEquals(1, naoRespondidas.size());
        assertEquals(level1.get(2).getId(), naoRespondidas.get(0).getId());
        assertEquals(9, dbAdapter.getPalavras(null, null, null).size());
        // Only two of the three words in level 1 have been answered, so the level is not complete.
        assertFalse(dbAdapter.levelCompletado(1));

        responde(level1.get(1), true);
        responde(level1.get(2), true);
        assertTrue(dbAdapter.levelCompletado(1));
        assertFalse(dbAdapter.levelCompletado(2));
        responde(dbAdapter.getPalavras(null, null, 2).get(0), true);
        // Worked count: three right in level 1 plus one in level 2 gives four for the null (all
        // levels) query.
        assertEquals(Integer.valueOf(3), dbAdapter.getTotalPalavrasAcertadas(1));
        assertEquals(Integer.valueOf(4), dbAdapter.getTotalPalavrasAcertadas(null));
        assertEquals(Integer.valueOf(3), dbAdapter.getTotalPalavras(2));
        assertEquals(Integer.valueOf(9), dbAdapter.getTotalPalavras(null));

        // The player starts at level 1 in the shipped database.
        assertEquals(Integer.valueOf(1), dbAdapter.getLevel());
        dbAdapter.atualizaLevel(2);
        assertEquals(Integer.valueOf(2), dbAdapter.getLevel());
    }

    @Test
    public void atualizacaoDaVersao12AplicaScript13ERemoveTabelasZbook() throws Exception {
        // The asset is copied by hand before any adapter opens, then altered to look like an old
        // install: level 3 emptied, word 1 marked right, a ZBOOK table added and the version set
        // to 12.
        File arquivo = contexto.getDatabasePath("forca_biblica.db");
        arquivo.getParentFile().mkdirs();
        try (InputStream banco = contexto.getAssets().open("forca_biblica.db")) {
            Files.copy(banco, arquivo.toPath());
        }
        SQLiteDatabase antigo = SQLiteDatabase.openDatabase(arquivo.getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        antigo.execSQL("DELETE FROM palavra WHERE level = ?", new Object[]{3});
        antigo.execSQL("UPDATE palavra SET acertou = ? WHERE _id = ?", new Object[]{1, 1});
        antigo.execSQL("CREATE TABLE ZBOOK_CONTENT_B (conteudo TEXT)");
        antigo.setVersion(12);
        antigo.close();

        abre();
        // Opening runs the upgrade: level 3 has three words again, while the single correct answer
        // set before the upgrade is kept.
        assertEquals(Integer.valueOf(3), dbAdapter.getTotalPalavras(3));
        assertEquals(Integer.valueOf(1), dbAdapter.getTotalPalavrasAcertadas(null));
        SQLiteDatabase atualizado = SQLiteDatabase.openDatabase(arquivo.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(13, atualizado.getVersion());
        // SQLite's LIKE ignores ASCII case, so any table or index whose name starts with zbook in
        // any case would be counted.
        assertEquals(0, DatabaseUtils.longForQuery(atualizado,
                "SELECT COUNT(*) FROM sqlite_master WHERE name LIKE ?", new String[]{"ZBOOK%"}));
        atualizado.close();
    }

    @Test
    public void atualizaPerguntasMantemAcertosELevel() {
        abre();
        List<Word> level2 = dbAdapter.getPalavras(null, null, 2);
        responde(level2.get(0), true);
        responde(level2.get(1), false);
        dbAdapter.atualizaLevel(3);

        // The helper runs the refresh on its own writable connection while the test adapter stays
        // open, and the adapter's later reads must see the rebuilt table.
        DataBaseHelper helper = new DataBaseHelper(contexto);
        helper.atualizaPerguntas(helper.getWritableDatabase());
        helper.close();

        List<Word> acertadas = dbAdapter.getPalavras(true, null, null);
        assertEquals(1, acertadas.size());
        assertEquals(level2.get(0).getId(), acertadas.get(0).getId());
        // o script refaz a tabela: a resposta errada volta a ser nao respondida
        assertEquals(0, dbAdapter.getPalavras(false, null, null).size());
        // The level saved before the refresh, 3, must survive it.
        assertEquals(Integer.valueOf(3), dbAdapter.getLevel());
    }
}
