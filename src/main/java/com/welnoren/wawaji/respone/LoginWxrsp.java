package com.welnoren.wawaji.respone;

/**
 * 微信登录的返回，result 为登录用户（含 apiToken）。
 */
public class LoginWxrsp extends UserInfoRsp {
}
