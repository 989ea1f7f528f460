package br.com.bloder.magic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for MagicButton of the magic library, which no registry serves: a plain button that
 * shows its android:text and runs the magic button listener when clicked.
 */
public class MagicButton extends Button {

    public MagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMagicButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
