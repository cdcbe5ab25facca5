/*
 * Holds a remaining time already split into hours, minutes and seconds; nothing here splits or
 * range-checks it, so 3725 seconds must arrive as 1, 2 and 5.
 */
package com.welnoren.wawaji.respone;

/**
 * 剩余时间拆成的时、分、秒。
 */
public class userTreeEntity {

    private int hours;
    private int minutes;
    private int seconds;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
