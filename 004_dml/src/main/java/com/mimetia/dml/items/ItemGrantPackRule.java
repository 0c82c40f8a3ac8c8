/*
 * Holds an identified list of item grant rules, storing and returning the given list reference.
 */
package com.mimetia.dml.items;

import java.util.List;

public class ItemGrantPackRule {

    private String id;

    private List<ItemGrantRule> itemGrantRules;

    /**
     * The no-argument form leaves both id and rules null.
     */
    public ItemGrantPackRule() {
    }

    public ItemGrantPackRule(String id, List<ItemGrantRule> itemGrantRules) {
        this.id = id;
        this.itemGrantRules = itemGrantRules;
    }

    public String getId() {
        return id;
    }

    public List<ItemGrantRule> getItemGrantRules() {
        return itemGrantRules;
    }
}
