/*
 * Mutable model of one settings list entry: its display text, the section it belongs to, a text
 * colour and a selected flag.
 */
package com.fensanix.ijf.model;

import android.graphics.Color;

public class SettingsMenuItem {
    private String text, section;
    private int textColor;
    private boolean selected;

    /**
     * Every other constructor chains here. Items start selected unless a constructor that takes
     * selected overrides the flag afterwards.
     */
    public SettingsMenuItem(String text, String section, int textColor) {
        this.text = text;
        this.section = section;
        this.selected = true;
        this.textColor = textColor;
    }

    public SettingsMenuItem(String text, String section, int textColor, boolean selected) {
        this(text, section, textColor);
        this.selected = selected;
    }

    /**
     * Defaults to white text and selected. For example, new SettingsMenuItem("Sound", "General")
     * gives textColor Color.WHITE and isSelected() true.
     */
    public SettingsMenuItem(String text, String section) {
        this(text, section, Color.WHITE);
    }

    public SettingsMenuItem(String text, String section, boolean selected) {
        this(text, section, Color.WHITE);
        this.selected = selected;
    }

    public String getText() {
        return this.text;
    }

    /**
     * section can only be set through a constructor. There is no setter, unlike text and the other
     * fields.
     */
    public String getSection() {
        return this.section;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return this.textColor;
    }

}
