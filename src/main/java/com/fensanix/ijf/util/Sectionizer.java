/*
 * Maps an item to the title of the section it is listed under.
 */
package com.fensanix.ijf.util;

public interface Sectionizer<T> {

    public String getSectionTitleForItem(T instance);

}
