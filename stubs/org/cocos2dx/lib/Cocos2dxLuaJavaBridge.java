package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x Lua bridge. There is no Lua here: a call is logged under the tag
 * "Cocos2dxLuaJavaBridge" as "function value", which is what Lua would have received.
 */
public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String luaFunction, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunction + " " + value);
        return 0;
    }
}
