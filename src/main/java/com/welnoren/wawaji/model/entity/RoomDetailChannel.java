package com.welnoren.wawaji.model.entity;

import com.welnoren.wawaji.respone.OrderType;

/**
 * 房间详情页的标签，与订单标签一样只有标题。
 */
public class RoomDetailChannel extends OrderType.ChannelBean {
}
