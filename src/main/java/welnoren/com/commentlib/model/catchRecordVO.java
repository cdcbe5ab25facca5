/*
 * Plain data holder for a coin count, an operateResult code and a user id, each set and read
 * through its own getter and setter with no checks. Fields that are never set keep the Java
 * default of 0.
 */
package welnoren.com.commentlib.model;

public class catchRecordVO {
    private int coin;
    private int operateResult;
    private long userId;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getOperateResult() {
        return operateResult;
    }

    public void setOperateResult(int operateResult) {
        this.operateResult = operateResult;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
