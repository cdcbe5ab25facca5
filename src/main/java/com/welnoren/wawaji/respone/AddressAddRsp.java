package com.welnoren.wawaji.respone;

/**
 * 新增或修改地址的返回，data 为保存后的地址。
 */
public class AddressAddRsp extends DefaultAddressRsp {
}
