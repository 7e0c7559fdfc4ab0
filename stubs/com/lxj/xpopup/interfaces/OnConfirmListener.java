// Stand-in for XPopup's OnConfirmListener: a small working replacement, written for this project.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
