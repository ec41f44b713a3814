/*
 * Contract for a step that restyles an already built alert popup in place.
 */
package dialog.layout;

import app.dialog.AlertPopup;
import common.annotation.NonNull;

public interface DialogStyler {
    void apply(@NonNull AlertPopup alertPopup);
}
