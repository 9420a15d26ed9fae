/*
 * Pairs a UserModel list with a tag. The list itself is stored and returned, not copied, so edits
 * made on either side show on both.
 */
package com.evvivex.tv.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class DialogEvent {

    ArrayList<UserModel> nameList;
    private String tag; //发评论还是回复@人
    public DialogEvent(ArrayList<UserModel> nameList, String tag) {  // Constructor
        this.nameList = nameList;
        this.tag = tag;
    }

    public ArrayList<UserModel> getNameList(){
        return nameList;
    }

    public String getTag() {
        return tag;
    }
}
