/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.welnoren.wawaji.views;

/**
 * Description : 第一次启动
 */
public class FirstLoginEvent {

    public FirstLoginEvent() {
    }
}
