/*
 * Request model that extends LuckInfoRequset with one extra field, a catchRecordVO, read and
 * written through a plain getter and setter.
 */
package welnoren.com.commentlib.model;

public class catchRecordRequset extends LuckInfoRequset {

    private catchRecordVO catchRecordVO;

    public welnoren.com.commentlib.model.catchRecordVO getCatchRecordVO() {
        return catchRecordVO;
    }

    public void setCatchRecordVO(welnoren.com.commentlib.model.catchRecordVO catchRecordVO) {
        this.catchRecordVO = catchRecordVO;
    }
}
