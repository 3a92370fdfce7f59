/*
 * Listener with no handler methods; its constructor stores the given Quote in the static plugin
 * field.
 */
package com.valnolor;

import org.bukkit.event.Listener;

public class event2 implements Listener {

    public static Quote plugin;

    public event2(Quote instance) {
       this.plugin = instance;
     }
}
