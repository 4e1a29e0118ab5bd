// Stand-in for the Android-PickerView library (not served): an item that gives its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
