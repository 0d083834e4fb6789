/*
 * Models one row of a DVR settings list: display flags, a title given directly or as a string
 * resource name, the current command value and the list of allowed values. cmdValue holds a key,
 * and getCurrentSupportEntry finds the allowed entry with that key. isSwitchOpen, getSwitchReverse
 * and getValueDes all build on that lookup. For switch rows the entry titles "1" and "0" mean on
 * and off, so a toggle passes getSwitchReverse() to setCmdValue. Several setters return this so
 * calls can be chained.
 */
package com.minerix.dvrecord.bean;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/*
DVR 设置的item数据bean
 */

public class DvrSettingBean {
    private String funId;
    private boolean isEnable = true;//是否启用
    private boolean isVisible = true;//是否可见

    /**
     * isShowMore and isShowSwitch default to false, unlike the enable, visible and clickable
     * flags, which start true.
     */
    private boolean isShowMore;
    private boolean isClickAble = true;//整栏是否可接受点击事件
    private boolean isShowSwitch;

    private String iconResName;

    private String title;
    private String titleResName;
    /**
     * Holds the key of the selected entry in supportValues, not its display title; getValueDes
     * turns it into a title unless useRealValue is set.
     */
    private String cmdValue;

    private List<DvrSettingSuppotValueBean> supportValues;
    /**
     * When true, getValueDes shows cmdValue itself instead of the matching entry's title.
     */
    private boolean useRealValue;

    public DvrSettingBean(boolean isShowMore, boolean isShowSwitch, String title) {
        this.isShowMore = isShowMore;
        this.isShowSwitch = isShowSwitch;
        this.title = title;
    }

    public DvrSettingBean() {
    }

    @Override
    public String toString() {
        return "DvrSettingBean{" +
                "funId='" + funId + '\'' +
                ", isEnable=" + isEnable +
                ", isVisible=" + isVisible +
                ", isShowMore=" + isShowMore +
                ", isClickAble=" + isClickAble +
                ", isShowSwitch=" + isShowSwitch +
                ", iconResName='" + iconResName + '\'' +
                ", title='" + title + '\'' +
                ", titleResName='" + titleResName + '\'' +
                ", value='" + cmdValue + '\'' +
                ", supportValues=" + supportValues +
                '}';
    }

    /**
     * Linear search comparing cmdValue with each entry's key, returning the first match. It
     * returns null when cmdValue is null, the list is null or empty, or no key matches. Example:
     * cmdValue "2" with entries {"1":"low"} and {"2":"high"} returns the second entry.
     */
    public DvrSettingSuppotValueBean getCurrentSupportEntry(){
        if(cmdValue != null && supportValues != null && supportValues.size() > 0){
            for(int i = 0 ; i < supportValues.size() ; i ++){
                DvrSettingSuppotValueBean entryBean = supportValues.get(i);
                if(cmdValue.equals(entryBean.getKey())){
                    return entryBean;
                }
            }
        }
        return null;
    }

    // 获取开关切换后,开关的新状态,需要被设置为的值
    public DvrSettingSuppotValueBean getSwitchReverse(){
        // Picks the entry to apply after a toggle: with the switch on it looks for the entry
        // titled "0", otherwise for "1". Matching is by title, not key. If no such entry exists it
        // returns null, which setCmdValue(entry) ignores, so the value stays as it was.
        boolean switchOpen = isSwitchOpen();
        String wantedTitle = switchOpen ? "0" : "1";
        if(supportValues != null && supportValues.size() > 0){
            for(int i = 0 ; i < supportValues.size() ; i ++){
                DvrSettingSuppotValueBean entryBean = supportValues.get(i);
                if(wantedTitle.equals(entryBean.getItemTitle())){
                    return entryBean;
                }
            }
        }
        return null;
    }

    public String getFunId() {
        return funId;
    }

    public void setFunId(String funId) {
        this.funId = funId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public DvrSettingBean setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getCmdValue() {
        return cmdValue;
    }

    public DvrSettingBean setCmdValue(String cmdValue) {
        this.cmdValue = cmdValue;
        return this;
    }

    /**
     * A null entry is ignored and the current value kept; an empty entry sets the value to the
     * empty string that getKey returns.
     */
    public DvrSettingBean setCmdValue(DvrSettingSuppotValueBean supportValueBean) {
        if(supportValueBean != null){
            this.cmdValue = supportValueBean.getKey();
        }
        return this;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isClickAble() {
        return isClickAble;
    }

    public DvrSettingBean setClickAble(boolean clickAble) {
        isClickAble = clickAble;
        return this;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        isShowSwitch = showSwitch;
    }

    // 获取开关是否打开
    public boolean isSwitchOpen(){
        // A row not shown as a switch always reads as off, whatever its value. Otherwise the
        // switch is on only when the current entry's title is exactly "1", so a value with no
        // matching entry also reads as off.
        if(!isShowSwitch){
            return false;
        }
        DvrSettingSuppotValueBean supportValueBean = getCurrentSupportEntry();
        if(supportValueBean == null){
            return false;
        }
        return "1".equals(supportValueBean.getItemTitle());
    }

    public String getIconResName() {
        return iconResName;
    }

    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    public List<DvrSettingSuppotValueBean> getSupportValues() {
        // Builds a new list on each call, empty when nothing is set, so adding to or removing from
        // the result leaves this bean unchanged; the entries themselves are shared.
        List<DvrSettingSuppotValueBean> supportValueResult = new ArrayList<>();
        if(supportValues != null){
            supportValueResult.addAll(supportValues);
        }
        return supportValueResult;
    }

    public void setSupportValues(List<DvrSettingSuppotValueBean> supportValues) {
        this.supportValues = supportValues;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        // A directly set title takes priority over the resource name; without a context or a
        // resource name, the plain title is returned, possibly null.
        if(title != null || context == null || getTitleResName() == null){
            return title;
        }
        Resources res = context.getResources();
        try {
            // Looks up the resource name as a string id in the app's own package at run time; an
            // unknown name makes the lookup throw, the trace is printed and null is returned.
            return res.getString(res.getIdentifier(getTitleResName(), "string", context.getPackageName()));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public DvrSettingBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitleResName() {
        return titleResName;
    }

    public void setTitleResName(String titleResName) {
        this.titleResName = titleResName;
    }

    public boolean isUseRealValue() {
        return useRealValue;
    }

    public void setUseRealValue(boolean useRealValue) {
        this.useRealValue = useRealValue;
    }

    public String getValueDes() {
        if(useRealValue){
            return getCmdValue();
        }else {
            // Returns the matching entry's title, or null when cmdValue matches no entry.
            DvrSettingSuppotValueBean supportValue = getCurrentSupportEntry();
            return supportValue == null ? null : supportValue.getItemTitle();
        }
    }
}
