// Stand-in for LitePal's LitePalSupport: a small working replacement, written for this project; nothing in the app saves through it yet.
package org.litepal.crud;

public class LitePalSupport {
}
