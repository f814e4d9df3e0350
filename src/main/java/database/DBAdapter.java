/*
 * Wraps the game's SQLite data for the screens: the words table (palavra) and the player table
 * (jogador). Construction makes sure the database file exists through DataBaseHelper. open() must
 * be called before any query or update, because they all use the handle it sets, and close()
 * releases it. Queries are built as SQL strings and rows are mapped into Word objects, or returned
 * as raw cursors for the level list. Updates record answered words and the player's unlocked
 * level.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import domain.Word;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBAdapter {

    // Nome das tabelas do Banco de Dados
    public static final String TABLE_NAME_PALAVRA = "palavra";
    public static final String TABLE_NAME_JOGADOR = "jogador";

    /**
     * Set only by open(), so it is null until then.
     */
    private SQLiteDatabase databaseBiblia;
    private DataBaseHelper dataBaseHelper;

    /**
     * An IOException here is only printed and construction still finishes. A failed copy inside
     * createDataBase, though, is thrown as an Error.
     */
    public DBAdapter(Context ctx) {

        this.dataBaseHelper = new DataBaseHelper(ctx);

        try {
            dataBaseHelper.createDataBase();
            dataBaseHelper.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {
        databaseBiblia = dataBaseHelper.getWritableDatabase();
    }

    public void close() {
        // The helper closes its own read-only handle and then the writable one handed out by
        // open().
        dataBaseHelper.close();
    }

    public void copyDataBase() {
        try {
            dataBaseHelper.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every word in a level below the given one as correct, then writes the level into every
     * player row. For example, level 3 sets acertou to 1 for the words of levels 1 and 2.
     */
    public void atualizaLevelNaAtualizacaoDoBanco(Integer level) {
        ContentValues updatedValuesPalavra = new ContentValues();
        updatedValuesPalavra.put("acertou", true);
        databaseBiblia.update(TABLE_NAME_PALAVRA, updatedValuesPalavra, "level" + " < " + level, null);

        ContentValues updatedValuesJogador = new ContentValues();
        updatedValuesJogador.put("level", level);
        databaseBiblia.update(TABLE_NAME_JOGADOR, updatedValuesJogador, null, null);
    }

    /**
     * naoRespondidas takes precedence: when it is true, only words whose acertou is NULL are
     * returned and acertou is ignored. A null filter is left out of the query. For example, (true,
     * false, 2) becomes "AND acertou = 1 AND level = 2".
     */
    public List<Word> getPalavras(Boolean acertou, Boolean naoRespondidas, Integer level) {

        // "1 = 1" lets each optional filter be appended with a plain AND.
        String where = "SELECT * FROM " + TABLE_NAME_PALAVRA + " WHERE 1 = 1 ";
        if (naoRespondidas != null && naoRespondidas) {
            where = where + " AND acertou IS NULL ";
        } else if (acertou != null) {
            where = where + " AND acertou = " + (acertou ? 1 : 0);
        }

        if (level != null) {
            where += " AND level = " + level;
        }

        Cursor palavraCursor = databaseBiblia.rawQuery(where, null);
        List<Word> palavraList = cursorToList(palavraCursor);
        palavraCursor.close();

        return palavraList;
    }

    /**
     * Returns one row per distinct level. The _id text is built as 'level ' plus the number, and
     * travado is 1 when the level is above the player's level. For example, with the player on
     * level 3, level 4 has travado 1 and level 3 has travado 0.
     */
    public Cursor getLeveis() {

        String query = " SELECT DISTINCT 'level '" + " || level" + " as _id, " +
                " (CASE WHEN (level > (select " + TABLE_NAME_JOGADOR + ".level from " + TABLE_NAME_JOGADOR + "))" +
                " THEN 1 " +
                " ELSE 0 " +
                " END) as travado, " +
                " level" +
                " FROM " + TABLE_NAME_PALAVRA +
                " order by level ";

        return databaseBiblia.rawQuery(query, null);
    }

    /**
     * True when no word in the level is still NULL or 0, so a level with no words counts as
     * completed.
     */
    public Boolean levelCompletado(Integer level) {
        String where = "SELECT * FROM " + TABLE_NAME_PALAVRA + " WHERE level = " + level +
                " AND (acertou is null or acertou = 0) ";
        Cursor palavraCursor = databaseBiblia.rawQuery(where, null);
        Boolean completado = !palavraCursor.moveToFirst();
        palavraCursor.close();

        return completado;
    }

    public void atualizaLevel(Integer level) {
        ContentValues updatedValues = new ContentValues();
        updatedValues.put("level", level);
        databaseBiblia.update(TABLE_NAME_JOGADOR, updatedValues, null, null);
    }

    /**
     * Expects at least one player row; the result of moveToFirst is not checked before getInt.
     */
    public Integer getLevel() {
        String where = "SELECT level FROM " + TABLE_NAME_JOGADOR + " LIMIT 1 ";

        Cursor jogadorCursor = databaseBiblia.rawQuery(where, null);
        jogadorCursor.moveToFirst();
        Integer level = jogadorCursor.getInt(0);
        jogadorCursor.close();
        return level;
    }

    /**
     * With a null level, correct words are counted across all levels.
     */
    public Integer getTotalPalavrasAcertadas(Integer level) {
        String where = (level != null) ? "SELECT COUNT(*) FROM " + TABLE_NAME_PALAVRA + " WHERE acertou = " + 1 + " " +
                "  AND level = " + level : "SELECT COUNT(*) FROM " + TABLE_NAME_PALAVRA + " WHERE acertou = " + 1 + " ";

        Cursor palavraCursor = databaseBiblia.rawQuery(where, null);
        palavraCursor.moveToFirst();
        Integer total = palavraCursor.getInt(0);
        palavraCursor.close();
        return total;
    }

    public Integer getTotalPalavras(Integer level) {
        String where = (level != null) ? "SELECT COUNT(*) FROM " + TABLE_NAME_PALAVRA + " WHERE 1 = 1 " +
                "  AND level = " + level : "SELECT COUNT(*) FROM " + TABLE_NAME_PALAVRA + " WHERE 1 = 1 ";

        Cursor palavraCursor = databaseBiblia.rawQuery(where, null);
        palavraCursor.moveToFirst();
        Integer total = palavraCursor.getInt(0);
        palavraCursor.close();
        return total;
    }

    /**
     * Reads columns by fixed position: 0 id, 1 text, 2 word, 3 book, 4 hint, 5 level, 7 acertou.
     * Column 6 is not read. A NULL acertou reads as 0 and becomes false. It is static so
     * DataBaseHelper can reuse it.
     */
    public static Word cursorToWord(Cursor cursor) {

        Integer id = cursor.getInt(0);
        String textoBiblico = cursor.getString(1);
        String palavra = cursor.getString(2);
        String livro = cursor.getString(3);
        String dica = cursor.getString(4);
        Integer level = cursor.getInt(5);
        Boolean acertou = cursor.getInt(7) == 1;

        return new Word(id, palavra, dica, level, textoBiblico, livro, acertou);
    }

    /**
     * On an empty cursor isAfterLast is already true, so the list comes back empty. The caller
     * closes the cursor.
     */
    private List<Word> cursorToList(Cursor cursor) {

        List<Word> palavraList = new ArrayList<Word>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Word palavra = cursorToWord(cursor);

            palavraList.add(palavra);
            cursor.moveToNext();
        }

        return palavraList;
    }

    private List<Integer> cursorToListInteger(Cursor cursor) {

        List<Integer> palavraList = new ArrayList<Integer>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Integer i = cursor.getInt(0);

            palavraList.add(i);
            cursor.moveToNext();
        }

        return palavraList;
    }

    /**
     * Only the acertou column of the row with this word's _id is changed.
     */
    public void atualizaWord(Word word) {
        ContentValues updatedValues = new ContentValues();
        updatedValues.put("acertou", word.getAcertou());
        databaseBiblia.update(TABLE_NAME_PALAVRA, updatedValues, "_id" + "=" + word.getId(), null);
    }
}
