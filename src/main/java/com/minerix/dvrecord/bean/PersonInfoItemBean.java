/*
 * Holds the display data for one row of the personal-info screen: a title, a shown value, an edit
 * value, an optional icon url with placeholder and error drawables, and the value's text colour.
 * realValue follows whichever of value and editValue was set last, so it is what the row holds
 * regardless of which form it came in. The icon and colour defaults are field initialisers, so
 * both constructors start with white text and the gray portrait drawable.
 */
package com.minerix.dvrecord.bean;

import android.graphics.Color;

import com.minerix.dvrecord.R;

/*
个人信息界面每个item的显示数据信息
 */

public class PersonInfoItemBean {
    private String title;
    private String value;
    private String editValue;
    /**
     * setValue and setEditValue both overwrite this, even with null, so the last of the two calls
     * decides its content.
     */
    private String realValue;
    private boolean isShowMoreIcon;
    private String iconUrl;

    private int valueTextColor = Color.WHITE;
    /**
     * Drawable resource ids used while the icon url loads and when loading fails; both default to
     * the same gray portrait.
     */
    private int iconPlace = R.drawable.icon_portrait_gray;
    private int iconLoadErro = R.drawable.icon_portrait_gray;

    public PersonInfoItemBean(String title, String value, String editValue, boolean showMoreIcon, String iconUrl) {
        this.title = title;
        this.value = value;
        this.editValue = editValue;
        isShowMoreIcon = showMoreIcon;
        this.iconUrl = iconUrl;

        // value takes priority: for ("Name", "Tom", "Tim", ...) realValue becomes "Tom", and when
        // both are null it stays null.
        if(this.value != null ){
            this.realValue = value;
        }else if(this.editValue != null){
            this.realValue = editValue;
        }
    }

    public PersonInfoItemBean() {
    }

    @Override
    public String toString() {
        // realValue and valueTextColor are left out of this text.
        return "PersonInfoItemBean{" +
                "title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", editValue='" + editValue + '\'' +
                ", isShowMoreIcon=" + isShowMoreIcon +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconPlace=" + iconPlace +
                ", iconLoadErro=" + iconLoadErro +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        this.realValue = value;
    }

    public String getEditValue() {
        return editValue;
    }

    public void setEditValue(String editValue) {
        this.editValue = editValue;
        this.realValue = editValue;
    }

    public boolean isShowMoreIcon() {
        return isShowMoreIcon;
    }

    public void setShowMoreIcon(boolean showMoreIcon) {
        isShowMoreIcon = showMoreIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconPlace() {
        return iconPlace;
    }

    public void setIconPlace(int iconPlace) {
        this.iconPlace = iconPlace;
    }

    public int getIconLoadErro() {
        return iconLoadErro;
    }

    public void setIconLoadErro(int iconLoadErro) {
        this.iconLoadErro = iconLoadErro;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }
}
