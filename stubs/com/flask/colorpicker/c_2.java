// Stand-in for the colour picker library's selection listener (com.flask.colorpicker), which no registry
// here serves: told the colour each time one is picked.
package com.flask.colorpicker;

public interface c_2 {
    void a(int color);
}
