/*
 * Plain holder with getters and setters; a new instance reads as not a member, with an end time of
 * 0, until a setter runs.
 */
package com.tools.base.viewmodel;

/** VIP got by exchange (a code): whether it holds and until when (ms). */
public class ExchangeVipMsg {
    private boolean exchangeMember;
    private long validEndTime;

    public boolean isExchangeMember() {
        return exchangeMember;
    }

    public void setExchangeMember(boolean value) {
        exchangeMember = value;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long value) {
        validEndTime = value;
    }
}
