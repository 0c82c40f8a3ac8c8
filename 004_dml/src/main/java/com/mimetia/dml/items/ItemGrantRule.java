/*
 * Describes one item to grant: its archive category, archive id and category-specific parameters,
 * all set only through the constructor.
 */
package com.mimetia.dml.items;

public class ItemGrantRule {

    private ItemArchiveType itemArchiveType;

    private String itemArchiveId;

    private ItemGrantRuleParameters ruleParameters;

    /**
     * The no-argument form leaves all three fields null, and there are no setters to fill them
     * later.
     */
    public ItemGrantRule() {
    }

    public ItemGrantRule(ItemArchiveType itemArchiveType,
                         String itemArchiveId,
                         ItemGrantRuleParameters ruleParameters) {
        this.itemArchiveType = itemArchiveType;
        this.itemArchiveId = itemArchiveId;
        this.ruleParameters = ruleParameters;
    }

    public ItemArchiveType getItemArchiveType() {
        return itemArchiveType;
    }

    public String getItemArchiveId() {
        return itemArchiveId;
    }

    public ItemGrantRuleParameters getRuleParameters() {
        return ruleParameters;
    }
}
