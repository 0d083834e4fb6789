package com.xt.common.timer.popup;

import android.widget.PopupWindow;

/**
 * The popup the live screen closes when it goes away; showing, state and dismiss are PopupWindow's.
 */
public class CommonPopupWindow extends PopupWindow {
}
