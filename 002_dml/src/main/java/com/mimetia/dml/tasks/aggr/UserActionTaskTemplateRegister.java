/*
 * Collects, per user action type, the ids of the templates that react to it; duplicate ids
 * collapse into one. getTemplateIds returns the live set, so changes a caller makes to it change
 * the register.
 */
package com.mimetia.dml.tasks.aggr;

import com.mimetia.dml.action.UserActionType;

import java.util.HashSet;
import java.util.Set;

public class UserActionTaskTemplateRegister {
	private UserActionType actionType;
	private Set<String> templateIds;

	public UserActionTaskTemplateRegister() {
		
	}
	
	public UserActionTaskTemplateRegister(UserActionType actionType) {
		this.actionType = actionType;
		this.templateIds = new HashSet<>();
	}

	public void register(String templateId) {
		this.templateIds.add(templateId);
	}

	public UserActionType getActionType() {
		return actionType;
	}

	public Set<String> getTemplateIds() {
		return templateIds;
	}

	public void setActionType(UserActionType actionType) {
		this.actionType = actionType;
	}

	public void setTemplateIds(Set<String> templateIds) {
		this.templateIds = templateIds;
	}

	
}
