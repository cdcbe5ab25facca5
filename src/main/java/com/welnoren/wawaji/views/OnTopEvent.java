/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.welnoren.wawaji.views;

/**
 * 在最上层
 */

public class OnTopEvent {

    public OnTopEvent() {
    }

}
