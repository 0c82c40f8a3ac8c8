/*
 * Binds a slot id and its owning member id to the slot's content.
 */
package com.mimetia.dml.items;

public class StorageSlot {

    private Long slotId;

    private Long memberId;

    /**
     * All three fields are set only in the constructor and have no setters.
     */
    private StorageSlotContent content;

    public StorageSlot(Long slotId,
                       Long memberId,
                       StorageSlotContent content) {
        this.slotId = slotId;
        this.memberId = memberId;
        this.content = content;
    }

    public Long getSlotId() {
        return slotId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public StorageSlotContent getContent() {
        return content;
    }
}
