/*
 * Tracks a deadline for one member's slot, under an id built from member and slot.
 */
package com.mimetia.dml.items;

public class ItemTimeLimit {

    private String id;

    private Long memberId;

    private long slotId;

    private long deadline;

    public ItemTimeLimit() {
    }

    public ItemTimeLimit(Long memberId,
                         long slotId,
                         long deadline) {
        // The id takes the form memberId@slotId, so member 7 and slot 3 give "7@3"; a null
        // memberId gives "null@3".
        this.id = memberId+"@"+slotId;
        this.memberId = memberId;
        this.slotId = slotId;
        this.deadline = deadline;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    /**
     * Setters change fields one at a time, so a new memberId or slotId does not rebuild id.
     */
    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public boolean isExpired(long checkTime){
        // Expiry is inclusive: with deadline 100, checkTime 100 already counts as expired.
        return checkTime>=deadline;
    }

    public void extend(long timeToExtend){
        // Adds to the current deadline; a negative value shortens it, and very large values can
        // overflow long.
        deadline+=timeToExtend;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
