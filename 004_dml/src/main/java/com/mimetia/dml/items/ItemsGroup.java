/*
 * Groups item ids under one item archive id, keeping insertion order and allowing duplicates.
 */
package com.mimetia.dml.items;

import java.util.ArrayList;
import java.util.List;

public class ItemsGroup {

    private String itemArchiveId;

    private List<String> itemIds;

    /**
     * Leaves itemIds null; add, remove and isEmpty rely on the list that the other constructor
     * creates.
     */
    public ItemsGroup(){

    }

    public ItemsGroup(String itemArchiveId){
        this.itemArchiveId = itemArchiveId;
        this.itemIds = new ArrayList<>();
    }

    public String getItemArchiveId() {
        return itemArchiveId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void addItemId(String itemId){
        this.itemIds.add(itemId);
    }

    public void removeItemId(String itemId){
        // Removes only the first equal id when duplicates are present.
        this.itemIds.remove(itemId);
    }

    public boolean isEmpty(){
        return this.itemIds.isEmpty();
    }
}
