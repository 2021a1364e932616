/*
 * Callback that receives the multi-check dialog's result list and the button pressed.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import java.util.ArrayList;

public interface MultiCheckCallBack {

    void getData(String btnTag, ArrayList<MultiCheckModel> list, String buttonType, boolean check);

}
