/*
 * Launch screen of the game. It hides the title bar and goes fullscreen, then styles the play
 * button and the app name with a bundled font and vertical colour gradients. A click on the play
 * button flips the button's gradient and starts LeveisActivity. A separate routine re-copies the
 * bundled database through DBAdapter while keeping the player's level.
 */
package br.com.quabedex.forcabiblica;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import database.DBAdapter;

/**
 * Activity Principal do App
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Button button = findViewById(R.id.playBtn);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Chunkfive.otf");
        button.setTypeface(font);
        Integer corButtonInicial = getResources().getColor(R.color.vermelho_dica);
        Integer corButtonFinal = getResources().getColor(R.color.vermelho_dica_3);
        // The gradient runs from y=0 to y=50 pixels of the text. CLAMP keeps the end colour for
        // everything below 50, so taller glyphs stay the darker red.
        LinearGradient buttonShader = new LinearGradient(
                0, 0, 0, 50, new int[]{corButtonInicial, corButtonFinal},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        // The shader goes on the text paint, so it colours the letters, not the button background.
        button.getPaint().setShader(buttonShader);
        button.setOnClickListener(this);

        //Letra Serifada para o nome do App
        TextView appName = findViewById(R.id.app_name);
        Integer colorStart = getResources().getColor(R.color.branco_palavra);
        Integer colorEnd= getResources().getColor(R.color.branco_palavra_escuro);
        // The gradient span is only 20 pixels, so the fade to the darker white ends near the top
        // of the title. CLAMP holds the dark colour beyond that.
        LinearGradient nomeAppShader = new LinearGradient(
                0, 0, 0, 20, new int[]{colorStart, colorEnd},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        appName.getPaint().setShader(nomeAppShader);
        appName.setTypeface(font);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playBtn) {
            Integer corButtonInicial = getResources().getColor(R.color.vermelho_dica);
            Integer corButtonFinal = getResources().getColor(R.color.vermelho_dica_3);
            // The colours are swapped and the span is 200 pixels, so after a tap the text starts
            // dark at the top and lightens much more slowly than the 50-pixel gradient set in
            // onCreate.
            LinearGradient buttonShader = new LinearGradient(
                    0, 0, 0, 200, new int[]{corButtonFinal, corButtonInicial},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);

            // The button is looked up again because onCreate keeps it only in a local variable.
            Button button = findViewById(R.id.playBtn);
            button.getPaint().setShader(buttonShader);
            Intent i = new Intent(this, LeveisActivity.class);
            startActivity(i);
        }
    }

    /**
     * Sera usado sempre que uma atualizacao do banco for necessaria atualizar as perguntas
     */
    public void atualizaPerguntasCopiandoBanco() {

        // The constructor already copies the asset database if the file is missing.
        DBAdapter dbAdapter = new DBAdapter(this);

        // captura a ultima fase que o usuario estava
        dbAdapter.open();
        // The level must be read before the copy, because copyDataBase overwrites the whole
        // database file with the asset and would reset the player's progress.
        Integer ultimaFase = dbAdapter.getLevel();
        dbAdapter.close();

        dbAdapter.copyDataBase();

        // atualiza fase na qual o usuario estava e as palavras que ele acertou
        dbAdapter.open();
        // After the copy, every word below the saved level is marked correct and the player is put
        // back on that level.
        dbAdapter.atualizaLevelNaAtualizacaoDoBanco(ultimaFase);
        dbAdapter.close();
    }
}
