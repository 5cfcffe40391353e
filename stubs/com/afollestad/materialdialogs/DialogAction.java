// Stand-in for material-dialogs core (its AAR needs the old support libraries, which the registry refuses): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
