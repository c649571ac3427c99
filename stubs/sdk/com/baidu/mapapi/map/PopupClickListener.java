// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): click listener type of a PopupOverlay.
package com.baidu.mapapi.map;

public interface PopupClickListener {
}
