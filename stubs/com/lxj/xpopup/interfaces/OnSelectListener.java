// Stand-in for XPopup's OnSelectListener: a small working replacement, written for this project.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
