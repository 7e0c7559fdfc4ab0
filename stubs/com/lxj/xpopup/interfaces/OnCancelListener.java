// Stand-in for XPopup's OnCancelListener: a small working replacement, written for this project.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
