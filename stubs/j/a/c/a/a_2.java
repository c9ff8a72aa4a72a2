// Stand-in for the floating menu library's animation type (rjsv.floatingmenu), which no registry here
// serves. The app uses one type only: EXPAND, the sub buttons growing out of the menu button onto their arc.
package j.a.c.a;

public enum a_2 {
    EXPAND
}
