package br.com.quabedex.forcabiblica;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import database.DBAdapter;

/**
 * Lista os leveis do banco, com os leveis acima do level do jogador travados
 */
public class LeveisActivity extends Activity {

    private DBAdapter dbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leveis);

        // Na primeira vez o construtor copia o banco dos assets
        dbAdapter = new DBAdapter(this);
        dbAdapter.open();

        // O nome do level ("level 1") vem do _id, e travado = 1 desabilita a linha (cinza)
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.item_level,
                dbAdapter.getLeveis(), new String[]{"_id"}, new int[]{R.id.nome_level}, 0);
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                view.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow("travado")) == 0);
                return false;
            }
        });

        ListView lista = findViewById(R.id.lista_leveis);
        lista.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        dbAdapter.close();
        super.onDestroy();
    }
}
