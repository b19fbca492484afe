package com.quanoto.app.home.view.wheelviews;

/**
 * Numeric Wheel adapter.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Longest item text length, usable for sizing the wheel so that no item is clipped.
     */
    public int getMaximumLength();
}
