/*
 * Gson model for a task status reply, holding whether the task is signed; an absent key leaves it
 * false.
 */
package com.taldavel.treserva.features.notifications.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTaskStatusModel {

    @SerializedName("isTaskSigned")
    @Expose
    private boolean isTaskSigned;

    public boolean isTaskSigned() {
        return isTaskSigned;
    }

    public void setTaskSigned(boolean taskSigned) {
        isTaskSigned = taskSigned;
    }
}
