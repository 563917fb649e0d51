package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (the host program, not served here). It keeps each message the
 * SDK sends to a GameObject, as "object.method(argument)", where a Unity game would receive it.
 */
public final class UnityPlayer {

    public static final List<String> messages = new ArrayList<>();

    private UnityPlayer() {
    }

    public static synchronized void UnitySendMessage(String gameObject, String method, String argument) {
        messages.add(gameObject + "." + method + "(" + argument + ")");
    }
}
