// Stand-in for the floating menu library's state listener (rjsv.floatingmenu), which no registry here serves.
package rjsv.floatingmenu.floatingmenubutton.c;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public interface b_2 {

    /** The menu has opened. */
    void a(FloatingMenuButton button);

    /** The menu has closed. */
    void b(FloatingMenuButton button);
}
