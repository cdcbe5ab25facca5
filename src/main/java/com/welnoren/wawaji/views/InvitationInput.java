/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.welnoren.wawaji.views;

/**
 * Description : 邀请码输入
 */
public class InvitationInput {

    public InvitationInput() {
    }
}
