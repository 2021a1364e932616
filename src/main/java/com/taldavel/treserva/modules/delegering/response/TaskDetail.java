/*
 * Carries a task's name and its instruction text, read by Gson from the TaskName and
 * TaskInstruction keys. Each field stays null when its key is absent, and there are no setters.
 */
package com.taldavel.treserva.modules.delegering.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskDetail implements Serializable {

    @SerializedName("TaskName")
    @Expose
    private String taskName;
    @SerializedName("TaskInstruction")
    @Expose
    private String taskInstruction;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskInstruction() {
        return taskInstruction;
    }

}
