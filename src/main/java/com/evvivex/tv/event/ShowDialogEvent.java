/*
 * Carries a UserModel list, stored and returned by reference rather than copied, like DialogEvent
 * but without a tag.
 */
package com.evvivex.tv.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class ShowDialogEvent {

    ArrayList<UserModel> nameList;
    public ShowDialogEvent(ArrayList<UserModel> nameList) {  // Constructor
        this.nameList = nameList;
    }

    public ArrayList<UserModel> getNameList(){
        return nameList;
    }
}
