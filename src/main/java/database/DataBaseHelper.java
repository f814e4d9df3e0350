package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import domain.Word;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The schema and data come prebuilt from assets, which is why onCreate is empty.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade on installs with a lower version the next time a database is
     * obtained from the helper.
     */
    private static final int DATABASE_VERSION = 13;

    DBAdapter datasource;
    private static String DB_NAME = "forca_biblica.db";
    /**
     * DB_NAME must equal the asset file name, and this path is the app's database folder as the
     * context gives it, where the helper itself opens DB_NAME.
     */
    private String DB_PATH;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DataBaseHelper(Context contexto) {
        super(contexto, DB_NAME, null, DATABASE_VERSION);
        this.myContext = contexto;
        this.DB_PATH = contexto.getDatabasePath(DB_NAME).getParent() + "/";
    }


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {

            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();

            try {

                copyDataBase();

            } catch (IOException e) {

                // An Error, not an IOException, so it escapes the DBAdapter constructor's catch.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            // Opened read-only so the check never creates a file. Any open failure, including a
            // corrupt file, is treated as missing.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            //database does't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    public void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // The loop ends when read returns -1 at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        // This is a separate read-only handle, distinct from the helper's writable one.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {

        // Both the own handle and the helper's handles are closed.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Verificar oldVersion e newVersion para atualizar as informacoes em cima do banco
        if (oldVersion < 13) {
            // Every install below 13 runs this same script. A later version needs its own branch.
            atualizaPerguntas13(db);
        }

    }

    /**
     *  Atualiza as perguntas do banco
     */
    public void atualizaPerguntas13(SQLiteDatabase db) {
        try {
            // The "\\A" delimiter reads the whole asset as one token. It is split and run one
            // statement at a time, as in atualizaPerguntas, since execSQL runs only the first one.
            Scanner s = new Scanner(myContext.getAssets().open("forca_biblica_13.sql")).useDelimiter("\\A");
            for (String sql : s.next().split(";\\r\\n|;\\r|;\\n")) {
                db.execSQL(sql);
            }
            s.close();
            // Dropando tabelas em desuso
            db.execSQL("DROP TABLE IF EXISTS ZBOOK_CONTENT_B;");
            db.execSQL("DROP TABLE IF EXISTS ZBOOK_INDEX_B;");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Atualiza as perguntas do banco
     */
    public void atualizaPerguntas(SQLiteDatabase db) {
        // Capturar perguntas que o usuário ja acertou
        String where = "SELECT * FROM " + DBAdapter.TABLE_NAME_PALAVRA + " where acertou = 1";
        // Hits and level are captured before the script runs, because the script rewrites these
        // tables.
        Cursor palavraCursor = db.rawQuery(where, null);
        List<Integer> palavraList = new ArrayList<Integer>();

        palavraCursor.moveToFirst();
        while (!palavraCursor.isAfterLast()) {

            Word p = DBAdapter.cursorToWord(palavraCursor);

            palavraList.add(p.getId());
            palavraCursor.moveToNext();
        }

        // capturar ultimo level que o usuário estava
        String where2 = "SELECT level FROM " + DBAdapter.TABLE_NAME_JOGADOR + " LIMIT 1 ";

        Cursor jogadorCursor = db.rawQuery(where2, null);
        jogadorCursor.moveToFirst();
        Integer level = jogadorCursor.getInt(0);

        // executa o script do banco, um comando por vez
        try {
            Scanner s = new Scanner(myContext.getAssets().open("forca_biblica.sql")).useDelimiter("\\A");
            // Splits on a semicolon followed by a line break. For example, "A;\nB;\n" gives ["A",
            // "B"].
            String[] sqlSplit = s.next().split(";\\r\\n|;\\r|;\\n");
            for (String sql : sqlSplit) {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // atualizar palavras que o usuário ja acertou, e o level que o user estava.
        if (!palavraList.isEmpty()) {
            // "[4, 9]" becomes "4, 9" for the IN clause.
            String newWords = palavraList.toString();
            newWords = newWords.replace("[", "");
            newWords = newWords.replace("]", "");
            ContentValues updatedValuesPalavra = new ContentValues();
            updatedValuesPalavra.put("acertou", true);
            db.update(DBAdapter.TABLE_NAME_PALAVRA, updatedValuesPalavra, "_id"
                    + " IN (" + newWords + ")", null);

            // The level is restored only when at least one word had been hit.
            ContentValues updatedValuesJogador = new ContentValues();
            updatedValuesJogador.put("level", level);
            db.update(DBAdapter.TABLE_NAME_JOGADOR, updatedValuesJogador, null, null);
        }

    }
}
