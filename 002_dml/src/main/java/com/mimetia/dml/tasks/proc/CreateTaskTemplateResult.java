/*
 * Collects the template registers touched by createTaskTemplate, one entry per action type passed,
 * so a repeated type appears twice. Newly created registers were put in the repository before the
 * template id was added.
 */
package com.mimetia.dml.tasks.proc;

import com.mimetia.dml.tasks.aggr.UserActionTaskTemplateRegister;

import java.util.ArrayList;
import java.util.List;

public class CreateTaskTemplateResult {
    private List<UserActionTaskTemplateRegister> updatedRegisters = new ArrayList<>();

    /**
     * @param register
     */
    public void addUpdatedRegister(UserActionTaskTemplateRegister register) {
        updatedRegisters.add(register);
    }

    /**
     * @return the updatedRegisters
     */
    public List<UserActionTaskTemplateRegister> getUpdatedRegisters() {
        return updatedRegisters;
    }

}
