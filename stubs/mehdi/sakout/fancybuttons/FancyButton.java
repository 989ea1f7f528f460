package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for FancyButton of the fancybuttons library, which no registry serves: a plain button
 * that shows its android:text. The callers use only View's click listener and visibility.
 */
public class FancyButton extends Button {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
