// Stand-in for XPopup's PopupAnimation: a small working replacement, written for this project.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
