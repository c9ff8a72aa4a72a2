// Stand-in for the floating menu library's sub button (rjsv.floatingmenu), which no registry here serves:
// a clickable view that FloatingMenuButton.b(..) adds to the menu; its look is the background set on it.
package rjsv.floatingmenu.floatingmenubutton.d;

import android.content.Context;
import android.view.View;

public class a_2 extends View {

    public a_2(Context context) {
        super(context);
        setClickable(true);
    }
}
