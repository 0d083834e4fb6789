/*
 * One allowed setting value, stored as a map that is meant to hold a single pair: the key is what
 * goes into cmdValue and the value is the title shown in a selectable list. Only the first pair
 * from the iterator is read, so with several pairs the HashMap iteration order decides which one
 * counts.
 */
package com.minerix.dvrecord.bean;

import com.minerix.dvrecord.dialog.SelectableListAdapter;

import java.util.HashMap;
import java.util.Map;

public class DvrSettingSuppotValueBean extends HashMap<String,String> implements SelectableListAdapter.Titled{
    @Override
    public String getItemTitle() {
        if(size() > 0){
            Map.Entry<String,String> entry = entrySet().iterator().next();
            return entry.getValue();
        }
        return null;
    }

    public String getKey(){
        if(size() > 0){
            Map.Entry<String,String> entry = entrySet().iterator().next();
            return entry.getKey();
        }
        // Unlike getItemTitle, an empty map yields "" here rather than null.
        return "";
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by title alone and accepts any Titled object, so two entries with the same
        // title but different keys are equal, and an empty map equals only itself.
        if(o == null || !(o instanceof SelectableListAdapter.Titled)){
            return false;
        }else if(this == o){
            return true;
        }
        SelectableListAdapter.Titled other = (SelectableListAdapter.Titled) o;
        String itemTitle = getItemTitle();
        if(itemTitle != null && itemTitle.equals(other.getItemTitle())){
            return true;
        }else {
            return false;
        }
    }
}
