/*
 * Adds nothing to ServerListAdapter; the constructor only passes the Context on to its parent.
 */
package com.zalvidor.shentu.ui.adapter;

import android.content.Context;

/**
 * 选服界面的大区列表,与 ServerListAdapter 相同
 */
public class ServerGroupList2Adapter extends ServerListAdapter {
    public ServerGroupList2Adapter(Context context) {
        super(context);
    }
}
