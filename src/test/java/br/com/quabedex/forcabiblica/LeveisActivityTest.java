/*
 * Checks under Robolectric that the levels screen shows three rows whose labels come from the
 * level number, with only levels up to the player's saved level enabled. Each row is rebuilt
 * through the list's adapter and read back. After the saved level is raised through DBAdapter, a
 * fresh activity is built, because the list's cursor is filled once in onCreate.
 */
package br.com.quabedex.forcabiblica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.quabedex.forcabiblica.util.TextViewRoboto;
import database.DBAdapter;

@RunWith(RobolectricTestRunner.class)
public class LeveisActivityTest {

    /**
     * Passing no recycled view makes the adapter bind this position again, so the returned label
     * shows both the text and the enabled state for the current cursor row.
     */
    private TextView linha(ListView lista, int posicao) {
        View view = lista.getAdapter().getView(posicao, null, lista);
        return view.findViewById(R.id.nome_level);
    }

    @Test
    public void listaLeveisComOsAcimaDoJogadorTravados() {
        LeveisActivity activity = Robolectric.buildActivity(LeveisActivity.class).setup().get();
        ListView lista = activity.findViewById(R.id.lista_leveis);
        ListAdapter adapter = lista.getAdapter();

        assertEquals(3, adapter.getCount());
        TextView primeiro = linha(lista, 0);
        assertTrue(primeiro instanceof TextViewRoboto);
        assertEquals("level 1", primeiro.getText().toString());
        assertTrue(primeiro.isEnabled());
        assertEquals("level 2", linha(lista, 1).getText().toString());
        assertFalse(linha(lista, 1).isEnabled());
        assertFalse(linha(lista, 2).isEnabled());

        // Storing level 2 should unlock only the second row, leaving the third locked.
        DBAdapter dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication());
        dbAdapter.open();
        dbAdapter.atualizaLevel(2);
        dbAdapter.close();

        activity = Robolectric.buildActivity(LeveisActivity.class).setup().get();
        lista = activity.findViewById(R.id.lista_leveis);
        assertTrue(linha(lista, 1).isEnabled());
        assertFalse(linha(lista, 2).isEnabled());
    }
}
