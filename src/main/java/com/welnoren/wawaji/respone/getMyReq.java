/*
 * Request naming one address id and a list of doll record ids to go with it.
 */
package com.welnoren.wawaji.respone;

import java.util.List;

public class getMyReq {

    /**
     * address_id : 10010
     * doll_record_ids : [100086,1000]
     */

    private int address_id;
    /**
     * Null until set. The setter stores the given list itself, so later changes the caller makes
     * to that list show through here.
     */
    private List<Long> doll_record_ids;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public List<Long> getDoll_record_ids() {
        return doll_record_ids;
    }

    public void setDoll_record_ids(List<Long> doll_record_ids) {
        this.doll_record_ids = doll_record_ids;
    }
}
