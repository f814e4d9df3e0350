/*
 * Robolectric tests for the start screen and for refreshing the bundled question database. The
 * first checks fullscreen mode, the gradient title and that tapping Jogar changes the button's
 * shader and requests LeveisActivity. The second saves level 2, calls
 * atualizaPerguntasCopiandoBanco, then reopens the database to check that the level survived and
 * that earlier levels were marked as answered.
 */
package br.com.quabedex.forcabiblica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DBAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void telaInicialMostraNomeEJogarAbreLeveis() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        TextView nome = activity.findViewById(R.id.app_name);
        assertEquals("Forca Bíblica", nome.getText().toString());
        assertTrue(nome.getPaint().getShader() instanceof LinearGradient);

        Button jogar = activity.findViewById(R.id.playBtn);
        assertEquals("Jogar", jogar.getText().toString());
        // The shader is kept so assertNotSame can show that the click installed a different Shader
        // object; its colours are not compared.
        Shader antes = jogar.getPaint().getShader();
        jogar.performClick();

        assertNotSame(antes, jogar.getPaint().getShader());
        // Robolectric records the intent passed to startActivity instead of launching the screen,
        // so only the target class name is checked.
        Intent proxima = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeveisActivity.class.getName(), proxima.getComponent().getClassName());
    }

    @Test
    public void atualizaPerguntasCopiandoBancoMantemLevelEAcertaLeveisAnteriores() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DBAdapter dbAdapter = new DBAdapter(activity);
        dbAdapter.open();
        dbAdapter.atualizaLevel(2);
        dbAdapter.close();

        // The adapter used to save the level is closed before the copy runs, and a new one is
        // opened afterwards for the reads.
        activity.atualizaPerguntasCopiandoBanco();

        dbAdapter = new DBAdapter(activity);
        dbAdapter.open();
        assertEquals(Integer.valueOf(2), dbAdapter.getLevel());
        // Level 1 is below the kept level 2, so all of its words must come back as correct;
        // comparing with getTotalPalavras(1) avoids fixing the word count.
        assertEquals(dbAdapter.getTotalPalavras(1), dbAdapter.getTotalPalavrasAcertadas(1));
        assertEquals(Integer.valueOf(0), dbAdapter.getTotalPalavrasAcertadas(2));
        dbAdapter.close();
    }
}
