/*
 * TextView that sets the Chunkfive font from the app's assets in each of its three constructors.
 * Layouts that inflate it show that font without any extra code.
 */
package br.com.quabedex.forcabiblica.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Criando um componente TextView com a fonte Chunkfive
 */
public class TextViewRoboto extends TextView {

    public TextViewRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        createFont();
    }

    public TextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);

        createFont();
    }

    public TextViewRoboto(Context context) {
        super(context);

        createFont();
    }

    /**
     * Public, so a later call loads the font from assets again and reapplies the same typeface.
     */
    public void createFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Chunkfive.otf");
        setTypeface(font);
    }
}
