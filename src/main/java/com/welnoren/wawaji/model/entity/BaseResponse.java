package com.welnoren.wawaji.model.entity;

/**
 * 与 welnoren.com.commentlib.base.BaseResponse 相同，供 app 一侧按此包名引用。
 */
public class BaseResponse extends welnoren.com.commentlib.base.BaseResponse {
}
